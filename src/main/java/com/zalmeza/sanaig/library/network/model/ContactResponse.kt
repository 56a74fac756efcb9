/*
 * Wraps a nullable list of User, so callers must handle null.
 */
package com.zalmeza.sanaig.library.network.model

import com.zalmeza.sanaig.library.model.User

data class ContactResponse(val users: List<User>?)

/*
 * Payload of a feed entry, where user may be null.
 */
package com.zalmeza.sanaig.library.model

data class FeedContent(val user: User?)

/*
 * Holds the state of a login action: an optional error and a loading flag.
 */
package com.zalmeza.sanaig.ui.login

data class LoginActionViewState(val error: Throwable?, val loading: Boolean)

/*
 * Callbacks a new-user card raises for its ignore and like buttons, each given the adapter and the
 * card's position.
 */
package com.zalmeza.sanaig.ui.newuser

interface NewUserActionListener {
    fun onIgnoreClick(adapter: NewUserAdapter, position: Int)

    fun onLikeClick(adapter: NewUserAdapter, position: Int)
}

package com.zalmeza.sanaig.ui.main.profile.presentation

/**
 * A position callback that ignores its argument and does nothing.
 */
object AlbumPageNoOpLambda : Any(), Function1<Int, Unit> {
    override fun invoke(position: Int) {}
}

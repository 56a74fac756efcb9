/*
 * Interface that supplies a SurfaceTexture, accepts a resource-click listener and has one
 * no-argument operation.
 */
package com.tencent.qgame.animplayer

import android.graphics.SurfaceTexture
import listener.OnResourceClickListener

interface o0OoOo0_2 {
    fun getSurfaceTexture(): SurfaceTexture

    fun OooO00o()

    fun setOnResourceClickListener(listener: OnResourceClickListener)
}

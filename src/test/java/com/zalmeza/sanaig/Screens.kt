/*
 * Reads what is on an activity's window, for assertions and the start picture: the visible
 * non-blank texts in tree order, and a PNG of the decor view.
 */
package com.zalmeza.sanaig

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream

/** What a person sees: the texts of the shown views, and a picture of the window. */
object Screens {
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Returning here skips the whole subtree, so children of a hidden group never count,
            // even if they are marked VISIBLE themselves.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun png(activity: Activity, file: File) {
        val decor = activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, which an unlaid-out window has; the
        // minimum of 1 still yields a picture.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The folder, such as target/screenshots, may not exist on a clean checkout.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

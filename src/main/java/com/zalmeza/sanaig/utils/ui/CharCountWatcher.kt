/*
 * Keeps a counter label in step with an edit field by rewriting it after every edit, with the
 * dialog's maxLength as the upper bound.
 */
package com.zalmeza.sanaig.utils.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

internal class CharCountWatcher(
    val view: TextView,
    val dialog: BottomInputDialog
    ) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int,
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int,
    ) {
    }

    /**
     * Only this callback does work; for example, 12 characters with maxLength 30 shows "12/30". A
     * null editable leaves the label unchanged.
     */
    override fun afterTextChanged(editable: Editable?,) {
        if (editable != null) {
            view.text = editable.length.toString() + "/" + dialog.maxLength
        }
    }
}

/*
 * Clears an EditText the first time it gains focus while the fragment's editable flag is set, then
 * resets the flag.
 */
package com.zalmeza.sanaig.ui.login

import android.view.View
import android.widget.EditText

class ClearTextOnFocusListener(private val basicInfoFragment: BasicInfoFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && basicInfoFragment.editable && v is EditText) {
            v.setText("")
            // Resetting the flag makes the clear happen once, so later focus keeps user input.
            basicInfoFragment.editable = false
        }
    }
}

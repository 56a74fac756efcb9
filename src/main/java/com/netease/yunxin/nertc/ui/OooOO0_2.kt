package com.netease.yunxin.nertc.ui

import android.view.View
import android.widget.EditText
import com.zalmeza.sanaig.utils.ui.BottomInputDialog

/**
 * Click listener chosen by code. 1: the input sheet's save button hands the typed text to the
 * sheet's onConfirm, then closes the sheet.
 */
class OooOO0_2(val target: Any, val view: View, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            1 -> {
                val dialog = target as BottomInputDialog
                val content = view as EditText
                dialog.onConfirm(content.text.toString())
                dialog.dismiss()
            }
        }
    }
}

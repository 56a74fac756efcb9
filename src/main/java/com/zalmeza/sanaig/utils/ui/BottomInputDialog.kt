/*
 * A bottom sheet for editing one line of text: it shows a title and a field filled with
 * initialText and limited to maxLength characters, plus an "n/max" counter kept current by
 * CharCountWatcher. onCreate looks up the views in bottom_input_dialog, then gives the cancel
 * button a ClickRouter and the save button a listener built from this dialog and the field.
 */
package com.zalmeza.sanaig.utils.ui

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.netease.yunxin.nertc.ui.OooOO0_2
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity

import app.click.ClickRouter

class BottomInputDialog(
    activity: EditProfileActivity,
    val title: String,
    val initialText: String,
    val hint: String,
    val maxLength: Int,
    val onConfirm: (String) -> Unit,
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.bottom_input_dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {

        findViewById<TextView>(R.id.title).text = title
        val count = findViewById<TextView>(R.id.count)
        val content = findViewById<EditText>(R.id.content)
        // The watcher is added before setText, so the counter already shows the length of
        // initialText when the sheet opens.
        content.addTextChangedListener(
            CharCountWatcher(
                count,
                this
            )
        )
        // The filter is set before setText, so an initialText longer than maxLength is cut down to
        // maxLength.
        content.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        content.hint = hint
        content.setText(initialText)
        content.setSelection(content.text.length)
        findViewById<View>(R.id.cancel).setOnClickListener(ClickRouter(23, this))
        findViewById<View>(R.id.save).setOnClickListener(
            OooOO0_2(
                this,
                content,
                1
            )
        )
    }

}

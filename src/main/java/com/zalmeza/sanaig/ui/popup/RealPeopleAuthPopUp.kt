/*
 * A centered popup that asks the user to complete real-person verification. On creation it fills a
 * title and a gender-specific body text from string resources and wires a close icon and an auth
 * button. The close icon only dismisses. The auth button runs the caller's onAuthClick callback
 * and does not dismiss the popup itself.
 */
package com.zalmeza.sanaig.ui.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.netease.yunxin.nertc.ui.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.utils.SCenterPopupView
import mehdi.sakout.fancybuttons.FancyButton
import com.blankj.utilcode.util.StringUtils

class RealPeopleAuthPopUp(
    context: Context,
    private val gender: Gender,
    private val onAuthClick: (() -> Unit)
) : SCenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_auth_popup
    }

    override fun onCreate() {
        val titleTextView = findViewById<TextView>(R.id.tv_title)
        val contentTextView = findViewById<TextView>(R.id.tv_content)
        val quitView = findViewById<ImageView>(R.id.iv_quit)
        val authButton = findViewById<FancyButton>(R.id.layout_auth_button)

        titleTextView.text = StringUtils.getString(R.string.real_people_auth_title)
        // The when is used as an expression without else, so it must cover every Gender value; a
        // new value needs its own branch here.
        contentTextView.text = when (gender) {
            Gender.MALE -> {
                StringUtils.getString(R.string.real_people_auth_content_male)
            }

            Gender.FEMALE -> {
                StringUtils.getString(R.string.real_people_auth_content_female)
            }
        }
        quitView.setOnClickListener { dismiss() }
        authButton.setOnClickListener { onAuthClick() }
    }
}

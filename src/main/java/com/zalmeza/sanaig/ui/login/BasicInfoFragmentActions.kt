/*
 * Drives the basic-info form. accept records the gender picked by button id, and test checks the
 * fields in order. For the first field that fails, test shows a hint and stores a code for it in
 * genderIndex: 2 for nickname, 3 for gender, 1 for avatar. Later events use that code to clear
 * only the hint they resolve.
 */
package com.zalmeza.sanaig.ui.login

import kotlin.Unit as ApiResponse
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Consumer
import logging.ErrorLogger
import app.session.AppSettings

class BasicInfoFragmentActions(private val basicInfoFragment: BasicInfoFragment) : Consumer<Int>, Predicate<ApiResponse> {
    override fun accept(t: Int) {
        ErrorLogger.log("updateGender $t")
        // Any id other than the two buttons leaves gender unchanged.
        when (t) {
            R.id.maleButton -> basicInfoFragment.gender = Gender.MALE
            R.id.femaleButton -> basicInfoFragment.gender = Gender.FEMALE
        }
        // Clears the gender hint, code 3, once a gender is set; other hints stay visible.
        if (basicInfoFragment.gender != null && basicInfoFragment.genderIndex == 3) {
            basicInfoFragment.binding!!.firstTextView.text = ""
        }
    }

    /**
     * Shows the hint for the first missing input and returns whether the form can be submitted.
     */
    override fun test(t: ApiResponse): Boolean {
        val hometown = basicInfoFragment.hometown
        return when {
            hometown.isNullOrBlank() -> {
                basicInfoFragment.binding!!.firstTextView.text = "请填写昵称，让更多人认识你"
                basicInfoFragment.genderIndex = 2
                false
            }
            // Rejects any run of three consecutive digits: "ab123" fails, while "a1b2c3" passes.
            hometown.contains("\\d{3}".toRegex()) -> {
                basicInfoFragment.binding!!.firstTextView.text = "昵称不能包含 3 个以上数字"
                basicInfoFragment.genderIndex = 2
                false
            }
            basicInfoFragment.gender == null -> {
                basicInfoFragment.binding!!.firstTextView.text = "请选择性别"
                basicInfoFragment.genderIndex = 3
                false
            }
            // An avatar is demanded only while gallery permission was not denied and the app
            // channel differs from the one excluded here.
            basicInfoFragment.wechatAvatar.isNullOrBlank() && !basicInfoFragment.permissionDenied && AppSettings.getChannel() != "huawei" -> {
                basicInfoFragment.binding!!.firstTextView.text = "请上传一张头像"
                basicInfoFragment.genderIndex = 1
                false
            }
            else -> {
                // This branch is reached only after all four checks pass. It evaluates them again
                // as one expression, so it returns true only when every condition holds.
                basicInfoFragment.gender != null && !hometown.isNullOrBlank() && !"\\d{3}".toRegex().containsMatchIn(hometown)
                        && (!basicInfoFragment.wechatAvatar.isNullOrBlank() || basicInfoFragment.permissionDenied || AppSettings.getChannel() == "huawei")
            }
        }
    }

}

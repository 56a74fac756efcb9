/*
 * Handles the permission request for real-name verification. On grant, it checks the typed name
 * and ID number, then either submits them directly or, for female users, first shows a confirm
 * popup. On denial, it shows a toast. Both paths then dismiss the popup held in popupHolder.
 */
package com.zalmeza.sanaig.ui.auth

import app.api.CallbackRouter
import app.api.RetryAction
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.netease.yunxin.nertc.ui.R
import com.zalmeza.sanaig.library.model.Gender
import kotlin.jvm.internal.Ref
import com.lxj.xpopup.core.PopupInfo
import app.session.UserSession
import java.util.regex.Pattern

class RealNamePermissionCallback(
    private val activity: RealNameAuthActivity,
    private val popupHolder: Ref.ObjectRef<BasePopupView>
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        val permission = RealNameAuthActivity.INITIAL_VALUE
        val realName = activity.binding.nameEdit.text.toString()
        val idCard = activity.binding.numberEdit.text.toString()

        // Branches are tried in order, so a blank name is reported before an ID problem, and only
        // input that passes both checks reaches the gender check.
        when {
            realName.isBlank() -> {
                ToastUtils.showShort(2131820884)
            }

            // 18-digit resident ID card number, the last character may be X
            !(idCard.length > 0 && Pattern.matches(
                "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])\$",
                idCard
            )) -> {
                ToastUtils.showShort(2131820875)
            }

            UserSession.gender == Gender.FEMALE -> {
                // The pattern accepts exactly 18 characters, so this takes characters 14 to 17 as
                // the tail shown in the popup text.
                val tail = idCard.substring(idCard.length - 4)
                val popupText =
                    String.format("钻石兑换需要身份证（%s 尾号 %s）和支付宝/微信的实名信息一致，请仔细检查。", realName, tail)

                val confirmListener = PopupInfo()
                val title = activity.getString(2131820559)
                // Confirm gets a RetryAction carrying the ID number, activity and name, and cancel
                // gets a CallbackRouter.
                val d = RetryAction<Any, Any>(2, idCard, activity, realName)
                val cancelAction = CallbackRouter<Any, Any>(12)

                val popupView = ConfirmPopupView(activity, R.layout.popup_confirm).apply {
                    this.title = title
                    content = popupText
                    hint = null
                    cancelText = "取消"
                    confirmText = "开始认证"
                    cancelListener = cancelAction
                    this.confirmListener = d
                    isHideCancel = false
                    popupInfo = confirmListener
                }
                popupView.show()
            }

            else -> {
                activity.submitRealName(realName, idCard)
            }
        }
        // Runs after every branch, so the held popup closes whether the input was rejected,
        // submitted or sent to the confirm popup.
        popupHolder.element?.dismiss()
    }

    override fun onDenied() {
        ToastUtils.showShort("没有权限无法进行实名认证")
        popupHolder.element?.dismiss()
    }
}

/*
 * Serves as one shared click listener: each instance holds an integer switchId that picks a branch
 * and a target object that the branch casts to the screen, fragment or dialog it expects. Branches
 * ask for permissions behind a tip popup, run an RxJava contract request, confirm payout-account
 * binding, open IM chats, check a WeChat id, and step through setting, confirming and checking the
 * youth-mode password. State shared across branches sits in UserSession and its key-value store,
 * read and written under keys such as "kRealName" and the youth-mode keys. A target that does not
 * match its switchId throws ClassCastException at the cast.
 */
package app.click

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import app.ui.callback.ActionCallback
import autodispose2.AutoDispose
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.utils.STopTipPopupView
import com.zalmeza.sanaig.ui.auth.ContractRequestMapper
import com.zalmeza.sanaig.ui.auth.ContractResultConsumer
import com.zalmeza.sanaig.ui.auth.ErrorConsumer
import com.zalmeza.sanaig.ui.auth.LoadingStateConsumer
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity
import com.zalmeza.sanaig.ui.auth.RealNamePermissionCallback
import com.zalmeza.sanaig.ui.auth.TransContractActivity
import com.zalmeza.sanaig.ui.income.BindAlipayActions
import com.zalmeza.sanaig.ui.income.BindAlipayActivity
import com.zalmeza.sanaig.ui.income.BindWechatActions
import com.zalmeza.sanaig.ui.income.BindWechatActivity
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.login.BasicInfoFragment
import com.zalmeza.sanaig.ui.login.BasicInfoPermissionCallback
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.feed.LocationPermissionCallback
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.im.HittingSender2
import com.zalmeza.sanaig.ui.main.profile.presentation.HittingErrorHandler
import com.zalmeza.sanaig.ui.main.profile.presentation.HittingSuccessAction
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.ui.newuser.NewUserActivity
import com.zalmeza.sanaig.ui.popup.RealPeopleAuthPopUp
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import com.zalmeza.sanaig.ui.wechat.SetSpecialAffinityDialog
import com.zalmeza.sanaig.ui.youth.YouthModeActivity
import com.zalmeza.sanaig.ui.youth.YouthPasswordActivity
import com.zalmeza.sanaig.ui.youth.YouthPasswordStep
import com.zalmeza.sanaig.utils.ui.BottomInputDialog
import com.lxj.xpopup.core.PopupInfo
import app.api.ActionHandler
import app.api.ResultRouter
import kotlin.jvm.internal.Ref
import com.lxj.xpopup.XPopup as PopupFactory
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession

/**
 * switchId and target are fixed at construction, so each view gets its own instance; target must
 * be the type that the branch for switchId casts to.
 */
class ClickRouter(
    val switchId: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Dispatches on switchId; any value without its own branch falls to the last branch, which
     * treats target as a BottomInputDialog and dismisses it.
     */
    override fun onClick(v: View) {
        when (switchId) {
            5 -> {
                val activity = target as RealNameAuthActivity
                // A Ref holder lets the permission callback and the show call below share the same
                // popup reference; it stays null when both permissions are already granted.
                val popup = Ref.ObjectRef<BasePopupView>()

                // 检查权限，如果缺少，则准备说明弹窗
                if (!PermissionUtils.isGranted("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    val builder = PopupFactory.Builder(activity)
                    val tipView = STopTipPopupView(activity, "实名认证需要相机权限拍摄人脸以及存储权限上传")
                    builder.asCustom(tipView)
                    popup.element = tipView
                }

                val neededPermissions = arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                // request() starts the permission request; the outcome goes to
                // RealNamePermissionCallback, which is given the same holder as the tip popup.
                PermissionUtils.permission(*neededPermissions).apply {
                    callback(RealNamePermissionCallback(activity, popup))
                    request()
                }

                // Shows the tip only when the check above created one, so a user who already
                // granted camera and storage sees no popup.
                popup.element?.show()
            }
            6 -> {
                val activity = target as TransContractActivity
                val viewModel = activity.viewModel
                // Emits a single Unit, subscribed on the io scheduler; the loading consumer fires
                // on subscription, before ContractRequestMapper turns the item into the contract
                // request.
                val request = Observable.just(Unit)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(LoadingStateConsumer(viewModel, 1))
                    .flatMap(ContractRequestMapper(viewModel, 1))
                // AutoDispose ties the subscription to the viewModel's scope; a result goes to
                // ContractResultConsumer and any error in the chain goes to ErrorConsumer.
                request.to(AutoDispose.autoDisposable(viewModel)).subscribe(
                    ContractResultConsumer(viewModel, 1),
                    ErrorConsumer(viewModel, 1)
                )
            }
            8 -> {
                val activity = target as BindAlipayActivity
                // realName is null when the store is null or the key is missing, and the message
                // then falls back to the generic phrase; with a stored name, that name fills the
                // %s.
                val realName = UserSession.store?.getString("kRealName", null)
                val message = String.format(
                    "请确认手机登录的支付宝绑定的身份证是 %s，如果不是将无法兑换",
                    realName ?: "你实名认证的身份证"
                )
                // Cancel is handled by ActionHandler(7) and confirm by BindAlipayActions; the
                // cancel button stays visible.
                ConfirmPopupView(activity, R.layout.popup_confirm).apply {
                    title = activity.getString(2131820559)
                    content = message
                    hint = null
                    cancelText = activity.getString(2131820546)
                    confirmText = activity.getString(2131820783)
                    cancelListener = ActionHandler<Any, Any>(7)
                    confirmListener = BindAlipayActions(activity)
                    isHideCancel = false
                    popupInfo = PopupInfo()
                }.show()
            }
            9 -> {
                // Same flow as the Alipay branch; only the message wording and the handlers,
                // ActionHandler(8) and BindWechatActions, differ.
                val activity = target as BindWechatActivity
                val realName = UserSession.store?.getString("kRealName", null)
                val message = String.format(
                    "请确认手机登录的微信绑定的身份证是 %s，如果不是将无法兑换",
                    realName ?: "你实名认证的身份证"
                )
                ConfirmPopupView(activity, R.layout.popup_confirm).apply {
                    title = activity.getString(2131820559)
                    content = message
                    hint = null
                    cancelText = activity.getString(2131820546)
                    confirmText = activity.getString(2131820783)
                    cancelListener = ActionHandler<Any, Any>(8)
                    confirmListener = BindWechatActions(activity)
                    isHideCancel = false
                    popupInfo = PopupInfo()
                }.show()
            }
            10 -> {
                val fragment = target as InComeHomeFragment
                val activity = fragment.requireActivity()
                // The click does nothing unless the fragment is hosted by an InComeActivity.
                if (activity is InComeActivity) {
                    activity.navigateToRealNameAuth(false, fragment)
                }
            }
            11 -> {
                val fragment = target as BasicInfoFragment
                // Same permission-and-tip pattern as the real-name branch, with a tip worded for
                // avatar upload and BasicInfoPermissionCallback receiving the holder.
                val opurl = Ref.ObjectRef<BasePopupView?>()
                if (!PermissionUtils.isGranted("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    val builder = PopupFactory.Builder(fragment.requireActivity())
                    val tipView = STopTipPopupView(fragment.requireActivity(), "上传头像需要存储权限读取相册和相机权限拍摄新头像")
                    builder.asCustom(tipView)
                    opurl.element = tipView
                }

                val neededPermissions = arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                PermissionUtils.permission(*neededPermissions).apply {
                    callback(BasicInfoPermissionCallback(fragment, opurl))
                    request()
                }

                opurl.element?.show()
            }
            13 -> {
                val feedFragment = target as FeedFragment
                // Only fine location is requested, and no tip popup is prepared in this branch.
                val neededPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")

                PermissionUtils.permission(*neededPermissions).apply {
                    callback(LocationPermissionCallback(feedFragment))
                    request()
                }
            }
            14 -> {
                val profileFragment = target as ProfileFragment
                val context = profileFragment.getContext()
                // sessionFlag is cleared before the peer-to-peer session with "support_account"
                // opens.
                UserSession.sessionFlag = false
                NimUIKit.startP2PSession(context, "support_account")
            }
            15 -> {
                val activity = target as ProfileAudioRecActivity
                // Acts only when the clicked view is an ImageView, so that its icon can be swapped
                // to match the new playback state.
                if (v is ImageView) {
                    val playButton = v as ImageView

                    // Toggles playback: a playing player is stopped, otherwise it is started with
                    // the argument 3, and each case sets its own icon.
                    if (activity.audioPlayer.isPlaying()) {
                        activity.audioPlayer.stop()
                        playButton.setImageResource(2131231371)
                    } else {
                        activity.audioPlayer.start(3)
                        playButton.setImageResource(2131231369)
                    }
                }
            }
            16 -> {
                val activity = target as ProfileActivity
                val imAccid = activity.user?.imId
                // Without an IM account id the click does nothing.
                if (imAccid != null) {
                    val userId = activity.user?.id
                    // Builds the tracking params, for example a user id "42" gives
                    // {the_source=profile, user_id=42}; a null or empty id leaves only the_source.
                    val params = mutableMapOf("the_source" to "profile")
                    if (!userId.isNullOrEmpty()) {
                        params["user_id"] = userId
                    }
                    // The verification popup is opened when required, but the greeting below is
                    // still sent in either case.
                    if (UserSession.shouldRequireVerification()) {
                        ARouterProvider.getInstance().build("/app/popup/real-people").navigation()
                    }
                    // Success and error handlers both receive the params and account id, and the
                    // success handler also gets the activity.
                    HittingSender2.sendHittingMessage(imAccid, HittingSuccessAction(params, activity, imAccid), HittingErrorHandler(params, imAccid))
                }
            }
            17 -> {
                val activity = target as NewUserActivity
                // Logs the event with no properties, stores false under kShowNewUserPage, then
                // finishes the activity.
                AnalyticsTracker.logEvent("card_finish", null as Map<String, Any>?)

                UserSession.store?.putBoolean("kShowNewUserPage", false)
                activity.finish()
            }
            18 -> {
                val popupView = target as RealPeopleAuthPopUp
                popupView.dismiss()
            }
            19 -> {
                val activity = target as EditWechatActivity
                // The input is trimmed first, so surrounding spaces never count toward the length
                // check.
                val text = activity.binding.inputText.text.toString().trim()

                // Checks run in order and only the first failure is shown: blank input, then
                // format, then the wxid prefix.
                when {
                    text.isBlank() -> {
                        ToastUtils.showShort("请填写微信号/手机号")
                    }
                    // Anchors make containsMatchIn a whole-string match: 6 to 20 letters, digits,
                    // underscores or hyphens, so "abc" fails on length and "ab c123" fails on the
                    // space.
                    !Regex("^[A-Za-z\\d_\\-]{6,20}\$").containsMatchIn(text) -> {
                        ToastUtils.showShort("微信号/手机号格式错误，请输入正确的微信号/手机号")
                    }
                    // "wxid_abc123" passes the format check but is stopped here, and the check
                    // ignores case, so "WXID..." is stopped too.
                    text.startsWith("wxid", ignoreCase = true) -> {
                        ToastUtils.showShort("wxid 开头的微信号无法搜索，请修改微信号或者直接输入微信绑定的手机号")
                    }
                    else -> {
                        // The tip flag defaults to true when the key is missing or the store is
                        // null.
                        val shouldShowTip = UserSession.store?.getBoolean("kShowFemaleWechatInputTip", true) ?: true

                        // Female users still flagged for the tip see a confirm popup and the text
                        // goes to ActionCallback; everyone else saves the WeChat id straight away.
                        if (shouldShowTip && UserSession.gender == Gender.FEMALE) {
                            val confirmPopup = ConfirmPopupView(activity, R.layout.popup_confirm).apply {
                                title = activity.getString(2131820559)
                                content = activity.getString(2131821499)
                                hint = null
                                cancelText = ""
                                confirmText = activity.getString(2131820548)
                                // Only the confirm button is shown, so the cancel text is left
                                // empty.
                                isHideCancel = true
                                confirmListener = ActionCallback(6, activity, text)
                                this.cancelListener = ResultRouter<Any, Any>(18)
                                this.popupInfo = PopupInfo()
                            }
                            confirmPopup.show()
                        } else {
                            activity.viewModel.saveWechat(text)
                        }
                    }
                }
            }
            20 -> {
                val dialog = target as SetSpecialAffinityDialog
                // The confirm action runs before the dialog's own dismiss call.
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            21 -> {
                val activity = target as YouthModeActivity
                // Comparing with true treats a null result as closed; either way
                // YouthPasswordActivity opens with kAction naming the step, verify when open and
                // set when closed.
                if (UserSession.isYouthModeOpen() == true) {
                    val intent = Intent()
                    intent.putExtra("kAction", YouthPasswordStep.VERIFY_PASSWORD.toString())
                    intent.setClass(activity, YouthPasswordActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("kAction", YouthPasswordStep.SET_PASSWORD.toString())
                    intent.setClass(activity, YouthPasswordActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            22 -> {
                val activity = target as YouthPasswordActivity
                // Each step acts only when a password has been entered; a null password makes the
                // click a no-op.
                when (activity.step) {
                    YouthPasswordStep.SET_PASSWORD -> {
                        activity.password?.let {
                            val password = it
                            // 取出（并按需创建）ViewModel
                            activity.viewModel.value
                            // The first entry is kept under a temporary key so that the repeated
                            // step has something to compare against, then a new
                            // YouthPasswordActivity opens for REPEATED_PASSWORD.
                            UserSession.store?.putString("kYouthModeTempPassword", password)
                            val intent = Intent()
                            intent.putExtra("kAction", YouthPasswordStep.REPEATED_PASSWORD.toString())
                            intent.setClass(activity, YouthPasswordActivity::class.java)
                            activity.startActivity(intent)
                        }
                    }
                    YouthPasswordStep.REPEATED_PASSWORD -> {
                        activity.password?.let {
                            val password = it
                            activity.viewModel.value
                            val store = UserSession.store

                            // With a null store the left side is null and cannot equal the
                            // non-null entry, so the check fails; on a match the mode is switched
                            // on, the password saved and the temporary key cleared.
                            val isPasswordMatch = store?.getString("kYouthModeTempPassword", null) == password
                            if (isPasswordMatch) {
                                store?.putBoolean("kYouthModeOpen", true)
                                store?.putString("kYouthModePassword", password)
                                store?.putString("kYouthModeTempPassword", null)
                            }

                            if (isPasswordMatch) {
                                ToastUtils.showLong("青少年模式已开启")
                                // IM notifications are turned off and every notification already
                                // shown is cancelled before navigating to the youth home route
                                // with the given flags.
                                NIMClient.toggleNotification(false)
                                NotificationManagerCompat.from(Utils.getApp()).cancelAll()
                                ARouterProvider.getInstance()
                                ARouterProvider.getInstance().build("/app/youth/home")
                                    .withFlags(268468224)
                                    .navigation()
                            } else {
                                // On a mismatch the temporary password stays stored, so another
                                // try on this screen is compared with the same first entry.
                                activity.showTipDialog("两次输入密码不一致，请重新输入")
                            }
                        }
                    }
                    YouthPasswordStep.VERIFY_PASSWORD -> {
                        activity.password?.let {
                            val password = it
                            activity.viewModel.value
                            val store = UserSession.store

                            val correctPassword = store?.getString("kYouthModePassword", "password") ?: "password"
                            val isPasswordCorrect = password == correctPassword
                            // A correct password switches the mode off and removes the stored
                            // password before the app restarts.
                            if (isPasswordCorrect) {
                                store?.putBoolean("kYouthModeOpen", false)
                                store?.putString("kYouthModePassword", null)
                            }

                            if (isPasswordCorrect) {
                                ToastUtils.showLong("青少年模式已关闭，正在重启应用")
                                // IM notifications are restored to the user's own setting, then
                                // the app is relaunched so every screen leaves youth mode.
                                NIMClient.toggleNotification(UserSession.isNotificationEnabled())
                                AppUtils.relaunchApp()
                            } else {
                                activity.showTipDialog("密码验证不正确，请重新输入")
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Fallback for every switchId without its own branch, so any other value must come
                // with a BottomInputDialog target.
                val dialog = target as BottomInputDialog
                dialog.dismiss()
            }
        }
    }
}

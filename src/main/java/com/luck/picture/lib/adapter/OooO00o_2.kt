/*
 * Handles clicks for several screens from one listener class: the integer given at construction
 * picks a branch, and the second argument is cast to the type that branch expects and acted on.
 * The branches ask for camera and storage permission, reload a bill list, start a video call, open
 * exchange or withdraw screens, fill in a random nickname, open beauty settings, upload a recorded
 * audio file, toggle audio, or confirm removing a WeChat entry. No state is shared between clicks;
 * each call reads only the two constructor values and the global user session.
 */
package com.luck.picture.lib.adapter

import app.ui.callback.ActionCallback
import com.lxj.xpopup.impl.*
import app.analytics.AnalyticsTracker
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.XPopup as PopupBuilder
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.netease.yunxin.nertc.model.UserModel
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.utils.STopTipPopupView
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthActivity
import com.zalmeza.sanaig.ui.auth.RealPeoplePermissionCallback
import com.zalmeza.sanaig.ui.av.AVBillActivity
import com.zalmeza.sanaig.ui.av.AVPopupDialog
import com.zalmeza.sanaig.ui.income.DiamondToCoinFragment
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.income.WithDrawListFragment
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.login.BasicInfoFragment
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecStateConsumer
import com.zalmeza.sanaig.ui.main.profile.faceunity.BeautySettingActivity
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import com.zalmeza.sanaig.ui.wechat.TitleBarListener
import com.lxj.xpopup.core.PopupInfo as ConfigReader
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref
import app.api.CallbackRouter
import app.api.ResultRouter
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession
import autodispose2.AutoDispose

/**
 * Click listener that runs one of several screen-specific click handlers.
 * [OooO0oO] selects the handler and [OooO0oo] is the object it acts on.
 */
class OooO00o_2(@JvmField val OooO0oO: Int, @JvmField val OooO0oo: Any) :
    View.OnClickListener {

    /**
     * Each branch casts OooO0oo to one fixed type, so a code paired with an object of another type
     * throws ClassCastException on click. Codes not listed, such as 8 or 11, fall through to the
     * EditWechatActivity branch.
     */
    override fun onClick(view: View) {
        when (OooO0oO) {
            5 -> {
                val activity = OooO0oo as RealPeopleAuthActivity
                // The holder is shared by the permission callback and the show() call below. It
                // stays empty when both permissions are already granted, so no tip is built and
                // the later safe call shows nothing.
                val popupView = Ref.ObjectRef<BasePopupView>()
                // isGranted is true only when every listed permission is granted; if either one is
                // missing, the tip is prepared.
                if (!PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val builder = PopupBuilder.Builder(activity)
                    val tipView = STopTipPopupView(activity, "真人认证需要相机权限拍摄人脸以及存储权限上传")
                    builder.asCustom(tipView)
                    popupView.element = tipView
                }
                val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val permissionUtils = PermissionUtils.permission(*permissions)
                // The callback is assigned before request runs.
                permissionUtils.callback(RealPeoplePermissionCallback(activity, popupView))
                permissionUtils.request()
                // The tip is shown right after the request is started, so it appears while the
                // permission prompt is up.
                popupView.element?.show()
            }
            6 -> (OooO0oo as AVBillActivity).loadData() // AVBillActivity
            7 -> {
                val dialog = OooO0oo as AVPopupDialog
                // The event is logged with the dialog user's id before the call starts. The dialog
                // is dismissed only after its context has been used to launch the call screen.
                AnalyticsTracker.logEvent("av_click_popup", mapOf("user_id" to dialog.user.id))
                val user = UserModel()
                user.imAccid = dialog.user.imId
                NERTCVideoCallActivity.startCallOther(dialog.context, user)
                dialog.dismiss()
            }
            9 -> {
                val fragment = OooO0oo as InComeHomeFragment
                // Real-name status is checked before gender, so an unverified user gets the dialog
                // whatever their gender. Male users go to the diamond-to-coin screen, and every
                // other gender value goes to the withdraw list.
                if (!UserSession.isRealNameAuthed()) {
                    fragment.showConfirmDialog("兑换前必须先完成实名认证")
                } else if (UserSession.gender === Gender.MALE) {
                    // If the fragment is not attached to an InComeActivity, the safe cast yields
                    // null and the click does nothing.
                    val activity = fragment.activity as? InComeActivity
                    if (activity != null) {
                        val text = fragment.amountText
                        val diamondToCoinFragment = DiamondToCoinFragment()
                        val arguments = Bundle()
                        // Both target fragments read the current amount text from the same
                        // "amount" argument key.
                        arguments.putString("amount", text)
                        diamondToCoinFragment.arguments = arguments
                        activity.showFragment(diamondToCoinFragment, "DiamondToCoinFragment", true)
                    }
                } else {
                    val activity = fragment.activity as? InComeActivity
                    if (activity != null) {
                        val text2 = fragment.amountText
                        val inComeWithDrawFrag = WithDrawListFragment()
                        val arguments2 = Bundle()
                        arguments2.putString("amount", text2)
                        inComeWithDrawFrag.arguments = arguments2
                        activity.showFragment(inComeWithDrawFrag, "InComeWithDrawList", true)
                    }
                }
            }
            10 -> {
                val fragment = OooO0oo as BasicInfoFragment
                // The binding must exist, so this only works while the fragment's view is alive; a
                // null binding makes the !! throw.
                val binding = fragment.binding!!
                binding.inputText.setText(fragment.addressData.randomNickname())
            }
            12 -> {   // ProfileFragment
                val fragment = OooO0oo as ProfileFragment
                fragment.startActivity(Intent(fragment.requireActivity(), BeautySettingActivity::class.java))
            }
            13 -> {  // ProfileAudioRecActivity
                val activity = OooO0oo as ProfileAudioRecActivity
                // Playback is stopped on every click, before the check for a recorded file.
                activity.audioPlayer.stop()
                val vm = activity.viewModel
                val recordFile = vm.recordFile
                // With no recorded file the click only stops playback.
                if (recordFile != null) {
                    // just emits the file once, and subscribeOn moves the whole chain, including
                    // the upload steps, to the IO scheduler.
                    val fileSource = Observable.just(recordFile).subscribeOn(Schedulers.io())
                    // The state consumer built with 0 runs when the chain is subscribed. The one
                    // built with 1 receives the final value, and ProfileAudioEventHandler receives
                    // any error from any step.
                    val uploaded = fileSource.doOnSubscribe(ProfileAudioRecStateConsumer(vm, 0))
                        .flatMap(ActionCallback(3, vm, recordFile))
                    val request = uploaded.map(ResultRouter<Any, String>(16))
                        .flatMap(InviteCallbackDispatcher<String, Observable<Unit>>(8, vm))
                    // The subscription is tied to the view model's scope, so AutoDispose disposes
                    // it when that scope ends.
                    request.to(AutoDispose.autoDisposable(vm))
                        .subscribe(
                            ProfileAudioRecStateConsumer(vm, 1),
                            ProfileAudioEventHandler(0, vm)
                        )
                }
            }
            14 -> (OooO0oo as ProfileActivity).toggleAudio() // ProfileActivity
            else -> {   // EditWechatActivity
                val activity = OooO0oo as EditWechatActivity
                // Female users must confirm in a popup first; every other gender deletes the entry
                // right away through the view model.
                if (UserSession.gender === Gender.FEMALE) {
                    val popupInfo = ConfigReader()
                    // All four texts come from string resources looked up by numeric id.
                    val title = activity.getString(2131820559)
                    val content = activity.getString(2131821493)
                    val cancelText = activity.getString(2131820546)
                    val confirmText = activity.getString(2131820548)
                    val titleBarListener = TitleBarListener(activity)
                    val routerListener = CallbackRouter<Any, Any>(23)
                    // The confirm view is built and filled in directly, with a fresh PopupInfo set
                    // before show() is called.
                    val confirmView = ConfirmPopupView(activity, R.layout.popup_confirm)
                    confirmView.title = title
                    confirmView.content = content
                    confirmView.hint = null
                    confirmView.cancelText = cancelText
                    confirmView.confirmText = confirmText
                    // Cancel goes to CallbackRouter(23) and confirm to the activity's
                    // TitleBarListener. Setting isHideCancel to false keeps both buttons visible.
                    confirmView.cancelListener = routerListener
                    confirmView.confirmListener = titleBarListener
                    confirmView.isHideCancel = false
                    confirmView.popupInfo = popupInfo
                    confirmView.show()
                } else {
                    activity.viewModel.deleteWechat()
                }
            }
        }
    }
}

/*
 * Routed screen that takes userId and imId, loads certificate state and then either forwards to
 * ShowStopSingleCertActivity or shows a popup. onCreate observes the view model's success LiveData
 * first. If userId is present it runs an RxJava chain on the io scheduler: a StopCertToastConsumer
 * side effect, a StopSingleCertRequestMapper flatMap and a StopCertResultConsumer subscriber,
 * auto-disposed through the view model. Without userId the activity finishes at once.
 * buildUserModel orders the two users by session gender, and startShowActivity passes the model
 * and validity flag on, then finishes this screen.
 */
package com.zalmeza.sanaig.ui.wechat

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.core.state.OooO0O0_2
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.impl.ConfirmPopupView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.module.input.OooO0o_2
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityTransparentBinding
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.model.StopSingleCertUserModel
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.lxj.xpopup.core.PopupInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import app.session.UserSession

@Route(path = "/app/user/stop_single_cert")
class StopSingleCertActivity : Hilt_StopSingleCertActivity<ActivityTransparentBinding>(ActivityTransparentBinding::inflate) {

    @JvmField
    @Autowired(name = "userId")
    var userId: String? = null

    /**
     * Filled from the "imId" extra the same way; buildUserModel uses it to look up the chat
     * partner.
     */
    @JvmField
    @Autowired(name = "imId")
    var imId: String? = null

    var remark: String?= null

    /**
     * The view model is created on the first .value access in onCreate; ViewModelProvider(this)
     * returns the same instance across configuration changes of this activity.
     */
    val viewModel: Lazy<StopSingleCertViewModel> = lazy { ViewModelProvider(this).get(StopSingleCertViewModel::class.java) }

    var autoFinish: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // State changes from the view model drive this screen, scoped to this activity's
        // lifecycle.
        // Paid: the certificate is shown; not paid: the purchase is offered; errors finish.
        viewModel.value.success.observe(this, OooO0o_2<StopSingleCertViewModel.StopSingleCertViewState>(11, this))

        if (userId != null) {
            val value = viewModel.value
            // Captured once, so the toast step, the request mapper and the result consumer all
            // work with the same id.
            val id = userId!!
            // Load the certificate info off the main thread, bound to the view model's lifetime
            val subscribed = Observable.just(id).subscribeOn(Schedulers.io())
            val certStream = subscribed.doOnNext(StopCertToastConsumer(value, 0))
                .flatMap(StopSingleCertRequestMapper(value, 0))
            certStream.to(AutoDispose.autoDisposable(value)).subscribe(StopCertResultConsumer(id, value, 0))
        } else {
            finish()
        }
    }

    fun buildUserModel(): StopSingleCertUserModel {
        // The partner's profile comes from the NimUIKit user info provider keyed by imId.
        val imUserInfo = NimUIKit.getUserInfoProvider().getUserInfo(imId)

        val firstName: String?
        val secondName: String?
        val firstAvatar: String?
        val secondAvatar: String?
        if (UserSession.gender == Gender.FEMALE) {
            firstAvatar = UserSession.userInfo?.user?.getAvatarUrl(ImageSize.THUMBNAIL)
            secondAvatar = imUserInfo.getAvatar()
            firstName = UserSession.userInfo?.user?.userName
            secondName = imUserInfo.getName()
        } else {
            secondAvatar = UserSession.userInfo?.user?.getAvatarUrl(ImageSize.THUMBNAIL)
            firstAvatar = NimUIKit.getUserInfoProvider().getUserInfo(imId).getAvatar()
            secondName = UserSession.userInfo?.user?.userName
            firstName = imUserInfo.getName()
        }

        // Arguments go in the order first name, second name, first avatar, second avatar.
        return StopSingleCertUserModel(firstName, secondName, firstAvatar, secondAvatar)
    }

    fun startShowActivity(model: StopSingleCertUserModel?, valid: Boolean) {
        val intent = Intent(this, ShowStopSingleCertActivity::class.java)
        intent.putExtra("model", model)
        intent.putExtra("valid", valid)
        // With FLAG_ACTIVITY_SINGLE_TOP, an existing ShowStopSingleCertActivity at the top of the
        // stack receives this intent instead of a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        // This screen finishes after launching, so back from the certificate does not return here.
        finish()
    }

    companion object {

        @JvmStatic
        fun showConfirmPopup(activity: StopSingleCertActivity, title: String?, content: CharSequence?) {
                val string = activity.getString(R.string.Done)
                val popupInfo = PopupInfo()
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = false
                popupInfo.xPopupCallback = StopCertPopupListener(activity)
                val confirmListener = ProfileActionHandler(10, activity)
                val cancelListener = OooO0O0_2<Any, Any>(12)
                val popupView = ConfirmPopupView(activity, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
                popupView.title = title
                popupView.content = content
                popupView.hint = null
                popupView.cancelText = ""
                popupView.confirmText = string
                popupView.cancelListener = cancelListener
                popupView.confirmListener = confirmListener
                popupView.isHideCancel = true
                popupView.popupInfo = popupInfo
                popupView.show()
        }
    }
}

/*
 * Routes callbacks from RxJava (Consumer, BiFunction, an error-to-Observable Function), a refresh
 * layout, a title bar, an option picker and popup confirm/cancel listeners to the screen or view
 * model held in target. Each method casts target to the one type it expects, so a mismatched
 * target throws ClassCastException when the callback fires. onConfirm, onClicked and accept branch
 * on kind, while the other methods ignore it, so the caller must pair each kind with a matching
 * target.
 */
package com.zalmeza.sanaig.ui.main.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.camera.core.o00O0O_2
import com.blankj.utilcode.util.ToastUtils
import com.faceunity.entity.BeautyParameterModel
import com.lxj.xpopup.interfaces.OnCancelListener as DialogCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener as ConfirmListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.AlipayResponse
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.ui.main.task.TaskActionViewModel
import com.zalmeza.sanaig.ui.main.task.TaskActionViewState
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinHomeFragment
import com.zalmeza.sanaig.ui.newuser.NewUserViewModel
import com.zalmeza.sanaig.ui.newuser.NewUserViewState
import com.zalmeza.sanaig.ui.setting.AboutActivity
import com.zalmeza.sanaig.ui.main.profile.faceunity.BeautySettingActivity
import com.zalmeza.sanaig.ui.setting.LogoutActivity
import com.zalmeza.sanaig.ui.wechat.StopSingleCertActivity
import com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel
import com.zalmeza.sanaig.ui.wechat.UnlockWechatActivity
import com.zalmeza.sanaig.ui.youth.YouthModeActivity
import com.zalmeza.sanaig.utils.PayHelper
import dialog.OptionPickListener
import io.reactivex.rxjava3.core.Observable
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Callback object shared by several screens; [kind] selects which screen's handling runs
 * for the callbacks that more than one screen uses.
 */
class ProfileActionHandler(
    val kind: Int,
    val target: Any,
) : Consumer<Any>, OnRefreshListener, CommonTitleBar.OnTitleBarListener,
    OptionPickListener,
    BiFunction<Any, Any, Any>,
    ConfirmListener,
    Function<Throwable, Observable<Nothing>>,
    DialogCancelListener {

    override fun onConfirm() {
        // Only kind 10 means StopSingleCertActivity; every other kind is cast to
        // UnlockWechatActivity.
        when (kind) {
            10 -> {
                target as StopSingleCertActivity
                target.autoFinish = true
            }
            else -> {
                target as UnlockWechatActivity
                target.canFinish = true
            }
        }
    }

    override fun onPick(firstIndex: Int, secondIndex: Int) {
        target as EditProfileActivity
        // firstIndex picks an occupation group and secondIndex an entry in it; an out-of-range
        // index throws.
        val it = target.pickerData.occupationSubs[firstIndex][secondIndex]
        (target.findCachedViewById(R.id.profile_user_occupation) as TextView).text = it
        // The label and updateRequest.occupation get the same string, so the shown choice and the
        // request stay in step.
        target.viewModel.updateRequest.occupation = it
    }

    override fun onClicked(v: View?, action: Int, extra: String?) {
        // Kind 2 means ProfileActivity, 8 BeautySettingActivity and any other kind
        // YouthModeActivity; only action 2, plus action 3 for kind 8, does anything.
        when (kind) {
            2 -> {
                target as ProfileActivity
                if (action == 2)
                    target.finish()
            }
            8 -> {
                target as BeautySettingActivity
                if (action == 2)
                    target.finish()
                else if (action == 3) {
                    // Saving runs before finish, so the parameters are stored even though the
                    // screen closes at once.
                    BeautyParameterModel.saveParams()
                    target.finish()
                    ToastUtils.showLong("美颜参数保存成功")
                }
            }
            else -> {
                target as YouthModeActivity
                if (action == 2)
                    target.finish()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        target as MyCoinHistoryFragment
        // Resetting reload, sections and page before loadHistory makes the list reload from page 0
        // instead of appending to old entries.
        target.viewModel.value.let { viewModel ->
            viewModel.reload = true
            viewModel.sections.clear()
            viewModel.page = 0L
            viewModel.loadHistory()
        }
    }

    override fun apply(throwable: Throwable): Observable<Nothing> {
        // postValue lets this error mapper run off the main thread.
        target as NewUserViewModel
        target.usersLiveData.postValue(NewUserViewState(error = throwable))
        // An empty Observable completes the stream instead of passing the error on, so the error
        // reaches observers only through usersLiveData.
        return Observable.empty()
    }

    override fun accept(value: Any) {
        // Kinds 0, 3 and 7 ignore value, kind 5 needs an AlipayResponse, and every other kind
        // needs a Throwable, or the cast throws.
        when (kind) {
            0 -> {
                target as ProfileViewModel
                target.statusLiveData.postValue(ProfileViewState(loading = true))
            }
            3 -> {
                target as TaskActionViewModel
                target.viewState.postValue(
                    TaskActionViewState(isLoading = true))
            }
            5 -> {
                target as MyCoinHomeFragment
                val result = value as AlipayResponse
                val helper = PayHelper.instance
                val activity = target.requireActivity()
                // The runnable built from the activity, response, 4 and the PayHelper instance
                // runs on a new thread, so accept returns at once.
                Thread(o00O0O_2(activity, result, 4, helper)).start()
            }
            7 -> {
                target as AboutActivity
                target.startActivity(Intent(target, LogoutActivity::class.java))
            }
            else -> {
                target as LogoutActivity
                target.dismissLoading()
                ToastUtils.showShort((value as Throwable).message)
            }
        }
    }

    override fun apply(user: Any, wechatInfo: Any): Any {
        // target is an AffinityInfo fixed at construction, and the two emitted values must arrive
        // as User then UserWechatInfo; loading is always false.
        return UnLockWechatViewModel.UnlockWechatViewState(
            loading = false,
            affinityInfo = target as AffinityInfo,
            user = user as User,
            wechatInfo = wechatInfo as UserWechatInfo
        )
    }

    override fun onCancel() {
        (target as () -> Unit).invoke()
    }
}

/*
 * Transparent, screenshot-blocked activity reached by route with a userId extra. It loads the
 * user's affinity settings and WeChat info, then lets the user pick and save a new unlock
 * affinity. The generated Autowired class must have set userId before onCreate runs; when it is
 * null the activity finishes at once. Loading and saving run as RxJava chains on the io scheduler,
 * bound to the view model with AutoDispose, and their outcomes reach the screen through
 * stateLiveData. The idle flag is shared with WechatEditorLauncher and
 * WechatAffinityPickerListener, which decide from it whether a dismissal finishes the activity.
 */
package com.zalmeza.sanaig.ui.wechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.databinding.ActivityTransparentBinding
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityViewModel.ViewState
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.request.AffinityRequest
import com.zalmeza.sanaig.utils.ProfileOptions
import app.api.AppError
import io.reactivex.rxjava3.core.Observable
import com.blankj.utilcode.util.LogUtils
import autodispose2.AutoDispose
import io.reactivex.rxjava3.schedulers.Schedulers

@Route(path = "/app/user/wechat_special_affinity")
class SetSpecialWechatAffinityActivity() :
    Hilt_SetSpecialWechatAffinityActivity<ActivityTransparentBinding>(BindingInflater) {

    @Autowired(name = "userId")
    @JvmField
    var userId: String? = null

    val utilsLazy = lazy { ProfileOptions() }

    /**
     * Resolved on first access to value, through the provider classes below, so every call site
     * here gets the same instance kept in this activity's store.
     */
    val viewModelLazy: ViewModelLazy<SetSpecialWechatAffinityViewModel> =
        ViewModelLazy(SetSpecialWechatAffinityViewModel::class,
            ViewModelStoreProvider(this),
            ViewModelFactoryProvider(this))

    /**
     * Saves currentAffinity as the new threshold for userId, and it must parse as an Int. For
     * example, "60" sends AffinityRequest("60") and hands 60 to SpecialAffinityResultHandler,
     * while "6.5" throws before any request is made. Request errors are not caught here, because
     * onErrorResumeNext passes them to SpecialAffinityHandler with 1.
     */
    fun fetchAffinity(userId: String, currentAffinity: String) {
        val viewModel = viewModelLazy.value
        runCatching {
            val affinity = currentAffinity.toInt()
            // POST /v1/affinity/relationship/{userId}/threshold with the chosen score.
            val observable = Observable.just(userId).subscribeOn(Schedulers.io()).doOnNext(SetSpecialWechatAffinityHandler(viewModel)).flatMap { id ->
                viewModel.repository.api.setAffinityThreshold(id, AffinityRequest(affinity.toString())).toObservable()
                    .onErrorResumeNext(SpecialAffinityHandler<Unit>(viewModel, 1))
            }
            observable.to(AutoDispose.autoDisposable(viewModel))
                .subscribe(SpecialAffinityResultHandler<Unit, Unit>(viewModel, affinity))
        }.onFailure {
            // Only failures thrown while building and subscribing end up here, such as a
            // non-numeric currentAffinity. They are logged and then posted to the same
            // stateLiveData the activity observes.
            LogUtils.e(it)
            viewModel.stateLiveData.postValue(
                ViewState(error = AppError.RuntimeError())
            )
        }
    }

    // When set, dismissing the dialog finishes the activity instead of showing the picker
    var idle: Boolean = true

    // False while a chosen affinity is being saved
    var selectable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        val id = userId
        val viewModel = viewModelLazy.value
        if (id != null) {
            // SpecialAffinityHandler runs first as a side effect with 0.
            // SetSpecialWechatAffinityHandler then turns the id into the affinity and WeChat info
            // pair, which is handed to InviteCallbackDispatcher.
            userId!!.let { userId1 ->
                val observable = Observable.just(userId1).subscribeOn(Schedulers.io()).doOnNext(SpecialAffinityHandler<Any>(viewModel, 0)).flatMap(SetSpecialWechatAffinityHandler(viewModel))
                observable.to(AutoDispose.autoDisposable(viewModel))
                    .subscribe(InviteCallbackDispatcher<Pair<AffinityInfo, UserWechatInfo>, Unit>(18, viewModel))
            }
        } else {
            finish()
        }

        // Registered in both branches; values posted from the background chains arrive here on the
        // main thread.
        viewModel.stateLiveData.observe(this, ActivityResultObserver(14, this))
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    private object BindingInflater : (LayoutInflater) -> ActivityTransparentBinding {
        override fun invoke(
            layoutInflater: LayoutInflater
        ): ActivityTransparentBinding {
            return ActivityTransparentBinding.inflate(layoutInflater)
        }
    }

    /**
     * Reads the factory only when invoked, so it is fetched after the activity is attached rather
     * than during field initialisation.
     */
    private class ViewModelFactoryProvider(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    private class ViewModelStoreProvider(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }
}

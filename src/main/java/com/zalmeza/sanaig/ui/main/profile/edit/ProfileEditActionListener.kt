package com.zalmeza.sanaig.ui.main.profile.edit

import android.view.View
import android.widget.TextView
import cache.UserCache
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import kotlin.jvm.internal.Ref
import o00000Oo.OooO0o_2
import io.reactivex.rxjava3.core.Observable

class ProfileEditActionListener(
    private val activity: EditProfileActivity
): CommonTitleBar.OnTitleBarListener, OooO0o_2 {
    override fun OooO0O0(position: Int, secondPosition: Int) {
        activity.apply {
            // Weight picker selection: updates the label and the pending update request.
            val items = pickerData.weights[position]
            findViewById<TextView>(R.id.profile_user_weight).text = items.name
            viewModel.updateRequest.setWeight(items.value)
        }
    }

    override fun onClicked(titleBar: View?, action: Int, actionName: String?) {
        activity.apply {
            when (action) {
                // Action 2 leaves without saving; action 3 submits the pending changes.
                2 -> {
                    finish()
                }
                3 -> {
                    val model = viewModel
                    // The flag is true only when both the new and the cached hometown codes exist
                    // and differ. It is a shared reference so later stages of the chain and the
                    // success callback see the same value.
                    val changeHomeTown = Ref.BooleanRef()
                    model.updateRequest.homeTown?.code?.let { code ->
                        UserCache.getUserInfo()?.user?.hometown?.code?.let { oldCode ->
                            if (oldCode != code) {
                                changeHomeTown.element = true
                            }
                        }
                    }
                    // The stages run in the order chained here, so the flag is computed before any
                    // of them starts.
                    val update = Observable.just(Unit).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(ProfileUpdateSteps(model, 1))
                        .flatMap(ProfileUpdateTransformer(model))
                        .flatMap(
                            com.netease.nim.uikit.business.session.module.input.OooO00o_2(3, changeHomeTown, model)
                        )
                        .flatMap(ProfileViewModelTransformer(model, 1))
                        .flatMap(ProfileUpdateSteps(model, 2))
                    autodispose2.AutoDispose.autoDisposable(model).apply(update)
                        .subscribe(
                            app.ui.callback.OooOO0O_2(4, changeHomeTown, model),
                            ProfileEditErrorHandler(model, 2)
                        )
                }
            }
        }
    }

}

package com.zalmeza.sanaig.ui.main.profile.edit

import android.view.View
import android.widget.TextView
import cache.UserCache
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import io.reactivex.rxjava3.internal.operators.observable.OooOOOO_2
import kotlin.jvm.internal.Ref
import o00000Oo.OooO0o_2
import o00Ooo0o.o0ooOOo_2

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
                    val update = OooOOOO_2(
                        o0ooOOo_2.OooO(Unit).OooOOO(o00o000o.OooO0o_2.OooO0O0),
                        ProfileUpdateSteps(model, 1)
                    )
                        .OooO0oO(ProfileUpdateTransformer(model))
                        .OooO0oO(
                            com.netease.nim.uikit.business.session.module.input.OooO00o_2(3, changeHomeTown, model)
                        )
                        .OooO0oO(ProfileViewModelTransformer(model, 1))
                        .OooO0oO(ProfileUpdateSteps(model, 2))
                    Ooooo00.o00Ooo_2.OooOoO0(model).OooO00o(update)
                        .OooO0OO(
                            app.ui.callback.OooOO0O_2(4, changeHomeTown, model),
                            ProfileEditErrorHandler(model, 2)
                        )
                }
            }
        }
    }

}

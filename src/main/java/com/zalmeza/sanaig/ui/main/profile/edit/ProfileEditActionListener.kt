/*
 * Handles the edit-profile title bar and the weight picker. A weight choice shows the option's
 * name and stores its value in updateRequest. Title-bar action 2 closes the screen, and action 3
 * saves. The save computes a hometown-changed flag, chains the save stages on an Observable, and
 * subscribes with a success callback and an error handler. Any other action value does nothing.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.view.View
import android.widget.TextView
import app.session.UserSession
import app.ui.callback.ActionCallback
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import kotlin.jvm.internal.Ref
import picker.OnOptionSelectListener
import io.reactivex.rxjava3.core.Observable

class ProfileEditActionListener(
    private val activity: EditProfileActivity
): CommonTitleBar.OnTitleBarListener, OnOptionSelectListener {
    override fun onOptionSelect(position: Int, secondPosition: Int) {
        activity.apply {
            // position indexes pickerData.weights directly; name becomes the label text and value
            // goes into the request.
            val items = pickerData.weights[position]
            findViewById<TextView>(R.id.profile_user_weight).text = items.name
            viewModel.updateRequest.weight = items.value
        }
    }

    override fun onClicked(titleBar: View?, action: Int, actionName: String?) {
        activity.apply {
            when (action) {
                2 -> {
                    finish()
                }
                3 -> {
                    val model = viewModel
                    // A single mutable box handed to both the hometown stage and the success
                    // callback, so they share one flag.
                    val changeHomeTown = Ref.BooleanRef()
                    // The flag becomes true only when both the new and the stored hometown codes
                    // are non-null and differ; if the user had no stored code, or none was picked,
                    // it stays false.
                    model.updateRequest.hometown?.code?.let { code ->
                        UserSession.userInfo?.user?.hometown?.code?.let { oldCode ->
                            if (oldCode != code) {
                                changeHomeTown.element = true
                            }
                        }
                    }
                    // The stages run in the order chained here, so the flag is computed before any
                    // of them starts.
                    // Loading; upload the new photos (ids of the kept ones pass through); check a
                    // changed hometown; send the update (the use case keeps the returned user).
                    val update = Observable.just(Unit).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnSubscribe(ProfileSaveStep<Any, Any>(model, 1))
                        .flatMap(ProfileImageLoader<Unit, Observable<List<String>>>(model, 1))
                        .flatMap(
                            com.netease.nim.uikit.business.session.module.input.OooO00o_2<List<String>, Observable<List<String>>>(3, changeHomeTown, model)
                        )
                        .flatMap(ProfileSaveStep<List<String>, Observable<Unit>>(model, 1))
                    // Nothing runs until this subscribe, and the work then starts on the io
                    // scheduler. AutoDispose ties the subscription to the model's scope so it ends
                    // with it. ActionCallback receives the emitted result and UserPhotosHandler
                    // any error.
                    update.to(autodispose2.AutoDispose.autoDisposable(model))
                        .subscribe(
                            ActionCallback(4, changeHomeTown, model),
                            UserPhotosHandler(model, 2)
                        )
                }
            }
        }
    }

}

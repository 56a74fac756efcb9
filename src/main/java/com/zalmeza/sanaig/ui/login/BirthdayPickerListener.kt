/*
 * Collects the basic info page's choices from the fragment. A picked date is stored in
 * fragment.province as yyyy-MM-dd. accept copies the fragment's fields into the view model's
 * pending UpdateProfileRequest, creating one with source WIZARD if none exists. onCancel emits on
 * cancelSubject, which saves that request if one is pending.
 */
package com.zalmeza.sanaig.ui.login

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import com.zalmeza.sanaig.library.model.HomeTown
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.library.network.model.request.UpdateSource
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.interfaces.OnCancelListener as DialogActionListener
import picker.DateConsumer
import java.util.Date

class BirthdayPickerListener(val fragment: BasicInfoFragment) : DateConsumer, ValueConsumer<Unit>, DialogActionListener {
    override fun onDateChosen(date: Date) { fragment.province = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(date) }
    override fun accept(data: Unit) {
        with(fragment) { viewModel.run { if (updateProfileRequest == null) { updateProfileRequest = UpdateProfileRequest(source = UpdateSource.WIZARD) }
            // HomeTown is built only when birthday, nickname and city are all set; otherwise the
            // request's hometown becomes null.
            val town = if (fragment.birthday != null && fragment.nickname != null && fragment.city != null) HomeTown(fragment.birthday!!, fragment.nickname!!, fragment.city!!) else null
            updateProfileRequest?.run { userName = fragment.hometown; birthday = fragment.province; hometown = town; gender = fragment.gender } } }
    }
    override fun onCancel() { with(fragment) { viewModel.cancelSubject.onNext(Unit) } }
}

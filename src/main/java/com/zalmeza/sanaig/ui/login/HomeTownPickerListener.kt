/*
 * Handles the area picker and the basic info submit step. onAreaSelected looks up the chosen
 * province and city by index in the fragment's addressData, then stores the province name, city
 * name and city code on the fragment. accept sends a non-blank wechatAvatar to cityNameSubject,
 * which uploads it and saves the profile. With no avatar, accept shows a centered confirm popup
 * whose cancel button goes to a BirthdayPickerListener, so the profile is saved through
 * cancelSubject.
 */
package com.zalmeza.sanaig.ui.login

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.*
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.netease.yunxin.nertc.ui.R
import logging.ErrorLogger
import picker.AreaChooser
import com.lxj.xpopup.core.PopupInfo as PopupSettings
import com.lxj.xpopup.enums.PopupPosition as PopupAlignment

class HomeTownPickerListener(val fragment: BasicInfoFragment) : AreaChooser, ValueConsumer<Unit> {
    override fun onAreaSelected(provinceIndex: Int, cityIndex: Int) {
        with(fragment) { val provinceItem = addressData.provinces.toList().get(provinceIndex)
            // cityLists is indexed by province first, so cityIndex counts within that province; an
            // out-of-range index throws.
            val cityItem = addressData.cityLists.toList().get(provinceIndex).get(cityIndex)
            ErrorLogger.AppLogger.log(provinceItem.name + "-" + cityItem.name + "," + cityItem.code)
            nickname = provinceItem.name; birthday = cityItem.name; city = cityItem.code }
    }
    override fun accept(data: Unit) {
        with(fragment) {
            val avatar = wechatAvatar
            if (avatar != null && !avatar.isBlank()) {
                viewModel.cityNameSubject.onNext(avatar)
            } else {
                // Otherwise show a confirmation popup.
                val context = requireContext()
                val settings = PopupSettings()
                val title = getString(2131820559)
                val content = getString(2131821002)
                val cancelText = getString(2131821000)
                val confirmText = getString(2131821001)
                // The confirm button only closes the popup.
                val confirmListener = OnConfirmListener { }
                // Cancel, not confirm, moves the flow on: onCancel emits on cancelSubject.
                val cancelListener = BirthdayPickerListener(this)
                val alignment = PopupAlignment.Center
                val view = ConfirmPopupView(context, R.layout.popup_confirm)
                view.title = title
                view.content = content
                view.hint = null
                view.cancelText = cancelText
                view.confirmText = confirmText
                view.cancelListener = cancelListener
                view.confirmListener = confirmListener
                view.isHideCancel = false
                view.popupInfo = settings
                view.show()
            }
        }
    }
}

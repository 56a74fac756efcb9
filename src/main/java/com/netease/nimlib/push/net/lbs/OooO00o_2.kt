package com.netease.nimlib.push.net.lbs

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.zalmeza.sanaig.ui.main.profile.edit.AvatarActionHandler
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import kotlin.jvm.internal.Ref

/**
 * The photo action list of the profile editor (replace, delete, cancel): the chosen row goes to
 * AvatarActionHandler with the photo it was opened for.
 */
class OooO00o_2(
    val activity: EditProfileActivity,
    val image: ProfileEditViewModel.PhotoImage?,
    val popupRef: Ref.ObjectRef<BasePopupView>
) : OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        AvatarActionHandler.handleAvatarAction(activity, image, popupRef, position, text)
    }
}

/*
 * Handles taps on profile photo entries in the editor. A null image opens the picker and appends
 * the picked path to the view model's images list. An existing image opens a bottom list with
 * three entries: replace, delete and cancel. handleAvatarAction carries out a choice by its
 * position, and pickReplacementImage swaps an image for a newly picked one. Every change goes
 * through the view model's images list, followed by publishImages or replaceImage.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.BottomListPopupView
import kotlin.jvm.internal.Ref
import app.session.UserSession

class AvatarActionHandler(
    private val activity: EditProfileActivity
) : (Int, ProfileEditViewModel.PhotoImage?) -> Unit {

    override operator fun invoke(position: Int, image: ProfileEditViewModel.PhotoImage?) {
        if (image == null) {
            EditProfileActivity.selectImage(activity) { path ->
                val model = activity.viewModel
                val list = model.images
                // Only add the picked image when it is not already in the list
                if (list.firstOrNull { it.url == path } == null
                    && list.add(ProfileEditViewModel.PhotoImage(null, path))
                ) {
                    // publishImages runs only after an add, so picking a path that is already
                    // listed leaves the list and screen unchanged.
                    model.publishImages()
                }
            }
        } else {
            // The holder exists before the popup is built and is passed to the select listener,
            // which can then reach the popup once it is assigned.
            val popupRef = Ref.ObjectRef<BasePopupView>()
            val popupInfo = PopupInfo()
            popupRef.element = BottomListPopupView(activity).apply {
                setStringData("", arrayOf("替换照片", "删除照片", "取消"), null)
                // -1 leaves no entry shown as checked.
                setCheckedPosition(-1)
                setOnSelectListener(com.netease.nimlib.push.net.lbs.OooO00o_2(activity, image, popupRef))
                this.popupInfo = popupInfo
            }.also { it.show() }
        }
    }

    companion object {

        fun pickReplacementImage(
            activity: EditProfileActivity,
            image: ProfileEditViewModel.PhotoImage?
        ) {
            EditProfileActivity.selectImage(activity) { url ->
                activity.viewModel.replaceImage(image!!, url)
            }
        }

        fun handleAvatarAction(
            activity: EditProfileActivity,
            image: ProfileEditViewModel.PhotoImage?,
            popupRef: Ref.ObjectRef<BasePopupView>,
            position: Int,
            text: String?
        ) {
            when (position) {
                0 -> {
                    // Index 0 is treated as the avatar. Replacing it for a real-person-authed user
                    // first asks for confirmation, while any other image is picked and replaced at
                    // once. image must be non-null here, or !! throws.
                    if (activity.viewModel.images.indexOf(image!!) == 0 && UserSession.isRealPeopleAuthed()) {
                        XPopup.Builder(activity)
                            .asConfirm(
                                "确定更换头像？",
                                "请保证头像是真人认证的本人。盗用他人头像，将会失去真人认证资格，聊天搭讪也会受到限制。",
                                com.netease.nim.uikit.business.session.module.input.OooO_2<Any, Any>(2, activity, image)
                            )
                            .show()
                    } else {
                        EditProfileActivity.selectImage(activity) { url ->
                            activity.viewModel.replaceImage(image!!, url)
                        }
                    }
                }
                1 -> {
                    val model = activity.viewModel
                    val target = image!!
                    // Deletion needs at least two images; with size 1 nothing is removed and the
                    // toast asks the user to keep one.
                    val deleted = model.images.let { if (it.size > 1) {
                        it.remove(target)
                        model.publishImages()
                        true
                    } else false }
                    if (!deleted) {
                        ToastUtils.showShort("必须保留一个头像")
                    }
                }
                else -> popupRef.element?.dismiss()
            }
        }
    }
}

package com.zalmeza.sanaig.ui.main.profile.edit

class WechatInputCallback(
    private val activity: EditProfileActivity
) : (String) -> Unit {

    override operator fun invoke(text: String) {
        activity.viewModel.updateRequest.intro = text
        activity.setUserIntroText(text)
    }
}

/*
 * Stores the submitted text as the sign in updateRequest and shows it in the intro text view.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

class WechatInputCallback(
    private val activity: EditProfileActivity
) : (String) -> Unit {

    override operator fun invoke(text: String) {
        activity.viewModel.updateRequest.sign = text
        activity.setUserIntroText(text)
    }
}

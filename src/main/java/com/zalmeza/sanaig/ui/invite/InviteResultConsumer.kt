package com.zalmeza.sanaig.ui.invite

import com.zalmeza.sanaig.library.model.UserInvitationInfo
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

/**
 * Publishes request results; [mode] 0 posts the loaded invitation info,
 * any other value marks the binding as finished.
 */
class InviteResultConsumer(val viewModel: BindInviteCodeViewModel, val mode: Int) :
    ValueConsumer<Any> {

    override fun accept(item: Any) {
        // In the binding mode the item is ignored; only completion is reported.
        when (mode) {
            0 -> {
                // Mode 0 expects a UserInvitationInfo item; any other type throws
                // ClassCastException.
                val info = item as UserInvitationInfo
                viewModel.resultLiveData.postValue(BindInviteCodeViewState(invitationInfo = info))
            }
            else -> viewModel.resultLiveData.postValue(BindInviteCodeViewState(bindSuccess = true))
        }
    }
}

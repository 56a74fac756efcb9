package app.ui.action

import android.app.Activity
import app.api.ErrorConsumer
import autodispose2.AutoDispose
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.main.message.BlackListFragment
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import com.zalmeza.sanaig.ui.main.message.FavContactViewModel
import com.zalmeza.sanaig.ui.main.message.RemoveFromBlacklistCallback
import com.zalmeza.sanaig.ui.main.message.FavContactLoadedConsumer
import com.zalmeza.sanaig.ui.main.message.FavContactFunction

/** Dialog item click handler that runs one of several actions selected by [type]. */
class ActionDialogItemClickListener(
    val contextObj: Any,
    val requestCode: Int,
    val dataObj: Any,
    val type: Int
) : CustomAlertDialog.onSeparateItemClickListener {

    /**
     * Fixes type 0, so contextObj must be an Activity and dataObj an ImagePickerOption.
     */
    constructor(activity: Activity, requestCode: Int, option: ImagePickerOption) : this(
        activity, requestCode, option, 0
    )

    override fun onClick() {
        // Each type fixes the runtime classes of contextObj and dataObj; a mismatch throws
        // ClassCastException on click, not at construction.
        when (type) {
            0 -> {
                val activity = contextObj as Activity
                val option = dataObj as ImagePickerOption
                // requestCode is handed on with the activity and option.
                ImagePickerLauncher.OooO00o(activity, requestCode, option)
            }
            1 -> {
                val info = contextObj as NimUserInfo
                val fragment = dataObj as BlackListFragment
                // The NIM blacklist removal reports to a callback holding the fragment and
                // requestCode.
                NIMClient.getService(FriendService::class.java).removeFromBlackList(info.account)
                    .setCallback(RemoveFromBlacklistCallback(fragment, requestCode))
            }
            else -> {
                // Any type other than 0 or 1 lands here, with a FavContactFragment and a User.
                val fragment = contextObj as FavContactFragment
                val user = dataObj as User
                val viewModel = fragment.viewModel.value as FavContactViewModel
                // The user id is emitted on the IO scheduler and passed to FavContactFunction with
                // mode 1.
                val upstream = Observable.just(user.id)
                    .subscribeOn(Schedulers.io())
                    .flatMap(FavContactFunction(viewModel, 1))
                // Results come back on the main thread because the consumer works with the
                // fragment.
                val observed = upstream.observeOn(AndroidSchedulers.mainThread())
                // Bound to the fragment's dispose scope; errors go to ErrorConsumer with code 12.
                AutoDispose.autoDisposable(fragment.disposeScope()).apply(observed)
                    .subscribe(
                        FavContactLoadedConsumer(fragment, requestCode),
                        ErrorConsumer(12)
                    )
            }
        }
    }
}

/*
 * Handles a separate-item click in a custom alert dialog by running one of two actions chosen by
 * type. Type 1 removes the user's account from the blacklist and reports the result to the
 * blacklist fragment through a callback carrying requestCode. Any other type runs an IO-thread
 * request for a user id through FavContactFunction, observes it on the main thread and hands the
 * result or error to consumers tied to the fragment's lifecycle.
 */
package app.ui.action

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.api.ResultRouter
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.main.message.BlackListFragment
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import com.zalmeza.sanaig.ui.main.message.FavContactFunction
import com.zalmeza.sanaig.ui.main.message.FavContactLoadedConsumer
import com.zalmeza.sanaig.ui.main.message.RemoveFromBlacklistCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as AlipayAuthObservable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Dialog item click handler that runs one of several actions selected by [type]. */
class ActionDialogItemClickListener(
    val contextObj: Any,
    val requestCode: Int,
    val dataObj: Any,
    val type: Int
) : CustomAlertDialog.onSeparateItemClickListener {

    override fun onClick() {
        when (type) {
            1 -> {
                // contextObj and dataObj carry different types in each branch; if they do not
                // match type, these casts throw ClassCastException.
                val info = contextObj as NimUserInfo
                val fragment = dataObj as BlackListFragment
                NIMClient.getService(FriendService::class.java).removeFromBlackList(info.account)
                    .setCallback(RemoveFromBlacklistCallback(fragment, requestCode))
            }
            else -> {
                // Any type other than 1 lands here, with a FavContactFragment and a User.
                val fragment = contextObj as FavContactFragment
                val user = dataObj as User
                val viewModel = fragment.viewModel.value
                // just emits the single id, so flatMap runs exactly once.
                val upstream = AlipayAuthObservable.just(user.id)
                    .subscribeOn(Schedulers.io())
                    .flatMap(FavContactFunction(viewModel, 1))
                // The cast only changes the declared element type to Unit; it is unchecked at
                // runtime, so no value is converted.
                @Suppress("UNCHECKED_CAST")
                val observed = upstream.observeOn(AndroidSchedulers.mainThread()) as AlipayAuthObservable<Unit>
                // Bound to the fragment's lifecycle; errors go to ResultRouter with code 12, which
                // shows them.
                observed.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                    .subscribe(
                        FavContactLoadedConsumer(fragment, requestCode),
                        ResultRouter<Throwable, Any>(12)
                    )
            }
        }
    }
}

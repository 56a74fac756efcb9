/*
 * Routes LiveData emissions to the screen that should react to them, choosing the branch by an
 * integer code fixed at construction. Each branch casts target to the class it expects and the
 * emitted value to the matching state type, then updates loading indicators, toasts, adapters or
 * views. A code that does not match target or value type throws ClassCastException on the first
 * emission. Codes 0 to 6 each serve one screen. Any other code treats the value as a Throwable and
 * forwards it to MyCoinViewModel.
 */
package com.zalmeza.sanaig.ui.charge

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.api.AppError
import logging.ErrorLogger
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.ui.income.DiamondToCoinFragment
import com.zalmeza.sanaig.ui.income.DiamondToCoinViewState
import com.zalmeza.sanaig.ui.income.WithDrawListFragment
import com.zalmeza.sanaig.ui.income.WithDrawListViewState
import com.zalmeza.sanaig.ui.main.feed.FeedFragment
import com.zalmeza.sanaig.ui.main.feed.FeedViewState
import com.zalmeza.sanaig.ui.main.profile.AffinityState
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.profile.edit.AvatarActionHandler
import com.zalmeza.sanaig.ui.main.profile.edit.AvatarAdapter
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileActivity
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivity
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewState


/**
 * type picks the branch in onChanged, and target must be an instance of the class that branch
 * casts to.
 */
class ResultObserver(val type:Int, val target:Any): Observer<Any> {
    override fun onChanged(value: Any) {
        when(type){
            0->{
                // If error is set, it is toasted and the activity finishes whatever the finish
                // flag says. The finish flag is checked only when error is null.
                val target = this.target as UnlockRechargeActivity
                value as UnLockRechargeLimitViewModel.UiState
                if (value.loading) {
                    target.showLoading()
                } else {
                    target.dismissLoading()
                }

                value.error?.let {
                    ToastUtils.showShort(it.message)
                    target.finish()
                } ?: run {
                    if (value.finish) {
                        target.finish()
                    }
                }
            }
            1->{
                val target = this.target as DiamondToCoinFragment
                value as DiamondToCoinViewState
                // Loading is dismissed on every emission, including ones that carry neither an
                // error nor data.
                target.dismissLoading()

                // An InsufficientCoinsError shows a string resource in place of the error's own
                // message.
                value.error?.let {
                    when (it) {
                        is AppError.InsufficientCoinsError -> ToastUtils.showShort(R.string.insufficient_coins)
                        else -> ToastUtils.showShort(it.message)
                    }
                } ?: run {
                    // One emission may carry both a list and a coinSummary. The list is applied
                    // first, then the success toast shows the total amount and the host activity
                    // finishes. If the fragment is detached, activity is null and nothing
                    // finishes.
                    value.list?.let {
                        target.adapter.setList(it)
                    }
                    value.coinSummary?.let {
                        ToastUtils.showShort("兑换 ${it.totalAmount} 金币成功")
                        target.activity?.finish()
                    }
                }
            }
            2->{
                val target = this.target as WithDrawListFragment
                value as WithDrawListViewState
                target.dismissLoading()
                // Here error and list are not exclusive: a state carrying both shows the toast and
                // still replaces the list.
                value.error?.let {
                    ToastUtils.showShort(it.message)
                }
                value.list?.let {
                    target.adapter.setList(it)
                }
            }

            3->{
                val target = this.target as FeedFragment
                value as FeedViewState

                val isCache = value.isCache


                val list = value.items

                // Cached items replace the adapter contents without touching loading or the
                // refresh layout. Any error on a cached state is ignored.
                if (isCache) {
                    // The rows are cleared and notified before addData, because addData appends
                    // rather than replaces.
                    target.adapter.data.clear()
                    target.adapter.notifyDataSetChanged()
                    list?.let { target.adapter.addData(it) }
                } else {
                    // Every network result ends loading and both the refresh and load-more
                    // animations, before error or data is examined.
                    target.dismissLoading()
                    target.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    target.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

                    // On error, the current rows stay as they were. Only the log and the toast
                    // change.
                    value.error?.let {
                        ErrorLogger.AppLogger.error(it)
                        ToastUtils.showShort(it.message)
                    } ?: run {

                        // A reload replaces all rows. Otherwise the page is appended for
                        // load-more. A null list changes no rows in either case.
                        val isReload = value.isReload
                        val hasNext = value.hasNextPage
                        if (isReload) {
                            target.adapter.data.clear()
                            target.adapter.notifyDataSetChanged()

                            list?.let {
                                // An empty result or the last page calls setNoMoreData(true) on the
                                // refresh layout.
                                if (it.isEmpty()) {
                                    target.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                        .setNoMoreData(true)
                                    } else {
                                        if (!hasNext) {
                                            target.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                                .setNoMoreData(true)
                                        }
                                        // For example, a reload of 10 items with hasNextPage false
                                        // clears the old rows, disables further loading and adds
                                        // the 10 items.
                                        target.adapter.addData(it)
                                    }
                                }
                            } else {
                                // For example, a page of 5 items with hasNextPage true appends 5
                                // rows and leaves load-more enabled.
                                list?.let {
                                    if (it.isEmpty()) {
                                        val refreshLayout =
                                        target.requireView()
                                            .findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                        // Ends the refresh no sooner than 300 ms after it opened.
                                        refreshLayout.finishRefresh()
                                        target.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                            .setNoMoreData(true)
                                    } else {
                                        if (!hasNext) {
                                            target.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                                .setNoMoreData(true)
                                        }
                                        target.adapter.addData(it)
                                    }
                                }
                            }
                        }
                    }
            }
            4->{
                val target = this.target as ProfileFragment
                value as AuthSummary
                // All three conditions must hold. This branch only ever makes the view visible and
                // never hides it, so a later emission that fails the check leaves it shown.
                if (
                    value.realPeopleAuth
                    && value.realNameAuth
                    && UserSession.gender == Gender.FEMALE
                ) {
                    target.requireView().findViewById<TextView>(R.id.invite_my_code).visibility = View.VISIBLE
                    }
            }
            5->{
                val target = this.target as EditProfileActivity
                value as ProfileEditViewModel.ImagesEditModel
                // Each emission installs a new AvatarAdapter rather than updating the current one,
                // so scroll position and adapter state start over.
                target.findViewById<RecyclerView>(R.id.avatar_list)
                    .adapter = AvatarAdapter(
                    value.images,
                    value.canAdd,
                    AvatarActionHandler(target)
                )
            }
            6->{
                val target = this.target as ProfileActivity
                value as AffinityState
                // A null affinity leaves the previously set audioUrl unchanged.
                value.affinity?.let { it1 -> target.audioUrl = it1 }
            }
            else->{
                // The value must be a Throwable here. It is wrapped as the error of a fresh
                // MyCoinViewState and posted through the view model.
                val target = this.target as MyCoinViewModel
                target.postPayState(MyCoinViewState(error = value as Throwable))
            }
        }

    }
}

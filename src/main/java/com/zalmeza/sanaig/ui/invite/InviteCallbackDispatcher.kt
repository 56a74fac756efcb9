/*
 * Routes callbacks from RxJava (Consumer, Function, Predicate), refresh and load-more listeners, a
 * title bar, list item clicks, a confirm popup and a picker dismiss into screen-specific code. It
 * picks the branch from the integer kind and casts target to the matching screen, view model or
 * use case. A caller must build each instance with a kind and target that agree, because every
 * branch casts without checking and a mismatch throws ClassCastException. No state lives here:
 * each branch reads and writes only the target's own fields and LiveData. test, onConfirm,
 * onLoadMore, onDismiss and onRefresh behave the same for every kind.
 */
package com.zalmeza.sanaig.ui.invite

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.BillInfoNode
import app.billing.ItemListNode
import app.api.CallbackRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.netease.nim.uikit.api.NimUIKit
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.BillInfo
import com.zalmeza.sanaig.library.model.TaskAction
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserInvitationInfo
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.library.network.model.request.UpdateSource
import com.zalmeza.sanaig.library.network.model.request.VoiceSignRquest
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.main.message.AffinityContactFragment
import com.zalmeza.sanaig.ui.main.message.AffinityContactHandler
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewModel
import com.zalmeza.sanaig.ui.main.message.BlackListFragment
import com.zalmeza.sanaig.ui.main.message.FavContactFragment
import com.zalmeza.sanaig.ui.main.message.FavContactViewModel
import com.zalmeza.sanaig.ui.main.message.FavContactViewState
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.ui.main.profile.ProfileFragment
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioEventHandler
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecActivity
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel
import com.zalmeza.sanaig.ui.main.task.TaskActionViewModel
import com.zalmeza.sanaig.ui.main.task.TaskActionViewState
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragment
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryViewModel
import com.zalmeza.sanaig.ui.newuser.LocationHandler
import com.zalmeza.sanaig.ui.newuser.NewUserActivity
import com.zalmeza.sanaig.ui.newuser.NewUserViewModel
import com.zalmeza.sanaig.ui.setting.AboutActivity
import com.zalmeza.sanaig.ui.setting.LogoutActivity
import com.zalmeza.sanaig.ui.setting.LogoutClickHandler
import com.zalmeza.sanaig.ui.setting.WebCommonActivity
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityActivity
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityViewModel
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.usecase.LocationManager2
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import java.util.Calendar
import java.util.Date
import autodispose2.AutoDispose
import logging.ErrorLogger
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The casts of the input to List or Pair types are unchecked generics, so a wrong element type is
 * not caught here and fails only later, when an element is used.
 */
@Suppress("UNCHECKED_CAST")
class InviteCallbackDispatcher<T : Any, R : Any>(val kind: Int, val target: Any) : Consumer<T>, OnConfirmListener, Function<T, R>, OnLoadMoreListener,
        CommonTitleBar.OnTitleBarListener, OnRefreshListener, Predicate<T>, OnItemClickListener,
        picker.OnDismissListener {
    /**
     * Each kind expects a specific input type, and kinds 6 and 9 and the default branch ignore the
     * input entirely.
     */
    override fun accept(it: T) {
        when (kind) {
            0 -> {
                val it = it as UserInvitationInfo
                with(target as MyInviteCodeViewModel) {
                    // Posts a new state that holds only the invitation info, so loading is false
                    // and error is null.
                    resultLiveData.postValue(InviteCodeViewState(invitationInfo = it))
                }
            }
            5 -> {
                val it = it as List<User>
                with(target as FavContactViewModel) {
                    stateLiveData.postValue(FavContactViewState(userList = it))
                }
            }
            6 -> {
                with(target as ProfileFragment) {
                    startActivity(Intent(this.requireActivity(), InComeActivity::class.java))
                }
            }
            9 -> {
                with(target as TaskActionViewModel) {
                    // Stores the current time as a string under signInKey in the task cache, then
                    // posts a SIGN_IN state whose first argument is false.
                    val s = TimeUtils.getNowString()
                    taskCache.put(signInKey, s)
                    val a = TaskActionViewState(false, action = TaskAction.SIGN_IN)
                    viewState.postValue(a)
                }
            }
            12 -> {
                val it = it as Boolean
                with(target as NewUserActivity) {
                    // The permission result is stored whatever its value, before branching on it.
                    permissionRequested = it
                    if (it) {
                        // Removes the "nopermission" placeholder and shows the card only if that
                        // placeholder is currently in the container; otherwise the layout is left
                        // as it is.
                        findViewById<ConstraintLayout>(R.id.container).findViewWithTag<View>("nopermission")?.let {
                            findViewById<ConstraintLayout>(R.id.container).removeView(it)
                            findViewById<ConstraintLayout>(R.id.layout_card).visibility = View.VISIBLE
                        }

                        //开启定位
                        showLoading()
                        val locationManager = LocationManager2
                        val location = locationManager.location
                        // A cached location goes straight to loadNearbyUsers; without one, a
                        // location request is started and its result is handed to a
                        // LocationHandler bound to this activity.
                        if (location == null) {
                            ErrorLogger.log("start request location")
                            val handler = LocationHandler(this)
                            locationManager.requestLocation { handler.invoke(it) }
                        } else {
                            viewModel.loadNearbyUsers(location)
                        }
                    } else {
                        // When the permission is denied, the loading indicator is hidden and the
                        // no-permission view is shown.
                        dismissLoading()
                        showNoPermission()
                    }
                }
            }
            18 -> {
                val it = it as Pair<AffinityInfo, UserWechatInfo>
                with(target as SetSpecialWechatAffinityViewModel) {
                    stateLiveData.postValue(SetSpecialWechatAffinityViewModel.ViewState(false, affinityInfo = it.first, wechatInfo = it.second))
                }
            }
            else -> {
                // Any other kind clears the stored WeChat info through the companion call, but the
                // cast still requires target to be an AccountUseCase.
                with(target as AccountUseCase) {
                    AccountUseCase.saveWechatInfo(null)
                }
            }
        }
    }

    /**
     * The branch result is cast to R, so the caller must choose R to match the kind, or the cast
     * fails when the result is used.
     */
    override fun apply(it: T): R {
        when (kind) {
            2 -> {
                // Kind 2 ignores the input and switches to a fresh friend-list stream whose errors
                // are handled by AffinityContactHandler.
                return with(target as AffinityContactViewModel) {
                    userUseCase.fetchFriendList().onErrorResumeNext(AffinityContactHandler(this))
                } as R
            }
            8 -> {
                val it = it as String
                return with(target as ProfileAudioRecViewModel) {
                    // Kind 8 pairs the input string with recordStartMillis as the voice signature
                    // of a profile update. It then maps the response to the session user, which
                    // throws if the session holds no user info.
                    val rs = UpdateProfileRequest(source = UpdateSource.PROFILE).apply {
                        voiceSign = VoiceSignRquest(it, recordStartMillis)
                    }
                    userUseCase.updateProfile(rs).map { app.session.UserSession.userInfo!!.user }
                } as R
            }
            else -> {
                val it = it as List<BillInfo>
                return with(target as MyCoinHistoryViewModel) {
                    // An empty page returns empty sections rather than the accumulated ones, and
                    // it leaves page and sections untouched.
                    if (it.isEmpty()) {
                        MyCoinHistoryViewModel.ViewState(sections = emptyList(), reload = reload)
                    } else {
                        // Bills are grouped into day sections that are appended to sections.
                        // lastDay starts as the last existing section, so a page that continues
                        // the same day adds to that section.
                        var lastDay = sections.lastOrNull()
                        it.forEach {
                            val node = BillInfoNode(it)
                            val timestamp = node.billInfo.timestamp
                            // With no section yet, the comparison uses time 0, so any bill that is
                            // not on that calendar day opens a new section.
                            val lastTimestamp = lastDay?.timestamp ?: 0L
                            val c1 = Calendar.getInstance().apply {
                                time = Date(timestamp)
                            }
                            val c2 = Calendar.getInstance().apply {
                                time = Date(lastTimestamp)
                            }
                            // Two times share a section only when year, era and day of year match
                            // in the default time zone; for example, 23:50 and 00:10 on the next
                            // day land in separate sections.
                            if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)
                                    || c1.get(Calendar.ERA) != c2.get(Calendar.ERA)
                                    || c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR)) {
                                val day = ItemListNode(
                                        timestamp = node.billInfo.timestamp,
                                        items = arrayListOf<BaseNode>(node)
                                )
                                lastDay = day
                                sections.add(day)
                            } else {
                                lastDay?.items?.add(node)
                            }
                            // After the loop, page holds the last bill's timestamp minus one; for
                            // example, a last bill at 5000 leaves page at 4999.
                            this.page = it.timestamp - 1
                        }
                        // A copy of sections is posted, so later appends to sections do not change
                        // a state that has already been sent.
                        MyCoinHistoryViewModel.ViewState(sections = sections.toList(), reload = reload)
                    }
                } as R
            }
        }
    }

    /**
     * Ignores kind and the input, and passes an item only while both latitude and longitude are
     * set.
     */
    override fun test(it: T): Boolean {
        with(target as NewUserViewModel) {
            return latitude != null && longitude != null
        }
    }

    /** The cancel-account confirmation: GET /v1/account/cancel, then the local logout. */
    override fun onConfirm() {
        // Ignores kind. Errors from the cancel call go to CallbackRouter(9), and each result runs
        // ProfileAudioEventHandler(9) against the new AccountUseCase as a side effect. The
        // subscription is tied to the activity's scope so it is disposed with it; results go to
        // LogoutClickHandler and errors to ProfileActionHandler.
        with(target as LogoutActivity) {
            showLoading()
            val nim = AccountUseCase()
            val single = nim.api.api.cancelAccount()
            val observable = single.onErrorResumeNext(CallbackRouter(9)).toObservable()
            val chained = observable.doOnNext(ProfileAudioEventHandler(9, nim))
            chained.to(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(LogoutClickHandler(this), ProfileActionHandler(9, this))
        }
    }

    /**
     * Looks up the clicked user by position in the adapter's data and opens a peer-to-peer chat
     * with its imId. Kind 1 uses the affinity fragment's context, and any other kind uses the
     * favourites fragment's context.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        when (kind) {
            1 -> {
                with(target as AffinityContactFragment) {
                    val user = data[position] as User
                    NimUIKit.startP2PSession(this.context, user.imId)
                }
            }
            else -> {
                with(target as FavContactFragment) {
                    val user = data[position] as User
                    NimUIKit.startP2PSession(this.context, user.imId)
                }
            }
        }
    }

    /**
     * For every kind, only action 2 closes the target activity, and every other action is ignored.
     */
    override fun onClicked(titleBar: View?, action: Int, extra: String?) {
        when (kind) {
            7 -> {
                with(target as ProfileAudioRecActivity) {
                    if (action == 2) {
                        this.finish()
                    }
                }
            }
            14 -> {
                with(target as AboutActivity) {
                    if (action == 2) {
                        this.finish()
                    }
                }
            }
            else -> {
                with(target as WebCommonActivity) {
                    if (action == 2) {
                        this.finish()
                    }
                }
            }
        }
    }

    /**
     * Every kind reloads the black list on pull to refresh.
     */
    override fun onRefresh(smartRefresh: RefreshLayout) {
        when (kind) {
            else -> {
                with(target as BlackListFragment) {
                    loadBlackList()
                }
            }
        }
    }

    override fun onLoadMore(smartRefresh: RefreshLayout) {
        with(target as MyCoinHistoryFragment) {
            // Clearing reload before loadHistory means the ViewState built by apply for this page
            // carries reload false.
            val model = viewModel.value as MyCoinHistoryViewModel
            model.reload = false
            model.loadHistory()
        }
    }

    override fun onDismiss() {
        with(target as SetSpecialWechatAffinityActivity) {
            // The activity closes on dismiss only while idle is true.
            if (idle) {
                this.finish()
            }
        }
    }
}

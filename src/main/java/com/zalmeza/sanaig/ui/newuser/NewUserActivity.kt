/*
 * Shows nearby users as swipeable cards that are liked or ignored by a fling or a button. On start
 * it requests fine location permission unless it already has, and hands the result to
 * InviteCallbackDispatcher. LocationHandler passes a found location to NewUserViewModel, whose
 * usersLiveData is observed in onCreate. Every like or ignore logs an analytics event, and a like
 * also sends a hitting message over IM. Removing the top card updates the adapter and changes the
 * card and finish layouts once nothing is left.
 */
package com.zalmeza.sanaig.ui.newuser

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.callback2.UiEvent
import app.click.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.im.HittingSender2
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.income.IncomeItemClickListener
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.utils.ui.SwipeAdapterView
import java.util.LinkedHashMap
import java.util.Objects
import mehdi.sakout.fancybuttons.FancyButton
import logging.ErrorLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@Route(path = "/app/newuser")
class NewUserActivity : Hilt_NewUserActivity(), NewUserActionListener, SwipeAdapterView.FlingListener {
    /**
     * Keeps onStart from asking again while true; LocationHandler sets it back to false when no
     * location is obtained.
     */
    var permissionRequested = false
    private val noPermissionTag = "nopermission"

    /**
     * Inflated once on first use; showNoPermission adds it only while it has no parent, so
     * repeated calls never add it twice.
     */
    private val emptyView: View by lazy {
        View.inflate(this, R.layout.app_list_empty_view, null).apply { tag = noPermissionTag }
    }

    // 标题 TextView
    private val titleView: TextView by lazy {
        findViewById<CommonTitleBar>(R.id.titleBar).getCenterCustomView()
            .findViewById(R.id.tv_nav_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_activity_new_user
    }

    val cardAdapter = NewUserAdapter()
    val viewModel by viewModels<NewUserViewModel>()

    // Scales the view on the side the card is dragged toward by 1 + 0.2 * dragProgress
    override fun onDragProgress(view: View, dragProgress: Float) {
        val pictureSize = view.findViewById<ImageView>(R.id.pictureSize)

        val pictureSize2 = view.findViewById<ImageView>(R.id.pictureSize2)
        // A positive left offset scales pictureSize2 and anything else scales pictureSize; at
        // dragProgress 0.5 the chosen image grows to 1.1.
        if (view.left > 0) {
            pictureSize2.setScaleX(((1.0f + (0.2 * dragProgress)).toFloat()))
            pictureSize2.setScaleY(((1.0f + (0.2 * dragProgress)).toFloat()))
        } else {
            pictureSize.setScaleX(((1.0f + (0.2 * dragProgress)).toFloat()))
            pictureSize.setScaleY(((1.0f + (0.2 * dragProgress)).toFloat()))
        }
    }

    /**
     * Only FeedInfo data with a non-null user reaches likeUser; any other data is ignored.
     */
    override fun onCardLiked(data: Any?) {
        if (data != null && data is FeedInfo) {
            val user = (data).content.user
            if (user != null) {
                likeUser(user)
            }
        }
    }

    /**
     * The swipe happens first, and the bounds check keeps getItem from reading a position that is
     * no longer in the adapter.
     */
    override fun onIgnoreClick(adapter: NewUserAdapter, position: Int) {
        findViewById<SwipeAdapterView>(R.id.recyclerView).swipe(1)
        if (position < adapter.count) {
            val data = adapter.getItem(position)
            if (data is FeedInfo) {
                val user = (data).content.user
                if (user != null) {
                    ignoreUser(user)
                }
            }
        }
    }

    /**
     * The fling counterpart of onIgnoreClick, with the same FeedInfo and non-null user checks.
     */
    override fun onCardIgnored(data: Any?) {
        if (data != null && data is FeedInfo) {
            val user = (data).content.user
            if (user != null) {
                ignoreUser(user)
            }
        }
    }

    override fun onAdapterEmpty() {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleView!!.setText("她们在附近")
        findViewById<CommonTitleBar>(R.id.titleBar).getRightTextView().setText("跳过")

        // The fling listener and the adapter's action listener are both this activity, so flings
        // and button taps reach the same like and ignore paths.
        findViewById<SwipeAdapterView>(R.id.recyclerView).setFlingListener(this)
        cardAdapter.listener = this
        findViewById<SwipeAdapterView>(R.id.recyclerView).setAdapter(cardAdapter)
        findViewById<CommonTitleBar>(R.id.titleBar).setListener(UiEvent(28, this))
        val finishBtn = findViewById<FancyButton?>(R.id.button_finish)
        finishBtn!!.setOnClickListener(ClickRouter(17, this))
        // Observed with this activity as lifecycle owner, so view states arrive only while it is
        // started and stop on destroy.
        viewModel.usersLiveData.observe(this, ActivityResultObserver(12, this))
    }

    /**
     * Mirrors onIgnoreClick, with swipe(0) and likeUser.
     */
    override fun onLikeClick(adapter: NewUserAdapter, position: Int) {
        findViewById<SwipeAdapterView>(R.id.recyclerView).swipe(0)
        if (position < adapter.count) {
            val data = adapter.getItem(position)
            if (data is FeedInfo) {
                val user = (data).content.user
                if (user != null) {
                    likeUser(user)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The request repeats on every start until the flag is set, and AutoDispose ends the
        // subscription with scopeProvider's scope.
        if (!this.permissionRequested) {
            // Requests the location permission and handles the result on the main thread
            val requester = PermissionRequester(this)
            val source = requester.request("android.permission.ACCESS_FINE_LOCATION")
            Objects.requireNonNull(source, "source is null")
            val observable = source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.to(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(InviteCallbackDispatcher<Boolean, Any>(12, this))
        }
    }

    /**
     * Drops the top item at index 0 and refreshes the whole adapter.
     */
    override fun removeFirstObjectInAdapter(view: View?) {
        val cardAdapter = this.cardAdapter
        val items = cardAdapter.items
        if (!items.isEmpty()) {
            items.removeAt(0)
            cardAdapter.notifyDataSetChanged()
        }
        // This check runs whether or not an item was removed, so removing the only remaining card
        // changes the layouts at once.
        if (cardAdapter.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.layout_card).setVisibility(8)
            findViewById<ConstraintLayout>(R.id.layout_finish).setVisibility(0)
        }
    }

    /**
     * Hides the card layout and shows the shared empty view in its place.
     */
    fun showNoPermission() {
        ErrorLogger.log("no permission")
        findViewById<ConstraintLayout>(R.id.layout_card).visibility = View.GONE
        // 添加视图到布局
        if (emptyView.getParent() == null) {
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0
            )
            // Constrained from the bottom of titleBar to the bottom of the container, so the view
            // fills the area under the title bar.
            layoutParams.topToBottom = R.id.titleBar
            layoutParams.bottomToBottom = R.id.container

            findViewById<ConstraintLayout>(R.id.container).addView(emptyView, layoutParams)
            // The click listener is set only on the first insertion, together with adding the
            // view.
            findViewById<Button>(R.id.button_open_location).setOnClickListener(IncomeItemClickListener(5))
        }
    }

    // Logs the like event and sends a hitting message over IM
    private fun likeUser(user: User) {
        ErrorLogger.AppLogger.log("likeUser: " + user.id)
        val userId = user.id
        // user_id is sent only for a non-empty id; an empty id still logs the event, with no
        // attributes.
        val attributes: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        if (userId.length > 0) {
            attributes.put("user_id", userId)
        }
        AnalyticsTracker.logEvent("card_like_user", attributes)

        // Users without an imId are still logged but get no message, and the two no-op callbacks
        // discard the send's results.
        val yunXinId = user.imId
        if (yunXinId != null) {
            ErrorLogger.AppLogger.log("sendHitting")
            HittingSender2.sendHittingMessage(yunXinId,  NoOpAction, NoOpIntAction)
        }
    }

    // Logs the ignore event
    private fun ignoreUser(user: User) {
        ErrorLogger.AppLogger.log("ignoreUser: " + user.id)
        val userId = user.id
        val attributes: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        if (userId.length > 0) {
            attributes.put("user_id", userId)
        }
        AnalyticsTracker.logEvent("card_ignore_user", attributes)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}

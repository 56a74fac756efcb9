/*
 * Routes a task action received as the "action" extra and handles only daily sign-in. A sign-in
 * already recorded for the current day short-circuits to a finished state; otherwise the sign-in
 * API is called. The action is injected by ARouter on creation and whenever a new intent reaches
 * the running activity, and loadData then picks the branch. States go to the view model's
 * viewState LiveData, which the observer set up in onCreate dispatches.
 */
package com.zalmeza.sanaig.ui.main.task

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import app.callback2.UiEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalmeza.sanaig.library.model.TaskAction
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.invite.InviteCallbackDispatcher
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext
import logging.ErrorLogger
import com.alibaba.android.arouter.launcher.ARouter
import autodispose2.AutoDispose
import com.blankj.utilcode.util.TimeUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Date

@Route(path = "/app/task/router")
@AndroidEntryPoint
class TaskActionActivity : Hilt_TaskActionActivity() {

    @Autowired(name = "action")
    @JvmField
    var action: String? = null

    override fun getLayoutId(): Int {
        return 2131492944
    }

    private val viewModel: TaskActionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is attached before loadData runs, so states it posts, such as TODAY_FINISH,
        // pass through this observer.
        viewModel.viewState.observe(this, DispatchingObserver(14, this))
        ErrorLogger.AppLogger.log(action ?: "")
        loadData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before inject because the injector reads extras from getIntent(). A
        // new intent without an action extra leaves the previous action in place.
        setIntent(intent)
        // Injects the @Autowired extras of the new intent
        ARouter.getInstance()
        ARouter.getInstance().inject(this)
        loadData()
    }

    fun loadData() {
        // A null action leaves nothing to route, so the activity finishes. Any non-null action
        // other than sign-in posts UNKNOWN.
        if (action != null) {
            when (TextUtils.equals(action, TaskAction.SIGN_IN.value)) {
                true -> {
                    val date = viewModel.taskCache.getString(viewModel.signInKey)
                    var checkLastSignInTimeIsValid = false
                    if (date != null) {
                        val timeInMillis = try {
                            // An unparsable cached string becomes -1, a moment just before the
                            // epoch, so the day check below treats it as not today and sign-in
                            // proceeds.
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).time
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            -1L
                        }
                        // Signed in already when the last sign-in falls on today's date
                        val now = Calendar.getInstance()
                        now.time = Date(System.currentTimeMillis())
                        val last = Calendar.getInstance()
                        last.time = Date(timeInMillis)
                        // Both instants use the default time zone. For example, a last sign-in on
                        // day-of-year 45 and a current day 45 in the same year and era counts as
                        // done, while day 46 does not.
                        checkLastSignInTimeIsValid = now.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                                now.get(Calendar.ERA) == last.get(Calendar.ERA) &&
                                now.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR)
                    }
                    if (checkLastSignInTimeIsValid) {
                        viewModel.viewState.postValue(TaskActionViewState(action = TaskAction.TODAY_FINISH))
                        return
                    }

                    val signIn = viewModel.repository.api.signIn()
                    val mapped = ObservableOnErrorNext(signIn, androidx.constraintlayout.core.state.OooO0OO_2(17))
                    val handled = mapped.doOnNext(ProfileActionHandler(3, viewModel))
                    // AutoDispose binds the subscription to the view model's scope, not the
                    // activity's.
                    handled.to(AutoDispose.autoDisposable(viewModel))
                        .subscribe(InviteCallbackDispatcher<Unit, Any>(9, viewModel), UiEvent(24, viewModel))
                }
                false -> {viewModel.viewState.postValue(
                    TaskActionViewState(action = TaskAction.UNKNOWN)
                )}
            }
        } else {
            finish()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

/*
 * Routes many RxJava, popup and title-bar callbacks through one class, where the constructor's
 * type code decides what each interface method does. The one-argument apply wraps throwables with
 * AppError into Single or Observable errors, flattens list responses, checks phone text, pulls out
 * single fields, and builds task groups or the coin view state. accept logs errors or starts a
 * WeChat payment, and the two-argument apply pairs two results. Every result is cast to R without
 * a check, so each caller must use the type code whose output matches the R it declares.
 */
package app.api

import app.analytics.AnalyticsTracker
import android.view.View
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.TaskResponse
import com.zalmeza.sanaig.library.model.TaskStatus
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.ContactResponse
import com.zalmeza.sanaig.library.network.model.ListResponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.library.network.model.WeChatPayResponse
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewState
import com.zalmeza.sanaig.utils.PayHelper
import com.blankj.utilcode.util.StringUtils as NavigationState
import com.lxj.xpopup.interfaces.OnCancelListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.regex.Pattern
import logging.ErrorLogger
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import app.task.adapter.TaskGroup
import app.task.adapter.TaskItem

/**
 * One instance serves one role, chosen by its type code; a code that a method does not list falls
 * into that method's else branch, which casts the input to a fixed type.
 */
@Suppress("UNCHECKED_CAST")
class CallbackRouter<T : Any, R : Any>(val type: Int) : Function<T, R>,
    Consumer<T>,
    OnCancelListener, BiFunction<Any, Any, R>,
    CommonTitleBar.OnTitleBarListener,
    Predicate<T> {

    /**
     * Title-bar actions other than 3 are ignored.
     */
    override fun onClicked(view: View?, action: Int, content: String?) {
        // Action 3 is the right-hand text of the title bar
        if (action == 3) {
            AnalyticsTracker.logEvent("edit_profile", null)
            ARouterProvider.getInstance()
            ARouterProvider.getInstance().build("/app/user/profile_editor").navigation()
        }
    }

    /**
     * Code 11 and every unlisted code log the value as a Throwable, so any other input type throws
     * ClassCastException; only 14 expects a WeChatPayResponse.
     */
    override fun accept(t: T) {
        when (type) {
            11 -> ErrorLogger.log(t as Throwable)
            14 -> PayHelper.payWithWeChat(t as WeChatPayResponse)
            else -> ErrorLogger.log(t as Throwable)
        }
    }

    override fun apply(t: T): R {
        return when (type) {
            0 -> Single.error<Any>(AppError.from(t as Throwable))
            1 -> Observable.error<Any>(AppError.from(t as Throwable))
            2 -> Observable.fromIterable((t as ListResponse<Any>).items)
            3 -> Single.error<Any>(AppError.from(t as Throwable))
            4 -> Single.error<Any>(AppError.from(t as Throwable))
            5 -> Observable.error<Any>(AppError.from(t as Throwable))
            6 -> Single.error<Any>(AppError.from(t as Throwable))
            7 -> Single.error<Any>(AppError.from(t as Throwable))
            8 -> Single.error<Any>(AppError.from(t as Throwable))
            9 -> Single.error<Any>(AppError.from(t as Throwable))
            10 -> Single.error<Any>(AppError.from(t as Throwable))
            // Returns a Boolean instead of a stream: null or empty text gives false, and otherwise
            // the whole text must be exactly 11 digits, an allowed three-digit prefix followed by
            // eight more.
            15 -> {
                // Mainland China mobile number check
                val sequence = t as CharSequence?
                sequence != null && sequence.length > 0
                        && Pattern.matches(
                    "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$",
                    sequence
                )
            }
            // A null user list becomes an empty list, so callers never receive null.
            16 -> (t as ContactResponse).users ?: emptyList<Any>()
            19 -> (t as UploadResponse).fileName
            20 -> buildTaskGroups(t as TaskResponse)
            else -> {
                // Unlisted types expect a Pair of CoinSummary and a list.
                val (summary, list) = t as Pair<*, *>
                // Every unlisted code lands here, 13 included; the Pair built by the two-argument
                // apply with type 13 has this summary-and-list shape.
                MyCoinViewState(coinSummary = summary as CoinSummary, chargeList = list as List<Nothing>)
            }
        } as R
    }

    /**
     * Builds up to three groups, VIP, newbie and daily, and skips any list that is null or empty.
     * The VIP and newbie groups are appended in that order. The daily group goes last if a newbie
     * task is in progress; otherwise it is inserted at dailyIndex. Example: if a VIP task is in
     * progress and no newbie task is, dailyIndex is 1, giving VIP, daily, newbie.
     */
    private fun buildTaskGroups(task: TaskResponse): Pair<MutableList<TaskGroup>, Int?> {
        var inProgress = false
        val groups: MutableList<TaskGroup> = mutableListOf<TaskGroup>()
        // Position of the daily group when no newbie task is in progress
        var dailyIndex: Int
        val vipTasks = task.vip
        if (vipTasks != null && vipTasks.isNotEmpty()) {
            val temp = ArrayList<TaskItem>()
            dailyIndex = 0
            for (info in vipTasks) {
                // An in-progress VIP task moves the daily group behind the VIP group; without one
                // it goes first.
                if (info.status == TaskStatus.IN_PROGRESS) dailyIndex = 1
                temp.add(TaskItem(info))
            }
            val taskDesc = NavigationState.getString(2131821399)
            groups.add(
                TaskGroup
                    (temp, taskDesc)
            )
        } else {
            dailyIndex = 0
        }
        val newbieTasks = task.newbie
        if (newbieTasks != null && newbieTasks.isNotEmpty()) {
            val temp = ArrayList<TaskItem>()
            for (info in newbieTasks) {
                if (info.status == TaskStatus.IN_PROGRESS) inProgress = true
                temp.add(TaskItem(info))
            }
            val taskDesc = NavigationState.getString(2131821397)
            groups.add(
                TaskGroup
                    (temp, taskDesc)
            )
        }
        val dailyTasks = task.daily
        if (dailyTasks != null && dailyTasks.isNotEmpty()) {
            val temp = ArrayList<TaskItem>()
            for (info in dailyTasks) {
                temp.add(TaskItem(info))
            }
            val taskDesc = NavigationState.getString(2131821395)
            val dailyGroup = TaskGroup(temp, taskDesc)
            if (inProgress) {
                groups.add(dailyGroup)
            } else {
                // dailyIndex is 1 only when the VIP group was added, so the index never exceeds
                // the list size.
                groups.add(dailyIndex, dailyGroup)
            }
        }

        // The task count is passed through unchanged and may be null.
        return Pair(groups, task.taskCount)
    }

    override fun onCancel() {
        // Cancelling needs no further handling.
    }

    /**
     * Keeps null and every id except -1L; an input that is not a Long fails the cast.
     */
    override fun test(t: T): Boolean {
        val id = t as Long?
        return id == null || id != -1L
    }

    /**
     * Code 13 pairs a coin summary with its list; every other code expects an AffinityInfo and a
     * UserWechatInfo, in that order.
     */
    override fun apply(result: Any, t2: Any): R {
        return when (type) {
            13 -> Pair(result as CoinSummary, t2 as List<*>)
            else -> Pair(result as AffinityInfo, t2 as UserWechatInfo)
        } as R
    }
}

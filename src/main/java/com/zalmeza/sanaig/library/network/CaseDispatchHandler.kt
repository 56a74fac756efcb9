/*
 * Acts as one callback object whose behaviour is chosen by the caseId given at construction; it
 * implements six interfaces. The one-argument apply turns errors or response models into the
 * shapes callers use, including grouping task lists into titled sections. accept reports a
 * Throwable through ErrorHandler or a toast. test and the two-argument apply ignore caseId. Every
 * branch casts without checking, so a call with a value of the wrong type for its caseId throws
 * ClassCastException.
 */
package com.zalmeza.sanaig.library.network

import com.blankj.utilcode.util.ToastUtils
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.CoinSummary
import com.zalmeza.sanaig.library.model.G2Bill
import com.zalmeza.sanaig.library.model.TaskResponse
import com.zalmeza.sanaig.library.model.TaskStatus
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.ContactResponse
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.ui.mycoin.MyCoinUiState

import errors.ErrorHandler

import com.blankj.utilcode.util.StringUtils as StringResources

import tasks.TaskItem
import tasks.TaskSection

import o00Ooo00.OooOo00_2

import o00Ooo0o.o00O0O_2
import o00Ooo0o.o00Oo0
import o00Ooo0o.o0OoOo0_2

/**
 * 根据 caseId 分发多个小回调的实现。
 */
class CaseDispatchHandler(val caseId: Int) :
    o00O0O_2, o0OoOo0_2, o00O0o0o.OooOO0_2, o00O0o0o.OooOOO0_2, o00Ooo0o.o000oOoO_2, o00Oo0 {

    override fun OooO00o() {
        // 无需任何操作
    }

    /**
     * Dispatches on caseId. Any id without its own branch falls through to the coin-summary
     * mapping after the when, so such an id must receive a Pair.
     */
    override fun apply(t: Any?): Any? {
        when (caseId) {
            0 -> return ErrorConverter.ResultMapper.toResult(NetworkError.Companion, t as Throwable)
            1 -> return ErrorConverter.StateMapper.toState(NetworkError.Companion, t as Throwable)
            4 -> {
                val bill = t as G2Bill
                return if (bill.isValid) OooOo00_2.OooO(bill) else OooOo00_2.OooO0o(NetworkError.InvalidData)
            }
            // A null user list becomes an empty list, so callers never get null from this case.
            8 -> return (t as ContactResponse).users ?: emptyList<User>()
            10 -> return (t as AffinityInfo).tiers
            11, 12 -> return (t as UploadResponse).url
            13 -> {
                val response = t as TaskResponse
                val sections = ArrayList<TaskSection>()
                var secondaryInProgress = false
                // 第一组含进行中的任务时，第三组插在它之后
                var insertIndex = 0
                val primaryTasks = response.primaryTasks
                if (!primaryTasks.isNullOrEmpty()) {
                    val items = ArrayList<TaskItem>()
                    for (info in primaryTasks) {
                        if (info.status == TaskStatus.IN_PROGRESS) {
                            // This is only set inside the first group's loop, so insertIndex stays
                            // 0 when the first group is empty or has nothing in progress.
                            insertIndex = 1
                        }
                        items.add(TaskItem(info))
                    }
                    val title = StringResources.getString(2131821401)
                    sections.add(TaskSection(items, title))
                }
                val secondaryTasks = response.secondaryTasks
                if (!secondaryTasks.isNullOrEmpty()) {
                    val items = ArrayList<TaskItem>()
                    for (info in secondaryTasks) {
                        if (info.status == TaskStatus.IN_PROGRESS) {
                            secondaryInProgress = true
                        }
                        items.add(TaskItem(info))
                    }
                    val title = StringResources.getString(2131821399)
                    sections.add(TaskSection(items, title))
                }
                val otherTasks = response.otherTasks
                if (!otherTasks.isNullOrEmpty()) {
                    val items = ArrayList<TaskItem>()
                    for (info in otherTasks) {
                        items.add(TaskItem(info))
                    }
                    val title = StringResources.getString(2131821397)
                    val section = TaskSection(items, title)
                    // For first group P, second S and other O: if only P has a task in progress,
                    // the order is P, O, S. If nothing is in progress, it is O, P, S. If S has one
                    // in progress, O is appended, giving P, S, O.
                    if (secondaryInProgress) {
                        sections.add(section)
                    } else {
                        sections.add(insertIndex, section)
                    }
                }
                // The second value is the response's own count, not the number of sections built.
                return Pair(sections, response.count)
            }
        }
        val pair = t as Pair<*, *>
        val summary = pair.component1() as CoinSummary
        val list = pair.component2() as List<*>
        return MyCoinUiState(null, summary, list, 3)
    }

    override fun accept(t: Any?) {
        when (caseId) {
            // Ids 2 and 3 go to the shared ErrorHandler. Every other id toasts the throwable's
            // message, which may be null.
            2, 3 ->
                ErrorHandler.handle(t as Throwable)
            else ->
                ToastUtils.showShort((t as Throwable).message)
        }
    }

    override fun onCancel() {
        // 取消时无需处理
    }

    /**
     * Passes null and every value except -1, so only -1 is filtered out.
     */
    override fun test(t: Any?): Boolean {
        val value = t as Long?
        return value == null || value != -1L
    }

    override fun apply(t: Any?, u: Any?): Any? {
        return Pair(t as AffinityInfo, u as UserWechatInfo)
    }
}

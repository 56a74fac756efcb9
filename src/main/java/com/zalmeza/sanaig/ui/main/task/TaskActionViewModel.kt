/*
 * Holds the repository, a disk cache named "task" and the LiveData that TaskActionActivity
 * observes.
 */
package com.zalmeza.sanaig.ui.main.task

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import app.api.FileRepository
import app.session.UserSession
import com.blankj.utilcode.util.CacheDiskUtils

class TaskActionViewModel(val repository: FileRepository) : BaseViewModel() {

    val taskCache: CacheDiskUtils = CacheDiskUtils.getInstance("task")
    val viewState = MutableLiveData<TaskActionViewState>()
    /**
     * The key is fixed at construction, so it keeps the account id current at that moment.
     */
    val signInKey = "kSignIn" + UserSession.accountId
}

package com.zalmeza.sanaig.ui.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import autodispose2.autoDispose
import com.zalmeza.sanaig.base.AutoDisposeViewModel
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.usecase.AccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession

/**
 * User state comes from UserSession rather than being held here.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    val userUseCase: AccountUseCase
) : AutoDisposeViewModel() {

    val userLiveData: LiveData<User> by lazy {
        // Follows UserSession.user for as long as this view model lives.
        val liveData = MutableLiveData<User>()
        UserSession.user.autoDispose(this).subscribe { liveData.postValue(it) }
        liveData
    }
    val statusLiveData: MutableLiveData<ProfileViewState> by lazy {
        MutableLiveData()
    }
    val resultLiveData: MutableLiveData<AffinityState> by lazy {
        MutableLiveData()
    }
    val authSummary = MutableLiveData<AuthSummary>()

    /**
     * The load goes to statusLiveData (loading, then the user or the error). The session user is
     * replaced by the use case when the id is the session's own, which flows back through
     * userLiveData.
     */
    fun fetchUser(userId: String) {
        userUseCase.fetchUserProfile(userId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(ProfileActionHandler(0, this))
            .autoDispose(this)
            .subscribe({
                statusLiveData.postValue(ProfileViewState(user = it))
            }, {
                statusLiveData.postValue(ProfileViewState(error = it))
            })
    }
}

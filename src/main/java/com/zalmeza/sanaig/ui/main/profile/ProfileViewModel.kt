package com.zalmeza.sanaig.ui.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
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
        // This subscribes to UserSession.user only while observed.
        LiveDataReactiveStreams.fromPublisher(UserSession.user)
    }
    val statusLiveData: MutableLiveData<ProfileViewState> by lazy {
        MutableLiveData()
    }
    val resultLiveData: MutableLiveData<AffinityState> by lazy {
        MutableLiveData()
    }
    val authSummary = MutableLiveData<AuthSummary>()

    /**
     * On success the session user is replaced, which flows back through userLiveData. Errors are
     * ignored.
     */
    fun fetchUser(userId: String) {
        userUseCase.fetchUserProfile(userId)
            .subscribeOn(Schedulers.io())
            .doFinally { }
            .autoDispose(this)
            .subscribe({
                UserSession.updateUser(it)
                authSummary.postValue(it.authSummary)
            }, {
            })
    }
}

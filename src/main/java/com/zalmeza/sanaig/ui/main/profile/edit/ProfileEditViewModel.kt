/*
 * Holds the profile edit page's state: a shared UpdateProfileRequest, the LiveData streams the
 * page observes, and the mutable images list that the helper classes read and write. On
 * construction it takes the cached session user, subscribes on the io scheduler and hands the user
 * to UserPhotosHandler type 1, which fills images and publishes them. Each edit to the list is
 * pushed out as a new ImagesEditModel.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import autodispose2.AutoDispose
import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.AuthSummary
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.library.network.model.request.UpdateSource
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession

/**
 * 编辑页模型
 */
class ProfileEditViewModel(val userUseCase: AccountUseCase) : BaseViewModel() {
    /**
     * ProfileSaveStep sets avatars on this same object before sending it, so the values persist
     * across saves.
     */
    val updateRequest = UpdateProfileRequest(source = UpdateSource.PROFILE)

    val userLiveData = MutableLiveData<User>()
    val authLiveData = MutableLiveData<AuthSummary>()
    val pageStateLiveData = MutableLiveData<EditPageState>()
    val wechatInfoLiveData = MutableLiveData<UserWechatInfo>()
    val imagesLiveData = MutableLiveData<ImagesEditModel>()
    /**
     * ProfileImageLoader uploads this list in order. publishImages wraps this same list object,
     * not a copy.
     */
    val images = ArrayList<PhotoImage>()

    init {
        // With no cached session user nothing is loaded, and images stays empty.
        UserSession.userInfo?.user?.let {
            val observable = Observable.just(it)
                .subscribeOn(Schedulers.io())
            // The subscription is scoped to this view model through AutoDispose.
            observable.to(AutoDispose.autoDisposable(this))
                .subscribe(UserPhotosHandler(this, 1))
        }
    }

    fun publishImages() {
        imagesLiveData.postValue(ImagesEditModel(images))
    }

    fun replaceImage(oldImage: PhotoImage, url: String) {
        // indexOf uses data class equality, so the first photo with the same id and url is the one
        // replaced.
        val index = images.indexOf(oldImage)
        if (index > -1) {
            images.removeAt(index)
            // The replacement has a null id, which makes ProfileImageLoader upload it. For
            // example, replacing index 2 keeps the new photo at index 2.
            images.add(index, PhotoImage(url = url))
            publishImages()
        }
    }

    data class ImagesEditModel(
        val images: List<PhotoImage>,
        val canAdd: Boolean = images.size < 4
    )

    data class PhotoImage(val id: String? = null, val url: String)

    data class EditPageState(
        val loading: Boolean,
        val finish: Boolean,
        val message: String?
    )
}

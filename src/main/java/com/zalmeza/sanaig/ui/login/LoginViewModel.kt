package com.zalmeza.sanaig.ui.login

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import app.api.AppError
import app.session.UserSession
import autodispose2.AutoDispose
import com.blankj.utilcode.util.Utils
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserStage
import com.zalmeza.sanaig.library.network.model.UploadResponse
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.usecase.AccountUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Drives the login flow: routing goes out on navigationState, and user input comes in through the
 * subjects, whose pipelines are wired up in init.
 */
class LoginViewModel(val userUseCase: AccountUseCase) : BaseViewModel() {

    val navigationState = MutableLiveData<LoginViewState>()
    /** Loading and errors of the phone / WeChat page. */
    val eventLiveData = MutableLiveData<LoginActionViewState>()
    /** Loading, errors and countdown restarts of the verify page. */
    var uiState = MutableLiveData<LoginVerifyViewState?>();
    /** Loading and errors of the basic info page. */
    val messageEvents = MutableLiveData<LoginActionViewState?>()

    /**
     * The user of a WeChat login; BasicInfo prefills nickname, gender and avatar from it.
     */
    var user: User? = null
    var profileRequired = false
    var phoneRequired = false
    /**
     * The number the last code was sent to; the code, a resend and a phone binding use it.
     */
    var phoneNumber: String? = null
    /**
     * Stays null until BirthdayPickerListener.accept creates it. After that the same request
     * object is reused.
     */
    var updateProfileRequest: UpdateProfileRequest? = null
    /** Phone number from the login / bind page: sends a code, then shows the verify page. */
    val phoneSubject = PublishSubject.create<String>()
    /** The typed code: logs in (or binds the phone of a WeChat account). */
    val codeSubject = PublishSubject.create<String>()
    /** Resend on the verify page (the phone number). */
    val provinceSubject = PublishSubject.create<String>()
    /** Back on the verify page. */
    val profileSubject = PublishSubject.create<Unit>()
    /** The code WeChat's auth returned: logs in with WeChat. */
    val genderSubject = PublishSubject.create<String>()
    /** The avatar (a local path or a WeChat URL) of the basic info page: uploads it, then saves the profile. */
    val cityNameSubject = PublishSubject.create<String>()
    /** The basic info page without an avatar: saves the profile. */
    val cancelSubject = PublishSubject.create<Unit>()

    /**
     * postValue may be called from any thread and is delivered on the main thread. If several
     * values are posted before delivery, only the last one arrives.
     */
    fun postUiState(state: LoginVerifyViewState?) {
        uiState.postValue(state)
    }

    /**
     * This has side effects: it sets profileRequired and phoneRequired but never clears them. A
     * phone requirement always implies a profile requirement.
     */
    fun stateFor(stage: UserStage): LoginViewState {
        return when (stage) {
            // INITIALIZED maps to an empty route name.
            UserStage.INITIALIZED -> LoginViewState("")
            UserStage.NONE -> LoginViewState("LoginHome")
            UserStage.PROFILE_REQUIRED -> {
                profileRequired = true
                LoginViewState("BasicInfo")
            }

            UserStage.PHONE_NUMBER_REQUIRED -> {
                phoneRequired = true
                profileRequired = true
                LoginViewState("BindPhone")
            }
        }
    }

    fun postNavigation(state: LoginViewState) {
        navigationState.postValue(state)
    }

    /** A user that has reached INITIALIZED finishes the login (IM login, LoginCompletedEvent). */
    private fun loginIfInitialized(user: User, method: String) {
        if (user.stage == UserStage.INITIALIZED) {
            AccountUseCase.login(method, profileRequired)
        }
    }

    /**
     * A local file is uploaded as it is. A WeChat avatar (an http URL) is downloaded to the cache
     * first, since the server takes only uploaded files as avatars.
     */
    private fun uploadAvatar(fileUrl: String): Observable<UploadResponse> {
        return if (fileUrl.startsWith("http")) {
            Observable.fromCallable {
                val file = File(Utils.getApp().cacheDir, "wechat_avatar.jpeg")
                OkHttpClient().newCall(Request.Builder().url(fileUrl).build()).execute().use {
                    file.writeBytes(it.body!!.bytes())
                }
                file
            }.flatMap { userUseCase.uploadFile(it, "image/jpeg") }
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
            // Unknown or missing extensions fall back to image/jpeg. For example, "a.png"
            // gives "image/png", while "photo" with no extension gives "image/jpeg".
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
            userUseCase.uploadFile(File(fileUrl), mimeType)
        }
    }

    /** A failed profile step is reported on the message events and ends without a user. */
    private fun profileStepFailed(e: Throwable): Observable<User> {
        messageEvents.postValue(LoginActionViewState(AppError.from(e), false))
        return Observable.empty()
    }

    /** Ends a profile step: loading stops, a complete account logs in, and the next screen follows its stage. */
    private fun finishProfileStep(users: Observable<User>) {
        users.doOnNext { messageEvents.postValue(LoginActionViewState(null, false)) }
            .doAfterNext { loginIfInitialized(it, if (phoneRequired) "wechat" else "sms") }
            .map { stateFor(it.stage) }
            .to(AutoDispose.autoDisposable(this))
            .subscribe { postNavigation(it) }
    }

    /** Saves the pending profile request; emits the saved user. */
    private fun saveProfile(request: UpdateProfileRequest): Observable<User> {
        return userUseCase.updateProfile(request).map { UserSession.userInfo!!.user }
    }

    /**
     * Property initializers run before this block, so every subject already exists when its
     * pipeline is built here.
     */
    init {
        val stageName = UserSession.userInfo?.user?.stage?.toString() ?: ""
        val stage = UserStage.fromName(stageName)
        // Without an access token the user always starts on the login home screen.
        val current = if (UserSession.accessToken.isEmpty()) UserStage.NONE else stage
        // LiveData keeps the latest value, so observers attached after construction still receive
        // this first route.
        postNavigation(stateFor(current))

        // Each input subject feeds a pipeline bound to this view model's scope. A failed request
        // is shown on the page's LiveData and ends in an empty stream, so the pipeline lives on.
        val scheduler = Schedulers.io()

        phoneSubject.observeOn(scheduler)
            .doOnNext {
                phoneNumber = it
                eventLiveData.postValue(LoginActionViewState(null, true))
            }
            .flatMap { phone ->
                userUseCase.sendVerifyCode(phone).onErrorResumeNext { e: Throwable ->
                    eventLiveData.postValue(LoginActionViewState(AppError.from(e), false))
                    Observable.empty()
                }
            }
            .doOnNext { eventLiveData.postValue(LoginActionViewState(null, false)) }
            .map { LoginViewState("VerifyCode", canBack = true) }
            .to(AutoDispose.autoDisposable(this))
            .subscribe { postNavigation(it) }

        codeSubject.observeOn(scheduler)
            .doOnNext { postUiState(LoginVerifyViewState(null, true, false)) }
            .flatMap { code ->
                val phone = phoneNumber ?: ""
                // A WeChat account binds the number; everyone else logs in with it.
                val request = if (phoneRequired) userUseCase.bindPhoneNumber(phone, code)
                else userUseCase.loginSms(phone, code)
                request.onErrorResumeNext { e: Throwable ->
                    postUiState(LoginVerifyViewState(AppError.from(e), false, false))
                    Observable.empty()
                }
            }
            .doOnNext { postUiState(LoginVerifyViewState(null, false, false)) }
            .doAfterNext { loginIfInitialized(it, if (phoneRequired) "wechat" else "sms") }
            .map { stateFor(it.stage) }
            .to(AutoDispose.autoDisposable(this))
            .subscribe { postNavigation(it) }

        provinceSubject.observeOn(scheduler)
            .doOnNext { postUiState(LoginVerifyViewState(null, true, false)) }
            .flatMap { phone ->
                userUseCase.sendVerifyCode(phone).onErrorResumeNext { e: Throwable ->
                    postUiState(LoginVerifyViewState(AppError.from(e), false, false))
                    Observable.empty()
                }
            }
            // A sent code restarts the countdown.
            .map(ProfileActionHandler<Unit, LoginVerifyViewState>(0))
            .to(AutoDispose.autoDisposable(this))
            .subscribe { postUiState(it) }

        // Unlike the other subjects, profileSubject is used without the background scheduler step.
        profileSubject.map { LoginViewState("", isBack = true) }
            .to(AutoDispose.autoDisposable(this))
            .subscribe { postNavigation(it) }

        genderSubject.observeOn(scheduler)
            .filter { it.isNotBlank() }
            .doOnNext { eventLiveData.postValue(LoginActionViewState(null, true)) }
            .flatMap { code ->
                userUseCase.loginWechat(code).onErrorResumeNext { e: Throwable ->
                    eventLiveData.postValue(LoginActionViewState(AppError.from(e), false))
                    Observable.empty()
                }
            }
            .doOnNext {
                user = it
                eventLiveData.postValue(LoginActionViewState(null, false))
            }
            .doAfterNext { loginIfInitialized(it, "wechat") }
            .map { stateFor(it.stage) }
            .to(AutoDispose.autoDisposable(this))
            .subscribe { postNavigation(it) }

        finishProfileStep(
            cityNameSubject.observeOn(scheduler)
                .doOnNext { messageEvents.postValue(LoginActionViewState(null, true)) }
                .flatMap { fileUrl ->
                    uploadAvatar(fileUrl)
                        .flatMap { response ->
                            // The uploaded file becomes the avatar of the pending profile request.
                            val request = updateProfileRequest ?: UpdateProfileRequest().also { updateProfileRequest = it }
                            request.avatars = listOf(response.fileName)
                            saveProfile(request)
                        }
                        .onErrorResumeNext(::profileStepFailed)
                }
        )

        finishProfileStep(
            cancelSubject.observeOn(scheduler)
                .doOnNext { messageEvents.postValue(LoginActionViewState(null, true)) }
                .flatMap {
                    // With no pending profile request, this completes without emitting.
                    val request = updateProfileRequest
                    if (request == null) Observable.empty() else saveProfile(request)
                        .onErrorResumeNext(::profileStepFailed)
                }
        )
    }
}

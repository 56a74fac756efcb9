package com.zalmeza.sanaig.ui.login

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserStage
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.usecase.AccountUseCase
import functions.SharedFunctions
import io.reactivex.rxjava3.internal.operators.observable.OooOOO0_2
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.subjects.PublishSubject
import autodispose2.AutoDispose
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.UserSession

/**
 * Drives the login flow: routing goes out on navigationState, and user input comes in through the
 * subjects, whose pipelines are wired up in init.
 */
class LoginViewModel(val userUseCase: AccountUseCase) : BaseViewModel() {

    val navigationState = MutableLiveData<LoginViewState>()
    val eventLiveData = MutableLiveData<LoginActionViewState>()
    var uiState = MutableLiveData<LoginVerifyViewState?>();
    val messageEvents = MutableLiveData<LoginActionViewState?>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    var profileRequired = false
    var phoneRequired = false
    /**
     * The local stageName in init shadows this property, so init leaves it null.
     */
    var stageName: String? = null
    /**
     * Stays null until BirthdayPickerListener.accept creates it. After that the same request
     * object is reused.
     */
    var updateProfileRequest: UpdateProfileRequest? = null
    val phoneSubject = PublishSubject.create<String>()
    val codeSubject = PublishSubject.create<String>()
    val provinceSubject = PublishSubject.create<String>()
    val profileSubject = PublishSubject.create<Unit>()
    val genderSubject = PublishSubject.create<String>()
    val cityNameSubject = PublishSubject.create<String>()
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
            // INITIALIZED maps to an empty route name. Every stage uses 6, false, false.
            UserStage.INITIALIZED -> LoginViewState(6, "", false, false)
            UserStage.NONE -> LoginViewState(6, "LoginHome", false, false)
            UserStage.PROFILE_REQUIRED -> {
                profileRequired = true
                LoginViewState(6, "BasicInfo", false, false)
            }

            UserStage.PHONE_NUMBER_REQUIRED -> {
                phoneRequired = true
                profileRequired = true
                LoginViewState(6, "BindPhone", false, false)
            }
        }
    }

    fun postNavigation(state: LoginViewState) {
        navigationState.postValue(state)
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

        // Each input subject feeds a pipeline bound to this view model's scope.
        val scheduler = Schedulers.io()

        val phoneSource = phoneSubject.subscribeOn(scheduler).doOnNext(LoginViewModelCallbacks(this, 0))
            .flatMap(LoginViewModelFunctions(this, 2))
        val phoneStream = ObservableMap(phoneSource.doOnNext(LoginViewModelActions(this, 4)), SharedFunctions(12))
        AutoDispose.autoDisposable(this).apply(phoneStream).subscribe(LoginViewModelFunctions(this, 7))

        val codeSource = codeSubject.subscribeOn(scheduler).doOnNext(LoginViewModelCallbacks(this, 7))
            .flatMap(LoginViewModelOperators(this, 8))
        val codeStream = ObservableMap(
            OooOOO0_2(codeSource.doOnNext(LoginViewModelActions(this, 6)), LoginViewModelFunctions(this, 8)),
            LoginViewModelCallbacks(this, 8)
        )
        AutoDispose.autoDisposable(this).apply(codeStream).subscribe(LoginViewModelOperators(this, 0))

        val provinceSource = provinceSubject.subscribeOn(scheduler).doOnNext(LoginViewModelActions(this, 0))
            .flatMap(LoginViewModelFunctions(this, 0))
        val provinceStream = ObservableMap(provinceSource, LoginStreamFunctions(0))
        AutoDispose.autoDisposable(this).apply(provinceStream).subscribe(LoginViewModelOperators(this, 1))

        // Unlike the other subjects, profileSubject is used without the background scheduler step.
        val profileStream = ObservableMap(profileSubject, SharedFunctions(11))
        AutoDispose.autoDisposable(this).apply(profileStream).subscribe(LoginViewModelFunctions(this, 1))

        val genderSource = ObservableMap(
            ObservableFilter(genderSubject.subscribeOn(scheduler), LoginViewModelCallbacks(this, 1)),
            LoginViewModelOperators(this, 2)
        )
        val genderMapped = genderSource.doOnNext(LoginViewModelActions(this, 1))
            .flatMap(LoginViewModelCallbacks(this, 2))
        val genderStream = ObservableMap(
            OooOOO0_2(genderMapped.doOnNext(LoginViewModelOperators(this, 3)), LoginViewModelActions(this, 2)),
            LoginViewModelFunctions(this, 3)
        )
        AutoDispose.autoDisposable(this).apply(genderStream).subscribe(LoginViewModelCallbacks(this, 3))

        val cityNameSource = cityNameSubject.subscribeOn(scheduler).doOnNext(LoginViewModelOperators(this, 4))
            .flatMap(LoginViewModelActions(this, 3))
        val cityNameStream = ObservableMap(
            OooOOO0_2(cityNameSource, LoginViewModelFunctions(this, 4)).doOnNext(LoginViewModelCallbacks(this, 4)),
            LoginViewModelOperators(this, 5)
        )
        AutoDispose.autoDisposable(this).apply(cityNameStream).subscribe(LoginViewModelFunctions(this, 5))

        val cancelSource = cancelSubject.subscribeOn(scheduler).doOnNext(LoginViewModelCallbacks(this, 5))
            .flatMap(LoginViewModelOperators(this, 6))
        val cancelStream = ObservableMap(
            OooOOO0_2(cancelSource, LoginViewModelActions(this, 5)).doOnNext(LoginViewModelFunctions(this, 6)),
            LoginViewModelCallbacks(this, 6)
        )
        AutoDispose.autoDisposable(this).apply(cancelStream).subscribe(LoginViewModelOperators(this, 7))
    }
}

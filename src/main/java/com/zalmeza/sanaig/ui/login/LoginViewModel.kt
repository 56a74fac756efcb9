package com.zalmeza.sanaig.ui.login

import androidx.lifecycle.MutableLiveData
import com.zalmeza.sanaig.base.BaseViewModel
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserStage
import com.zalmeza.sanaig.library.network.model.request.UpdateProfileRequest
import com.zalmeza.sanaig.usecase.AccountUseCase
import functions.SharedFunctions
import io.reactivex.rxjava3.internal.operators.observable.OooOOO0_2
import io.reactivex.rxjava3.internal.operators.observable.OooOOO_2
import io.reactivex.rxjava3.internal.operators.observable.Oooo000_2
import io.reactivex.rxjava3.internal.operators.observable.o0ooOOo_2
import io.reactivex.rxjava3.subjects.OooO0O0_2
import rxscope.RxScope
import schedulers.AppSchedulers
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
    val phoneSubject = OooO0O0_2<String>()
    val codeSubject = OooO0O0_2<String>()
    val provinceSubject = OooO0O0_2<String>()
    val profileSubject = OooO0O0_2<Unit>()
    val genderSubject = OooO0O0_2<String>()
    val cityNameSubject = OooO0O0_2<String>()
    val cancelSubject = OooO0O0_2<Unit>()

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
        val scheduler = AppSchedulers.background

        val phoneSource = OooOOO_2(phoneSubject.OooOOO(scheduler), LoginViewModelCallbacks(this, 0))
            .OooO0oO(LoginViewModelFunctions(this, 2))
        val phoneStream = o0ooOOo_2(OooOOO_2(phoneSource, LoginViewModelActions(this, 4)), SharedFunctions(12))
        RxScope.of(this).bind(phoneStream).subscribe(LoginViewModelFunctions(this, 7))

        val codeSource = OooOOO_2(codeSubject.OooOOO(scheduler), LoginViewModelCallbacks(this, 7))
            .OooO0oO(LoginViewModelOperators(this, 8))
        val codeStream = o0ooOOo_2(
            OooOOO0_2(OooOOO_2(codeSource, LoginViewModelActions(this, 6)), LoginViewModelFunctions(this, 8)),
            LoginViewModelCallbacks(this, 8)
        )
        RxScope.of(this).bind(codeStream).subscribe(LoginViewModelOperators(this, 0))

        val provinceSource = OooOOO_2(provinceSubject.OooOOO(scheduler), LoginViewModelActions(this, 0))
            .OooO0oO(LoginViewModelFunctions(this, 0))
        val provinceStream = o0ooOOo_2(provinceSource, LoginStreamFunctions(0))
        RxScope.of(this).bind(provinceStream).subscribe(LoginViewModelOperators(this, 1))

        // Unlike the other subjects, profileSubject is used without the background scheduler step.
        val profileStream = o0ooOOo_2(profileSubject, SharedFunctions(11))
        RxScope.of(this).bind(profileStream).subscribe(LoginViewModelFunctions(this, 1))

        val genderSource = o0ooOOo_2(
            Oooo000_2(genderSubject.OooOOO(scheduler), LoginViewModelCallbacks(this, 1)),
            LoginViewModelOperators(this, 2)
        )
        val genderMapped = OooOOO_2(genderSource, LoginViewModelActions(this, 1))
            .OooO0oO(LoginViewModelCallbacks(this, 2))
        val genderStream = o0ooOOo_2(
            OooOOO0_2(OooOOO_2(genderMapped, LoginViewModelOperators(this, 3)), LoginViewModelActions(this, 2)),
            LoginViewModelFunctions(this, 3)
        )
        RxScope.of(this).bind(genderStream).subscribe(LoginViewModelCallbacks(this, 3))

        val cityNameSource = OooOOO_2(cityNameSubject.OooOOO(scheduler), LoginViewModelOperators(this, 4))
            .OooO0oO(LoginViewModelActions(this, 3))
        val cityNameStream = o0ooOOo_2(
            OooOOO_2(OooOOO0_2(cityNameSource, LoginViewModelFunctions(this, 4)), LoginViewModelCallbacks(this, 4)),
            LoginViewModelOperators(this, 5)
        )
        RxScope.of(this).bind(cityNameStream).subscribe(LoginViewModelFunctions(this, 5))

        val cancelSource = OooOOO_2(cancelSubject.OooOOO(scheduler), LoginViewModelCallbacks(this, 5))
            .OooO0oO(LoginViewModelOperators(this, 6))
        val cancelStream = o0ooOOo_2(
            OooOOO_2(OooOOO0_2(cancelSource, LoginViewModelActions(this, 5)), LoginViewModelFunctions(this, 6)),
            LoginViewModelCallbacks(this, 6)
        )
        RxScope.of(this).bind(cancelStream).subscribe(LoginViewModelOperators(this, 7))
    }
}

/*
 * Lets a ViewModelProvider create a LoginViewModel with the AccountUseCase this factory holds,
 * whatever modelClass is passed.
 */
package com.zalmeza.sanaig.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmeza.sanaig.usecase.AccountUseCase

class LoginViewModelFactory(val userUseCase: AccountUseCase) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(userUseCase) as T
}

/*
 * Returns a new YouthPasswordViewModel every time it is invoked.
 */
package com.zalmeza.sanaig.ui.youth

object YouthPasswordViewModelFactory : () -> YouthPasswordViewModel {
    override fun invoke(): YouthPasswordViewModel = YouthPasswordViewModel()
}

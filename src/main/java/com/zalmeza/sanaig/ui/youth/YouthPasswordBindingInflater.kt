/*
 * Function object that inflates ActivityYouthPasswordBinding; YouthPasswordActivity passes it to
 * BaseBindingActivity's constructor.
 */
package com.zalmeza.sanaig.ui.youth

import android.view.LayoutInflater
import com.zalmeza.sanaig.databinding.ActivityYouthPasswordBinding

object YouthPasswordBindingInflater : (LayoutInflater) -> ActivityYouthPasswordBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityYouthPasswordBinding =
        ActivityYouthPasswordBinding.inflate(layoutInflater)
}

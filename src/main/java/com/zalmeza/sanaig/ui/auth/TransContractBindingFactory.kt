/*
 * Supplies the base activity with a function that inflates this screen's view binding.
 */
package com.zalmeza.sanaig.ui.auth

import android.view.LayoutInflater
import com.zalmeza.sanaig.databinding.ActivityTransContractBinding

/**
 * 实现 (LayoutInflater) -> Binding 函数类型
 */
object TransContractBindingFactory : (LayoutInflater) -> ActivityTransContractBinding {
    override fun invoke(inflater: LayoutInflater): ActivityTransContractBinding {
        // Inflates with no parent view.
        return ActivityTransContractBinding.inflate(inflater)
    }
}

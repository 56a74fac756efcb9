/*
 * Activity base that builds its content from a ViewBinding. useContentView is forced to false so
 * BaseActivity skips getLayoutId, and onCreate then inflates binding and sets its root.
 */
package com.zalmeza.sanaig.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding>(
    val inflate: (LayoutInflater) -> VB
) : BaseActivity() {

    override fun getLayoutId(): Int = 0

    final override fun useContentView(): Boolean = false

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
    }
}

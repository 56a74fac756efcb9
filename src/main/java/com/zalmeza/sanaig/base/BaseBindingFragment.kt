/*
 * Fragment base that inflates a ViewBinding instead of a layout id. binding is set in onCreateView
 * and nulled in onDestroyView, so it is non-null only while a view exists. It keeps its own view
 * cache in cache2, overriding the lookup and clearing in BaseFragment.
 */
package com.zalmeza.sanaig.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    var binding: VB? = null
        private set

    val cache2 = mutableMapOf<Any, Any>()

    override fun getLayoutId(): Int = 0

    override fun clearCache() {
        cache2.clear()
    }

    override fun findCachedViewById(id: Int): View? {
        (cache2[id] as? View)?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        cache2[id] = found
        return found
    }


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = inflate(inflater, container, false)
        binding = vb
        // A clickable root takes touches, so they do not pass through to views beneath the
        // fragment.
        vb.root.isClickable = true
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        clearCache()
    }
}

/*
 * Fragment base that logs each lifecycle callback with the concrete class name and inflates
 * getLayoutId in onCreateView. It offers AutoDispose providers for the fragment and view
 * lifecycles, a view cache cleared when the view is destroyed, toast helpers, a lazily created
 * loading dialog and a one-button tip dialog. onCreate, onDestroy, onDetach, onStop and
 * onViewStateRestored are final, so subclasses cannot override them.
 */
package com.zalmeza.sanaig.base

import android.content.Context
import com.lxj.xpopup.impl.*
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.core.state.OooO0OO_2
import androidx.constraintlayout.core.state.OooO0o_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.R
import loading.LoadingDialogHolder
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.core.PopupInfo
import logging.ErrorLogger.AppLogger as TraceLogger

abstract class BaseFragment : Fragment() {

    var loadingDialog: LoadingDialogHolder? = null

    /**
     * Each access needs a live view, because viewLifecycleOwner throws otherwise. The provider
     * follows the current view.
     */
    val scopeDestroyProvider: AndroidLifecycleScopeProvider get() =
        AndroidLifecycleScopeProvider.from(viewLifecycleOwner.lifecycle, Lifecycle.Event.ON_DESTROY)

    /**
     * Bound to the fragment's own lifecycle; created on first access.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy { AndroidLifecycleScopeProvider.from(this) }

    /**
     * Also needs a live view. It ends at the view lifecycle's own matching event instead of a
     * fixed ON_DESTROY.
     */
    val viewLifeScopeProvider: AndroidLifecycleScopeProvider get() =
        AndroidLifecycleScopeProvider.from(viewLifecycleOwner)

    /**
     * Keyed by view id; the entries belong to the current view and are cleared in onDestroyView so
     * views from a destroyed view are never returned.
     */
    val cache = mutableMapOf<Any, Any>()

    open fun clearCache() {
        cache.clear()
    }

    /**
     * Finds a view of the fragment's view by id, through the per-view cache.
     */
    open fun findCachedViewById(id: Int): View? {
        (cache[id] as? View)?.let { return it }
        // Returns null without caching when the fragment has no view or the id is absent.
        val found = view?.findViewById<View>(id) ?: return null
        cache[id] = found
        return found
    }

    /**
     * Same behavior as showMessage: a null message shows as an empty toast.
     */
    fun toastShort(msg: String?) {
        ToastUtils.showShort(msg ?: "")
    }

    fun showMessage(msg: String?) {
        ToastUtils.showShort(msg ?: "")
    }

    companion object {
        const val NO_FLAGS = 0
    }

    fun dismissLoading() {
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dialog?.dismiss()
        }
    }

    fun showLoading() {
        if (loadingDialog == null) {
            // requireContext throws if the fragment is not attached, so call this only while
            // attached.
            loadingDialog = LoadingDialogHolder(requireContext())
        }
        if (loadingDialog?.dialog?.isShowing == false) {
            loadingDialog?.dialog?.show()
        }
    }

    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TraceLogger.log(this::class.java.simpleName + ":onAttach")
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TraceLogger.log(this::class.java.simpleName + ":onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The default result is discarded; only the inflated layout below is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        TraceLogger.log(this::class.java.simpleName + ":onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(context).inflate(getLayoutId(), container, false).apply {
            isClickable = true
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        TraceLogger.log(this::class.java.simpleName + ":onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TraceLogger.log(this::class.java.simpleName + ":onDestroyView")
        // Drops cached views so a recreated view is looked up again.
        clearCache()
    }

    final override fun onDetach() {
        super.onDetach()
        TraceLogger.log(this::class.java.simpleName + ":onDetach")
    }

    override fun onPause() {
        super.onPause()
        TraceLogger.log(this::class.java.simpleName + ":onPause")
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.log(this::class.java.simpleName + ":onResume")
    }

    override fun onStart() {
        super.onStart()
        TraceLogger.log(this::class.java.simpleName + ":onStart")
    }

    final override fun onStop() {
        super.onStop()
        TraceLogger.log(this::class.java.simpleName + ":onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TraceLogger.log(this::class.java.simpleName + ":onViewCreated")
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        TraceLogger.log(this::class.java.simpleName + ":onViewStateRestored")
    }

    fun showTipDialog(msg: String?) {
        val popupContext = context
        val popupInfo = PopupInfo()
        // getString needs an attached fragment and throws otherwise.
        val title = getString(R.string.tip_title)
        val content = msg ?: ""
        val confirmText = getString(R.string.ok)
        val secondListener = OooO0OO_2<Any, Any>(12)
        val firstListener = OooO0o_2<Any, Any>(8)

        val position = PopupPosition.Center
        val view = ConfirmPopupView(popupContext, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
        view.title = title
        view.content = content
        view.hint = null
        // The cancel button is hidden and given empty text, so the dialog shows only the confirm
        // button.
        view.cancelText = ""
        view.confirmText = confirmText
        view.cancelListener = firstListener
        view.confirmListener = secondListener
        view.isHideCancel = true
        view.popupInfo = popupInfo
        view.show()
    }
}

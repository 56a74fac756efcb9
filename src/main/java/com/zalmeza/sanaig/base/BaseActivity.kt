/*
 * Activity base for the app. onCreate injects ARouter fields, sets the layout from getLayoutId
 * when useContentView allows it, and fixes the orientation. It also provides a view-by-id cache,
 * toast helpers, clipboard copy, a login gate, a lazily created loading dialog that is closed in
 * onDestroy, and a one-button tip dialog.
 */
package com.zalmeza.sanaig.base

import android.content.ClipData
import com.lxj.xpopup.impl.*
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.core.state.OooO00o_2
import androidx.constraintlayout.core.state.OooO0O0_2
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.R
import loading.LoadingDialogHolder
import com.lxj.xpopup.enums.PopupPosition
import com.alibaba.android.arouter.launcher.ARouter as ARouterProvider
import com.lxj.xpopup.core.PopupInfo
import logging.ErrorLogger

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Fixed at true, so content is set from getLayoutId unless a subclass overrides
     * useContentView.
     */
    val contentViewEnabled: Boolean = true

    var loadingDialog: LoadingDialogHolder? = null

    /**
     * Created on first access, so the activity's lifecycle must exist by then.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy { AndroidLifecycleScopeProvider.from(this) }

    /**
     * Views found by id, kept for the activity's lifetime.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Cached hits are returned directly; a null lookup is not cached, so a later call tries
     * findViewById again.
     */
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val view = findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    /**
     * A null message shows as an empty toast.
     */
    fun toast(msg: String?) {
        ToastUtils.showShort(msg ?: "")
    }

    fun toastSuccess(@StringRes resId: Int) {
        ToastUtils.showShort(resId)
    }

    fun toastError(@StringRes resId: Int) {
        ToastUtils.showShort(resId)
    }

    /**
     * Logs the error and shows msg.
     */
    fun toastError(error: Throwable?, msg: String?) {
        // Logs only a non-null error; the message is shown either way.
        error?.let { ErrorLogger.AppLogger.error(it) }
        toast(msg)
    }

    /**
     * Shows msg, or the error's own message when msg is null.
     */
    fun toastThrowable(error: Throwable?, msg: String?) {
        toastError(error, msg ?: error?.message)
    }

    fun copy(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * Runs action when a user is signed in; otherwise opens the login screen.
     */
    fun ensureLoggedIn(action: () -> Unit) {
        // An empty access token counts as signed out and routes to the login path instead of
        // running action.
        if (UserSession.accessToken.isNotEmpty()) {
            action()
        } else {
            ARouterProvider.getInstance().build("/app/login/home").navigation(this)
        }
    }

    fun dismissLoading() {
        // Dismisses only a dialog that is showing, so repeated calls are harmless.
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dialog?.dismiss()
        }
    }

    fun showLoading() {
        // One holder is created and then reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHolder(this)
        }
        if (loadingDialog?.dialog?.isShowing == false) {
            loadingDialog?.dialog?.show()
        }
    }

    open fun useContentView(): Boolean {
        return contentViewEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouterProvider.getInstance()
        // Injection runs before setContentView, so injected fields are already filled when the
        // layout is set.
        ARouterProvider.getInstance().inject(this)
        // A subclass returning false must set its own content, as BaseBindingActivity does.
        if (useContentView()) {
            setContentView(getLayoutId())
        }
        // Orientation stays unspecified on API 26, portrait everywhere else
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.requestedOrientation = -1
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int


    override fun onDestroy() {
        // Closes a loading dialog that is still showing before the activity is torn down.
        dismissLoading()
        super.onDestroy()
    }

    fun showTipDialog(msg: String?) {
        val popupInfo = PopupInfo()
        val title = getString(R.string.tip_title)
        val content = msg ?: ""
        val confirmText = getString(R.string.ok)
        val secondListener = OooO00o_2<Any, Any>(18)
        val firstListener = OooO0O0_2<Any, Any>(12)

        val position = PopupPosition.Center
        val view = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
        view.title = title
        view.content = content
        view.hint = null
        // The cancel button is hidden and given empty text, leaving only the confirm button with
        // the ok string.
        view.cancelText = ""
        view.confirmText = confirmText
        view.cancelListener = firstListener
        view.confirmListener = secondListener
        view.isHideCancel = true
        view.popupInfo = popupInfo
        view.show()
    }
}

package com.zalmeza.sanaig.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.core.state.OooO00o_2
import androidx.constraintlayout.core.state.OooO0O0_2
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lxj.xpopup.impl.ConfirmPopupView
import com.zalmeza.sanaig.R
import loading.LoadingDialogHolder
import position.PopupPosition
import router.ARouterProvider
import tip.TipCallback

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * This is always true. Subclasses override useContentView instead to skip setContentView.
     */
    val contentViewEnabled: Boolean = true

    var loadingDialog: LoadingDialogHolder? = null

    /**
     * Created on first access, which needs the activity to exist.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy { AndroidLifecycleScopeProvider.from(this) }

    fun dismissLoading() {
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dialog?.dismiss()
        }
    }

    fun showLoading() {
        // One holder is made lazily and reused. It is shown only when hidden, so repeated calls
        // never stack dialogs.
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
        // Router injection runs before the layout is set, so injected fields are filled before
        // setContentView.
        ARouterProvider.getInstance()
        ARouterProvider.inject(this)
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


    /**
     * Dismissing before super.onDestroy keeps the dialog from outliving the activity window.
     */
    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    /**
     * A null message shows as empty text in a confirm popup with title and OK.
     */
    fun showTipDialog(msg: String?) {
        val popupInfo = TipCallback()
        val title = getString(R.string.tip_title)
        val content = msg ?: ""
        val confirmText = getString(R.string.ok)
        val secondListener = OooO00o_2(18)
        val firstListener = OooO0O0_2(12)
        val position = PopupPosition.Center
        val view = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm)
        view.Oooo00o = title
        view.Oooo0 = content
        view.Oooo0O0 = null
        view.Oooo0OO = ""
        view.Oooo0o0 = confirmText
        view.OooOoo0 = firstListener
        view.OooOoo = secondListener
        view.Oooo = true
        view.OooO0oO = popupInfo
        view.OooOO0o()
    }
}

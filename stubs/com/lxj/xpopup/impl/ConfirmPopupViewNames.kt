// Stand-in for XPopup's ConfirmPopupView (see ConfirmPopupView.java): its settings under the shrunk names
// some callers give them - title, content, hint, the two button texts and listeners, a hidden cancel
// button and the pop-up's settings.
package com.lxj.xpopup.impl

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

var ConfirmPopupView.Oooo00o: CharSequence? get() = title; set(value) { title = value }
var ConfirmPopupView.Oooo0: CharSequence? get() = content; set(value) { content = value }
var ConfirmPopupView.Oooo0O0: CharSequence? get() = hint; set(value) { hint = value }
var ConfirmPopupView.Oooo0OO: CharSequence? get() = cancelText; set(value) { cancelText = value }
var ConfirmPopupView.Oooo0o0: CharSequence? get() = confirmText; set(value) { confirmText = value }
var ConfirmPopupView.OooOoo0: OnCancelListener? get() = cancelListener; set(value) { cancelListener = value }
var ConfirmPopupView.OooOoo: OnConfirmListener? get() = confirmListener; set(value) { confirmListener = value }
var ConfirmPopupView.Oooo: Boolean get() = isHideCancel; set(value) { isHideCancel = value }
var ConfirmPopupView.OooO0oO: PopupInfo get() = popupInfo; set(value) { popupInfo = value }

package com.zalmeza.sanaig.ui.main.message

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.im.ImSessions
import com.zalmeza.sanaig.library.model.UserInfo
import com.zalmeza.sanaig.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The message tab, the chat and the other phone's messages, as the tests of this issue drive them. */
object MessageScreens {
    /** The shown view of [root] whose text is [text], or null. */
    fun find(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun find(activity: Activity, text: String): TextView? = find(activity.window.decorView, text)

    /** The last dialog's item with [text] (the kit's CustomAlertDialog). */
    fun dialogItem(text: String): TextView? = (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView?.let { find(it, text) }

    /** Home, as the program opens it after login, with the message tab tapped. */
    fun messageTab(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<ViewGroup>(R.id.tab).getChildAt(MainActivity.TAB_MESSAGE).performClick()
        ImSessions.idle()
        return home
    }

    /** [from] sends the message [build] makes for the session with [to], on its own phone; the current account logs in again. */
    fun sendAs(from: UserInfo, to: UserInfo, build: (String) -> IMMessage) {
        ImSessions.logIn(from)
        NIMClient.getService(MsgService::class.java).sendMessage(build(to.user.imId!!), false)
        ImSessions.logInCurrent()
    }

    /** The chat with [peer] as NimUIKit.startP2PSession opens it. */
    fun chat(peer: UserInfo): P2PMessageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity::class.java)
            .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, peer.user.imId)
        return Robolectric.buildActivity(P2PMessageActivity::class.java, intent).setup().get().also { ImSessions.idle() }
    }

    /** Types [text] into the chat's box and taps send. */
    fun type(chat: Activity, text: String) {
        fun editText(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        editText(chat.window.decorView)!!.setText(text)
        find(chat, "发送")!!.performClick()
        ImSessions.idle()
    }
}

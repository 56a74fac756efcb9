/*
 * Startup screen that first asks for one-time policy consent and then sends the user to youth
 * mode, home or login. On a run where kShowPolicy is unset it shows WelcomeDialog, and accepting
 * stores the flag, posts PolicyCompletedEvent and navigates. On later runs it posts
 * ActionRunnable(17, this) to the main looper after one second. navigateAfterSplash rebuilds an
 * IMMessage from a notification extra for the home screen. The isNewIntent flag keeps onNewIntent
 * from navigating until that method has reached the logged-in branch once.
 */
package com.zalmeza.sanaig.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.internal.ActionRunnable
import app.session.AppSettings
import app.session.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nim.uikit.common.CommonUtil
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.alibaba.android.arouter.launcher.ARouter
import logging.ErrorLogger
import org.json.JSONArray

class SplashActivity : AppCompatActivity() {
    private val startupUseCase: AccountUseCase = AccountUseCase()
    private var isNewIntent = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both checks only log; a non-root launch or a brought-to-front intent still runs the
        // whole splash flow below.
        if (!isTaskRoot) {
            ErrorLogger.appLogger.log("restart")
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            ErrorLogger.appLogger.log("restart")
        }
        setContentView(R.layout.activity_splash)
        ErrorLogger.appLogger.log("onCreate")

        // Defaults to false, so a fresh install always sees the consent dialog.
        val showPolicy = AppSettings.settings.getBoolean("kShowPolicy", false)
        if (!showPolicy) {
            val builder = XPopup.Builder(this@SplashActivity)
            builder.isDestroyOnDismiss(true)
            // With back and outside touches disabled, the dialog's own buttons are the only way
            // out.
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val popupView: BasePopupView = WelcomeDialog(this@SplashActivity) {
                // The flag is saved before navigating, so the next launch skips the dialog even if
                // navigation fails.
                AppSettings.settings.put("kShowPolicy", true)
                LiveEventBus.get<Any>("PolicyCompletedEvent")
                    .post("")
                navigateAfterSplash()
            }
            builder.asCustom(popupView)

            popupView.show()

        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                ActionRunnable(
                    17,
                    this
                ), 1000
            )
        }


    }

    fun navigateAfterSplash() {
        // Youth mode is checked before login state, so it wins even for a signed-in user.
        if (UserSession.isYouthModeOpen()) {
            ARouter.getInstance()
            // NEW_TASK plus CLEAR_TASK replaces the whole task, so back does not return to this
            // splash screen.
            ARouter.getInstance().build("/app/youth/home")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        } else if (AccountUseCase.isUserInitialized()) {
            // Cleared before parsing, so any later onNewIntent runs this method again with the new
            // intent.
            isNewIntent = false
            val intent = intent
            var message: IMMessage? = null
            try {
                // Two extras are tried in order: a serialized list whose first item is the
                // message, or a JSON array string. Only a one-element array builds a message; for
                // example, an array of two entries leaves message null and opens home with no
                // bundle.
                if ((intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"))) {
                    val data =
                        intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as ArrayList<*>
                    if (!CommonUtil.isEmpty(data)) {
                        message = data[0] as IMMessage?
                    }
                } else if ((intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT"))) {
                    val foo = intent.getStringExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")
                    val array = JSONArray(foo)
                    if (array.length() == 1) {
                        // The opt getters return defaults on missing keys instead of throwing, so
                        // a partial object still yields a message.
                        val `object` = array.optJSONObject(0)
                        message =
                            MessageBuilder.createEmptyMessage(
                                `object`.optString("sessionId"),
                                SessionTypeEnum.typeOfValue(
                                    `object`.optInt("sessionType")
                                ),
                                `object`.optLong("time")
                            )
                    }
                }
            } catch (t: Throwable) {
                // A bad cast or malformed JSON is only logged; message stays null and the user
                // still reaches home.
                ErrorLogger.appLogger.error(t)
            }

            if (message != null) {
                val bundle = Bundle()
                bundle.putSerializable(
                    "com.netease.nim.EXTRA.NOTIFY_CONTENT",
                    message
                )
                ARouter.getInstance()
                ARouter.getInstance().build("/app/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .with(bundle)
                    .navigation()
            } else {

                ARouter.getInstance()
                ARouter.getInstance().build("/app/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .with(null)
                    .navigation()
            }
        } else {
            ARouter.getInstance()
            ARouter.getInstance().build("/app/login/home")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ErrorLogger.appLogger.log("onNewIntent")
        // setIntent makes this the intent that navigateAfterSplash reads.
        setIntent(intent)
        // Before navigateAfterSplash has cleared the flag, new intents are only stored, not acted
        // on.
        if (!this.isNewIntent) {
            navigateAfterSplash()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}

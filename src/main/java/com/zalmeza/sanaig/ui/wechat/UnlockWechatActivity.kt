/*
 * Runs a transparent screen, opened by router path, through which two chatting users unlock each
 * other's wechat id. It needs userId and imId filled in by the router before onCreate. It loads
 * auth info through UnLockWechatViewModel and watches that view model's unlockState and
 * inviteState. checkAffinityAndInvite compares the pair's affinity score with a remotely
 * configured minimum, then either notifies the peer or starts an invite. Each tip is an XPopup
 * confirm view. Tips built with the finishing dismiss callback close the activity when dismissed
 * while canFinish is true, so the screen lasts only as long as its dialog.
 */
package com.zalmeza.sanaig.ui.wechat

import StringUtil.AppConfig
import app.analytics.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.WindowManager
import androidx.activity.viewModels
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.lxj.xpopup.interfaces.SimpleCallback as PopupCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.databinding.ActivityTransparentBinding
import com.zalmeza.sanaig.library.model.AffinityInfo
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.utils.ProfileOptions
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.XPopup as PopupFactory
import com.lxj.xpopup.impl.*
import logging.ErrorLogger
import picker.OptionPicker
import pickerconfig.PickerConfig
import com.lxj.xpopup.core.PopupInfo as PopupOptionsHolder
import com.blankj.utilcode.util.ColorUtils as ResourceColors
import app.session.RemoteConfig2
import app.session.UserSession
import kotlin.math.max

@Route(path = "/app/user/unlock_wechat")
@AndroidEntryPoint
class UnlockWechatActivity :
    Hilt_UnlockWechatActivity<ActivityTransparentBinding>(ActivityTransparentBinding::inflate) {
    /**
     * The finishing dismiss callbacks read this flag, and each of those popups sets it back to
     * true when shown.
     */
    var canFinish = true

    @JvmField
    @Autowired(name = "userId")
    var userId: String? = null

    @JvmField
    @Autowired(name = "requestSource")
    var requestSource: String? = null

    @JvmField
    @Autowired(name = "imId")
    var imId: String? = null
    // False while a chosen unlock affinity is being saved
    var selectable = true

    val viewModel: UnLockWechatViewModel by viewModels()

    /**
     * Lower bound for the affinity picker's options. The picker starts at the first option whose
     * integer value is at least this one.
     */
    var startAffinityValue: String = "1000"

    /**
     * Request code checked in onActivityResult to decide whether to open the affinity picker.
     */
    val requestCode = 10001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both router arguments are required; if either is missing, the activity finishes instead
        // of loading anything.
        if (userId != null && imId != null) {
            viewModel.getAuthInfo(userId!!)
        } else {
            finish()
        }

        // The affinity decides what is offered: invite, answer the invite, or the unlocked id.
        viewModel.unlockState.observe(this, DispatchingObserver(17, this))
        // A sent, refused or accepted invite.
        viewModel.inviteState.observe(this, ActivityResultObserver(15, this))
    }

    /**
     * Male users see a one-time safety tip per target user before anything else. After that, the
     * score is checked against the unlock minimum: below it, the peer gets a custom notification
     * and a gender-specific tip; at or above it, men can send an invite and women are told only
     * men can. Any exception is logged and the activity finishes.
     */
    fun checkAffinityAndInvite(affinityInfo: AffinityInfo) {
        if (UserSession.gender == Gender.MALE) {
            // JSON map of user ids for which the first-time safety tip was already confirmed
            val mapKey = "kUnlockWechatMaleFirstTip"
            // Any missing, blank, non-map or unparsable stored value counts as "tip not shown", so
            // a corrupt entry only makes the tip show again.
            val tipShown = try {
                val json = UserSession.store?.getString(mapKey, "") ?: ""
                if (!json.isBlank()) {
                    val jsonMap = JSON.parse(json)
                    if (jsonMap is MutableMap<*, *>) {
                        jsonMap.containsKey(affinityInfo.userId)
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (e: Throwable) {
                false
            }
            if (!tipShown) {
                showConfirmPopup(
                    "交换微信号",
                    "强烈建议只在平台上联系对方。平台以外的联系，我们无法干预和管理，也无法保障你的权益。\n\n如果你坚持想要交换微信号，请邀请对方填写。",
                    getString(R.string.invite_i_know)
                ) {
                    // On confirm, the stored map is read again and rebuilt, keeping only String
                    // keys with Long values. The target's id is added with the current time and
                    // the map is written back.
                    val mmkv = UserSession.store
                    var json = ""
                    try {
                        if (mmkv != null) {
                            val stored = mmkv.getString(mapKey, "")
                            if (stored != null) {
                                json = stored
                            }
                        }
                        val shownMap = LinkedHashMap<String, Long>()
                        if (!json.isBlank()) {
                            val jsonMap = JSON.parse(json)
                            if (jsonMap is MutableMap<*, *>) {
                                for (key in jsonMap.keys) {
                                    val value = jsonMap[key]
                                    if (key is String && value is Long) {
                                        shownMap[key] = value
                                    }
                                }
                            }
                        }
                        shownMap[affinityInfo.userId] = System.currentTimeMillis()
                        mmkv?.putString(mapKey, JSON.toJSONString(shownMap))
                    } catch (e: Throwable) {
                    }
                    // Re-enters the check so that, once the id is stored, the flow goes on to the
                    // affinity comparison.
                    checkAffinityAndInvite(affinityInfo)
                }
                return
            }
        }

        try {
            // Example: with score 80 and minimum 100, the below-minimum branch runs. With score
            // 100 it does not, because the comparison is strict.
            val affinityScore = affinityInfo.score.toDouble()
            val unlockMinAffinity = RemoteConfig2.store?.getFloat(
                "kUnlockMinAffinity",
                AppConfig.defaultUnlockMinAffinity
            ) ?: AppConfig.defaultUnlockMinAffinity
            if (affinityScore < unlockMinAffinity) {
                // Throws if imId is null; the catch below then logs the error and finishes the
                // activity.
                val sessionId: String = this.imId!!
                val customNotification = CustomNotification()
                customNotification.sessionId = sessionId
                customNotification.sessionType = SessionTypeEnum.P2P
                val config = CustomNotificationConfig()
                // Push and unread counting are switched off, so the peer gets this notification
                // without a push or a badge change.
                config.enablePush = false
                config.enableUnreadCount = false
                customNotification.config = config
                val jsonObject = JSONObject()
                jsonObject.put("id", 4)
                customNotification.content = jsonObject.toString()
                NIMClient.getService(MsgService::class.java)
                    .sendCustomNotification(customNotification)

                if (UserSession.gender == Gender.MALE) {
                    showInviteAffinityTip()
                } else {
                    showAffinityRequirementTip()
                }
                return
            }
            if (UserSession.gender == Gender.MALE) {
                showInviteTip {
                    viewModel.askForWechat(affinityInfo.userId)
                }
            } else {
                showConfirmDialog(
                    "",
                    "只有男用户可以发起解锁邀请。解锁需要达到对应的亲密度，当你们双方达到解锁亲密度后，双方可以互相添加微信好友。一起努力吧！"
                )
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            finish()
        }
    }

    /**
     * Shows the unlock minimum as a whole number, since %.0f rounds the float. For example, 99.6
     * is shown as 100. The span bolds the text from the "please note" marker up to, but not
     * including, the closing phrase.
     */
    private fun showAffinityRequirementTip() {
        val unlockMinAffinity = RemoteConfig2.store?.getFloat(
            "kUnlockMinAffinity",
            AppConfig.defaultUnlockMinAffinity
        ) ?: AppConfig.defaultUnlockMinAffinity
        val text = String.format(
            "亲密度达到 %.0f 后，男用户才可以发起解锁邀请。\n\n请注意：接受邀请之后，还需要达到解锁亲密度，才能加对方微信好友。一起努力吧！",
            unlockMinAffinity
        )
        val styledText = SpannableString(text)
        val s2Start = text.indexOf("请注意：")
        val s2End = text.indexOf("一起")
        styledText.setSpan(
            StyleSpan(Typeface.BOLD),
            s2Start,
            s2End,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showConfirmDialog("", styledText)
    }

    /**
     * Confirming runs onSend, which sends the invite. This popup has no dismiss callback, so
     * closing it does not finish the activity.
     */
    private fun showInviteTip(onSend: () -> Unit) {
        val mainText = "女方填写微信号之后，你们还需要达到解锁亲密度，才能加微信好友。"
        val styledText = SpannableString(mainText)

        val primaryBoldStr = "你们"
        val secondaryBoldStr = "密度，"

        val s3Start = mainText.indexOf(primaryBoldStr)

        // Bold through the end of the last "密度，"
        val s3End = mainText.lastIndexOf(secondaryBoldStr) + 3

        styledText.setSpan(
            StyleSpan(Typeface.BOLD),
            s3Start,
            s3End,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        showConfirmPopup(
            title = getString(R.string.invite_wechat_title),
            message = styledText,
            confirmText = getString(R.string.send_invite),
            onConfirm = onSend
        )
    }

    /**
     * Both %.0f placeholders take the same minimum, so the same rounded number appears twice.
     */
    private fun showInviteAffinityTip() {
        val unlockMinAffinity = RemoteConfig2.store?.getFloat(
            "kUnlockMinAffinity",
            AppConfig.defaultUnlockMinAffinity
        ) ?: AppConfig.defaultUnlockMinAffinity
        val part1 = "%.0f 亲密度邀请对方解锁。\n"
        val part2 = "请注意：%.0f 亲密度只是开通邀请。对方接受邀请，会显示最终解锁的亲密度。达到解锁亲密度之后，双方可以互加微信好友。"
        val template = part1 + part2
        val text = String.format(template, unlockMinAffinity, unlockMinAffinity)

        val styledText = SpannableString(text)
        val s2Start = text.indexOf("对方接受")
        // As in showInviteTip, the 3 added is the length of the marker, which moves the end past
        // its last occurrence.
        val s2End = text.lastIndexOf("密度。") + 3

        styledText.setSpan(
            StyleSpan(Typeface.BOLD),
            s2Start,
            s2End,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showConfirmDialog("", styledText)
    }

    /**
     * Bold starts at the last occurrence of the marker. Its end is a fixed offset, so the text
     * must stay at least that long or setSpan throws.
     */
    fun showWaitingForReplyTip() {
        val text =
            "你已经邀请对方填写微信，请耐心等待对方接受邀请。如果对方 24 小时没有回应，你可以再次邀请。\n\n对方接受邀请后，你还需要达到解锁亲密度，才能加微信好友。"
        val styledText = SpannableString(text)

        // Bold from the last "对方接受" to the end of the text
        val boldText = "对方接受"
        val start = text.lastIndexOf(boldText)
        val end = 77

        styledText.setSpan(
            StyleSpan(Typeface.BOLD), start, end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        showConfirmDialog(message = styledText)
    }


    /**
     * First shows a rules popup. On confirm, the window is marked secure and a wheel picker opens
     * over the allowed affinity values from the current lower bound upward. Selection and
     * dismissal are delegated to OptionSelectListener and DialogActionListener.
     */
    fun showAffinityPicker() {
        val sb =
            "亲密度达到之后，在 24 小时内通过好友请求。一旦违规被投诉，会被永久封号并钻石清零。\n\n请注意：设置成功之后，你无法再次提高亲密度，但是可以自己降低一次。"
        val styledText = SpannableString(sb)

        val boldText = "请注意："

        // Bold from "请注意：" to the end of the text
        val start = sb.indexOf(boldText)
        // Fixed end offset. Editing the text must keep it within the string's length, or setSpan
        // throws.
        val end = 78

        styledText.setSpan(
            StyleSpan(Typeface.BOLD), start, end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        showConfirmPopup("请单独对他设置解锁亲密度", styledText, "去设置") {
            // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
            // displays while the picker is in use.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // Throws if userId is null, although onCreate already finishes when it is missing.
            val userId1 = this.userId!!
            AnalyticsTracker.logEvent("getWechatAffinityPickerView", null)

            val affinityScoresLimit = ProfileOptions.specialAffinities()

            // Start the options at the first value not below the current unlock affinity
            val index = affinityScoresLimit.indexOfFirst {
                try {
                    it.toInt() >= this.startAffinityValue.toInt()
                } catch (e: Throwable) {
                    false
                }
            }

            // Example: values ["500","1000","2000"] with lower bound "1000" give index 1, so the
            // options are ["1000","2000"]. If no value matches, indexOfFirst returns -1, and max
            // turns it into 0, so the full list is shown. Values that cannot be parsed are skipped
            // by the try.
            val subList = affinityScoresLimit.subList(max(index, 0), affinityScoresLimit.size)
            val adapter = OptionSelectListener(subList, this, userId1, 1)

            val pickerConfig = PickerConfig(1)
            pickerConfig.activity = this

            pickerConfig.selectListener = adapter

            pickerConfig.cancelText = getString(2131820546)
            pickerConfig.cancelColor = ResourceColors.getColor(
                com.netease.nim.uikit.R.color.colorTextMain
            )

            pickerConfig.confirmText = getString(R.string.Done)
            pickerConfig.confirmColor = ResourceColors.getColor(
                com.netease.nim.uikit.R.color.colorAccent
            )
            pickerConfig.titleBackgroundColor = 16
            pickerConfig.buttonTextSize = 16

            pickerConfig.titleColor = ResourceColors.getColor(
                com.netease.nim.uikit.R.color.colorTextHint
            )
            pickerConfig.titleText = getString(2131821343)
            pickerConfig.titleTextSize = 16
            pickerConfig.titleBackgroundColor = ResourceColors.getColor(
                com.netease.nim.uikit.R.color.colorTextMain
            )

            pickerConfig.wheelBackgroundColor = Color.WHITE
            pickerConfig.visibleItemCount = 9
            pickerConfig.lineSpacing = 2f
            pickerConfig.layoutMode = 0


            // The same subList instance is passed to both the listener and the picker, so both see
            // the same indices.
            val picker = OptionPicker<Any?>(pickerConfig)
            picker.setOptions(subList, null)
            picker.dismissListener = DialogActionListener(this)
            picker.show()
        }
    }

    /**
     * Women get a closing tip. Men get a popup whose confirm opens a second tip that finishes the
     * activity when confirmed or dismissed.
     */
    fun showRemindWechatDialog() {
        val buttonText = if (UserSession.gender == Gender.FEMALE)
            getString(R.string.Done)
        else
            "提醒对方填写"
        if (UserSession.gender == Gender.FEMALE) {
            showConfirmDialog(
                "",
                "对方没有填写微信号。可能对方顾虑安全问题，不愿意在网上随便加好友，请你们协商填写微信号。",
                buttonText
            )
        } else {
            showConfirmPopup(
                "",
                "对方没有填写微信号。可能对方顾虑安全问题，不愿意在网上随便加好友，请你们协商填写微信号。",
                buttonText
            ) {
                showConfirmDialog(message = "已经提醒对方填写微信号，请耐心等待。")
            }
        }
    }

    /**
     * Shows the peer's unlocked wechat id in UnlockDialog. The dialog's action copies the id to
     * the clipboard under the label "wechat" and shows a toast. Dismissing the dialog finishes the
     * activity while canFinish is true.
     */
    fun showWechatInfoDialog(user: User, wechatInfo: UserWechatInfo) {
        val builder = PopupFactory.Builder(this)
        builder.isDestroyOnDismiss(true)
        builder.setPopupCallback(object : PopupCallback() {
            override fun onDismiss(view: BasePopupView?) {
                if (this@UnlockWechatActivity.canFinish) {
                    finish()
                }
            }

            override fun onShow(view: BasePopupView?) {
                this@UnlockWechatActivity.canFinish = true
            }
        })
        val unlockDialog = UnlockDialog(this, user, wechatInfo) {
            val systemService = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val primaryClip = ClipData.newPlainText("wechat", wechatInfo.wechat)
            systemService.setPrimaryClip(primaryClip)
            ToastUtils.showShort("用户微信号已复制到剪切板")
        }
        // asCustom attaches the builder's options, including the callback and destroy-on-dismiss,
        // to the dialog before it is shown.
        builder.asCustom(unlockDialog)
        unlockDialog.show()
    }

    /**
     * true reports an accepted invite and false a refused one. The resulting tip finishes the
     * activity.
     */
    fun showInviteResult(inviteState: Boolean) {
        val isAccept = if (inviteState) "接受" else "拒绝"
        showConfirmDialog(message = String.format("你已经%s了他的邀请", isAccept))
    }

    /**
     * safeDesired only picks the confirm label. The action runs on confirm, and this popup does
     * not finish the activity by itself.
     */
    fun showSafeTipDialog(safeDesired: Boolean, action: () -> Unit) {
        val title = getString(R.string.safe_tip)
        val message = getString(R.string.unlock_wechat_male_tip)
        val confirmText =
            if (safeDesired) getString(2131821360) else getString(R.string.Know)
        showConfirmPopup(title, message, confirmText, action)
    }

    /**
     * Tells the pair the threshold they must reach, formatted with %s so it prints as given. Back
     * press and outside taps are disabled. The confirm listener is empty, so the activity is
     * closed through the dismiss callback, and cancel is handled by DialogActionListener.
     */
    fun showUnlockReachedTip(userAffinityInfo: AffinityInfo) {
        val message = String.format(
            "你和对方达到 %s 亲密度，才可以解锁微信。继续努力吧！",
            userAffinityInfo.threshold
        )
        val builder = PopupOptionsHolder()
        builder.isDismissOnBackPressed = false
        builder.isDismissOnTouchOutside = false
        builder.isDestroyOnDismiss = true
        builder.xPopupCallback = object : PopupCallback() {
            override fun onDismiss(view: BasePopupView?) {
                if (this@UnlockWechatActivity.canFinish) {
                    finish()
                }
            }

            override fun onShow(view: BasePopupView?) {
                this@UnlockWechatActivity.canFinish = true
            }
        }
        val cancelText = getString(2131820957)
        val confirmText = getString(R.string.Done)
        val confirmPopup = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm).apply {
            this.title = ""
            this.content = message
            this.hint = null
            this.cancelText = cancelText
            this.confirmText = confirmText

            this.cancelListener = DialogActionListener(this@UnlockWechatActivity)
            this.confirmListener = OnConfirmListener { }
            this.isHideCancel = false
            this.popupInfo = builder
        }
        confirmPopup.show()
    }

    /**
     * Cancel is hidden, and back press and outside taps do not close it, so the user leaves
     * through the confirm button. No dismiss callback is set, so the activity stays open and
     * onConfirm may open the next step.
     */
    private fun showConfirmPopup(
        title: CharSequence,
        message: CharSequence,
        confirmText: CharSequence,
        onConfirm: () -> Unit
    ) {
        val options = PopupOptionsHolder().apply {
            this.isDismissOnBackPressed = false
            this.isDismissOnTouchOutside = false
        }
        val confirmAction = OnConfirmListener { onConfirm() }
        val cancelAction = OnCancelListener { }

        val confirmPopup = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm).apply {
            this.title = title
            this.content = message
            this.hint = null
            this.cancelText = ""
            this.confirmText = confirmText

            this.cancelListener = cancelAction
            this.confirmListener = confirmAction
            this.isHideCancel = true
            this.popupInfo = options
        }

        confirmPopup.show()
    }

    // Tip dialog that finishes the activity when dismissed
    fun showConfirmDialog(
        title: CharSequence = "",
        message: CharSequence,
        confirmText: CharSequence = getString(R.string.Know)
    ) {
        // Two exits lead to finish: the confirm listener calls it directly, and the dismiss
        // callback calls it when canFinish is true.
        val options = PopupOptionsHolder().apply {
            this.isDismissOnBackPressed = false
            this.isDismissOnTouchOutside = false
            this.xPopupCallback = object : PopupCallback() {
                override fun onDismiss(view: BasePopupView?) {
                    if (this@UnlockWechatActivity.canFinish) {
                        finish()
                    }
                }

                override fun onShow(view: BasePopupView?) {
                    this@UnlockWechatActivity.canFinish = true
                }
            }
        }
        val confirmAction = OnConfirmListener { finish() }
        val cancelAction = OnCancelListener { }

        val confirmPopup = ConfirmPopupView(this, com.netease.yunxin.nertc.ui.R.layout.popup_confirm).apply {
            this.title = title
            this.content = message
            this.hint = null
            this.cancelText = ""
            this.confirmText = confirmText

            this.cancelListener = cancelAction
            this.confirmListener = confirmAction
            this.isHideCancel = true
            this.popupInfo = options
        }

        confirmPopup.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // -1 is Activity.RESULT_OK. A successful result opens the affinity picker, and any
            // other result closes the screen.
            if (resultCode == -1) {
                showAffinityPicker()
            } else {
                this.finish()
            }
        }
    }

}

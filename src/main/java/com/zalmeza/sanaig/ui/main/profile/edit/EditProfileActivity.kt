package com.zalmeza.sanaig.ui.main.profile.edit

import app.session.RemoteConfig2
import app.session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.model.UserWechatInfo
import com.zalmeza.sanaig.library.model.VoiceSign
import com.zalmeza.sanaig.library.utils.STopTipPopupView
import com.zalmeza.sanaig.ui.auth.AuthObserver
import com.zalmeza.sanaig.ui.auth.AuthResultObserver
import com.zalmeza.sanaig.ui.charge.ChargeObserver
import com.zalmeza.sanaig.ui.main.profile.ProfileOptionSelectListener
import com.zalmeza.sanaig.utils.EducationOption
import com.zalmeza.sanaig.utils.ProfileOptions
import com.zalmeza.sanaig.utils.RegionOption
import com.zalmeza.sanaig.utils.ValueOption
import dagger.hilt.android.AndroidEntryPoint
import helper.ActivityHelper
import java.util.Calendar
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import picker.OptionPicker
import picker.TimePicker
import pickerconfig.PickerConfig
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.core.Observable
import com.blankj.utilcode.util.ColorUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

@Route(
    path = "/app/user/profile_editor"
)

@AndroidEntryPoint
class EditProfileActivity :

    Hilt_EditProfileActivity(){


    companion object {

        const val baseIndex = 0
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * These four codes are matched in onActivityResult. They must stay distinct, or a result would
     * update the wrong section.
     */
    val requestAudioRecord = 1000
    val requestRealPeopleAuth = 1001
    val requestRealNameAuth = 1002
    val requestWechat = 1003


    val viewModel:

            ProfileEditViewModel by viewModels()

    private val activityHelper by lazy { ActivityHelper(this) }

    val birthdayPicker by lazy {
        // Built on first access only. The ranges below are computed from the clock at that moment,
        // not when the activity starts.
        val context: Context = this
        ErrorLogger.log("getTimePickerView")
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val year = selectedDate.get(Calendar.YEAR)
        // Selectable ages run from 18 to 80 years, defaulting to 40
        startDate.set(year - 80, Calendar.JANUARY, 1)
        // Ending on December 31 rather than today keeps anyone who turns 18 this calendar year
        // selectable. Born on December 31 of year minus 18, they are still 17 until that day.
        endDate.set(year - 18, Calendar.DECEMBER, 31)
        selectedDate.set(year - 40, Calendar.MAY, 1)
        val listener = ProfileSelectListener(this)
        val config = PickerConfig(2)
        config.context = context
        config.timeSelectListener = listener
        config.cancelListener = ProfileActionClickListener(this, 3)
        config.date = selectedDate
        config.startDate = startDate
        config.endDate = endDate
        config.type = booleanArrayOf(true, true, true, false, false, false)
        config.submitText = context.getString(2131820547)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.cancelText = context.getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = context.getString(2131821344)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        config.centerLabelOnly = false
        config.labelYear = ""
        config.labelMonth = ""
        config.labelDay = ""
        config.labelHours = ""
        config.labelMinutes = ""
        config.labelSeconds = ""
        TimePicker(config)
    }

    val hometownPicker by lazy {
        ErrorLogger.log("getCityPickerView")
        val listener = ProfileSelectListener(this)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821347)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<RegionOption>(config)
        // Two linked levels: the cities list is paired with provinces, so both lists must stay in
        // the same order.
        picker.setPicker(pickerData.provinces.toList(), pickerData.cities.toList())
        picker
    }

    val heightPicker by lazy {
        ErrorLogger.log("getCityPickerView")
        val listener = OptionSelectListener(this, 0)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821346)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        // Opens on index 30 of heightOptions(), so that list needs at least 31 entries for the
        // preset to land on a real row.
        config.option1Index = 30
        val picker = OptionPicker<ValueOption>(config)
        // Single column. Passing null as the second level leaves no dependent list.
        picker.setPicker(pickerData.heightOptions(), null)
        picker
    }

    val weightPicker by lazy {
        ErrorLogger.log("getCityPickerView")
        val listener = EditProfileListener(this)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821350)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        // Opens on index 20 of weightOptions(), so that list needs at least 21 entries.
        config.option1Index = 20
        val picker = OptionPicker<ValueOption>(config)
        picker.setPicker(pickerData.weightOptions(), null)
        picker
    }

    val occupationPicker by lazy {
        val listener = ProfileOptionSelectListener(1, this)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821348)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<String>(config)
        // Two linked levels: jobs is paired with industries in the same way as cities with
        // provinces.
        picker.setPicker(pickerData.industries.toList(), pickerData.jobs.toList())
        picker
    }

    val salaryPicker by lazy {
        val listener = OptionSelectListener(this, 1)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821349)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<String>(config)
        picker.setPicker(pickerData.salaryOptions(), null)
        picker
    }

    val educationPicker by lazy {
        val listener = OptionSelectListener(this, 2)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821345)
        config.titleTextSize = 16
        config.centerTextColor = ColorUtils.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        // Opens on index 5 of educationOptions(), so that list needs at least 6 entries.
        config.option1Index = 5
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<EducationOption>(config)
        picker.setPicker(pickerData.educationOptions(), null)
        picker
    }

    val audioPlayer by lazy { AudioPlayer(this) }



    /**
     * The pickers are declared above this field but only read it inside their lazy blocks. Those
     * run on first access, after construction, so pickerData is already set by then.
     */
    val pickerData=ProfileOptions()

    /**
     * The tip popup is built only when camera or storage permission is missing. Otherwise the Ref
     * stays null, and the trailing safe call does nothing.
     */
    fun requestAvatarPermission(onGranted: (Any?) -> Unit) {
        val tipPopup = Ref.ObjectRef<BasePopupView>()
        // Explain why the permissions are needed while the system dialog is shown
        if (!PermissionUtils.isGranted("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            val builder = XPopup.Builder(this)
            val tipView = STopTipPopupView(this,
                "\u4e0a\u4f20\u5934\u50cf\u9700\u8981\u5b58\u50a8\u6743\u9650\u8bfb\u53d6\u76f8\u518c\u548c\u76f8\u673a\u6743\u9650\u62cd\u6444\u65b0\u5934\u50cf")
            builder.asCustom(tipView)
            tipPopup.element = tipView
        }
        val permissions = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
        PermissionUtils.permission(*permissions)
            .callback(AvatarPermissionCallback(this, tipPopup, onGranted))
            .request()
        // Runs after the request has been issued. The callback holds the same Ref, so it reaches
        // whatever popup was stored here.
        tipPopup.element?.show()
    }

    override fun getLayoutId(): Int {
        return 2131492918
    }

    /**
     * Only successful lookups are cached. A null result is not stored, so a later call for the
     * same id retries findViewById.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The section only gets a click listener in the unauthenticated state, so authentication can
     * be started from here only while it is still pending.
     */
    fun showRealPeopleAuth(authed: Boolean) {
        if (authed) {
            val authView = R.id.profile_real_people_auth
            (findCachedViewById(authView) as TextView)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(2131231378, 0, 0, 0)
            (findCachedViewById(authView) as TextView).text = getString(2131820832)
        } else {
            (findCachedViewById(R.id.profile_real_people_auth) as TextView).text = getString(2131820925)
            (findCachedViewById(R.id.profile_real_people_section) as LinearLayout)
                .setOnClickListener(ProfileClickListener(this, 0))
        }
    }

    /**
     * A blank string counts the same as null. In either case the empty prompt section is shown and
     * the text view hidden, so exactly one of the two is visible.
     */
    fun showUserHitting(text: String?) {
        if (!text.isNullOrBlank()) {
            (findCachedViewById(R.id.profile_user_hitting_section) as LinearLayout).visibility = View.GONE
            val hittingView = R.id.profile_user_hitting
            (findCachedViewById(hittingView) as TextView).visibility = View.VISIBLE
            (findCachedViewById(hittingView) as TextView).text = text
        } else {
            (findCachedViewById(R.id.profile_user_hitting_section) as LinearLayout).visibility = View.VISIBLE
            (findCachedViewById(R.id.profile_user_hitting) as TextView).visibility = View.GONE
        }
    }

    /**
     * Same rule as showUserHitting: blank or null shows the prompt, anything else shows the text.
     */
    fun showUserIntro(text: String?) {
        if (!text.isNullOrBlank()) {
            (findCachedViewById(R.id.profile_user_intro_section) as LinearLayout).visibility = View.GONE
            val introView = R.id.profile_user_intro
            (findCachedViewById(introView) as TextView).visibility = View.VISIBLE
            (findCachedViewById(introView) as TextView).text = text
        } else {
            (findCachedViewById(R.id.profile_user_intro_section) as LinearLayout).visibility = View.VISIBLE
            (findCachedViewById(R.id.profile_user_intro) as TextView).visibility = View.GONE
        }
    }

    /**
     * When authenticated with a null or empty name, the generic authenticated string is shown
     * instead.
     */
    fun showRealNameAuth(name: String?, authed: Boolean) {
        if (authed) {
            if (name.isNullOrEmpty()) {
                (findCachedViewById(R.id.profile_real_name_auth) as TextView).text = getString(2131820832)
            } else {
                (findCachedViewById(R.id.profile_real_name_auth) as TextView).text = name
            }
        } else {
            (findCachedViewById(R.id.profile_real_name_auth) as TextView).text = getString(2131820925)
            (findCachedViewById(R.id.profile_real_name_section) as LinearLayout)
                .setOnClickListener(ProfileSectionClickListener(this, 4))
        }
    }

    /**
     * A non-null sign both shows its length and loads its source into the player. This is the
     * first use of audioPlayer, so the player is created here.
     */
    fun showVoiceSign(sign: VoiceSign?) {
        if (sign != null) {
            (findCachedViewById(R.id.profile_audio_rec_tip) as TextView).visibility = View.GONE
            val audioView = R.id.profile_audio
            (findCachedViewById(audioView) as TextView).visibility = View.VISIBLE
            (findCachedViewById(audioView) as TextView).text = sign.lengthStr
            audioPlayer.setDataSource(sign.source)
        } else {
            (findCachedViewById(R.id.profile_audio_rec_tip) as TextView).visibility = View.VISIBLE
            (findCachedViewById(R.id.profile_audio) as TextView).visibility = View.GONE
        }
    }

    /**
     * Whether contact fields are hidden comes from remote config. The WeChat text is filled either
     * way, and an empty string is used when there is no stored info.
     */
    fun showWechat() {
        if (RemoteConfig2.shouldHideContact()) {
            (findCachedViewById(R.id.profile_user_contact) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.profile_user_wechat_section) as LinearLayout).visibility = View.GONE
        }
        val wechatView = findCachedViewById(R.id.profile_user_wechat) as TextView
        val info: UserWechatInfo? = UserSession.wechatInfo()
        wechatView.text = info?.wechat ?: ""
    }

    /**
     * Only RESULT_OK updates the screen. A cancelled or failed result leaves every section as it
     * was, and unknown codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            requestAudioRecord -> {
                if (resultCode == RESULT_OK && data != null) {
                    // A voice result without a "VoiceSign" extra is ignored, and the record prompt
                    // stays as it was.
                    val sign = data.getParcelableExtra<VoiceSign>("VoiceSign")
                    if (sign != null) {
                        showVoiceSign(sign)
                    }
                }
            }
            requestRealPeopleAuth -> {
                if (resultCode == RESULT_OK) {
                    showRealPeopleAuth(true)
                }
            }
            requestRealNameAuth -> {
                if (resultCode == RESULT_OK) {
                    // No name comes back with the result, so this shows the generic authenticated
                    // text rather than the user's name.
                    showRealNameAuth(null, true)
                }
            }
            requestWechat -> {
                if (resultCode == RESULT_OK) {
                    showWechat()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Users with neither gender value keep the record prompt texts from the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (UserSession.gender()) {
            Gender.MALE -> {
                (findCachedViewById(R.id.profile_audio_rec_tip) as TextView).text = getString(2131820664)
                (findCachedViewById(R.id.profile_audio_rec_hint) as TextView).text = getString(2131820663)
            }
            Gender.FEMALE -> {
                (findCachedViewById(R.id.profile_audio_rec_tip) as TextView).text = getString(2131820662)
                (findCachedViewById(R.id.profile_audio_rec_hint) as TextView).text = getString(2131820661)
            }
            else -> {
            }
        }
        // Called before the observers are attached, so the WeChat row is filled from the session
        // before any view model data arrives.
        showWechat()
        (findCachedViewById(R.id.avatar_list) as RecyclerView).layoutManager =
            GridLayoutManager(applicationContext, 4)
        viewModel.avatars.observe(this, ProfileObserver(this, 0))
        viewModel.profile.observe(this, ChargeObserver(5, this))
        viewModel.authState.observe(this, AuthObserver(12, this))
        viewModel.authResult.observe(this, AuthResultObserver(10, this))
        viewModel.summary.observe(this, ProfileObserver(this, 1))
        (findCachedViewById(R.id.titleBar) as CommonTitleBar).setListener(EditProfileListener(this))
        (findCachedViewById(R.id.profile_user_name_section) as LinearLayout)
            .setOnClickListener(ProfileSectionClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_birth_section) as LinearLayout)
            .setOnClickListener(ProfileInfoClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_height_section) as LinearLayout)
            .setOnClickListener(ProfileClickListener(this, 2))
        (findCachedViewById(R.id.profile_user_weight_section) as LinearLayout)
            .setOnClickListener(ProfileActionClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_occupation_section) as LinearLayout)
            .setOnClickListener(ProfileSectionClickListener(this, 2))
        (findCachedViewById(R.id.profile_salary_section) as LinearLayout)
            .setOnClickListener(ProfileInfoClickListener(this, 2))
        (findCachedViewById(R.id.profile_education_section) as LinearLayout)
            .setOnClickListener(ProfileClickListener(this, 3))
        (findCachedViewById(R.id.profile_user_hometown_section) as LinearLayout)
            .setOnClickListener(ProfileActionClickListener(this, 2))
        (findCachedViewById(R.id.profile_audio_rec_sction) as LinearLayout)
            .setOnClickListener(ProfileSectionClickListener(this, 3))
        // The prompt section and the filled text share one listener. Whichever of the two
        // showUserIntro leaves visible opens the same editor.
        for (view in listOf<View>(findCachedViewById(R.id.profile_user_intro_section) as LinearLayout,
            findCachedViewById(R.id.profile_user_intro) as TextView)) {
            view.setOnClickListener(ProfileSectionClickListener(this, 0))
        }
        // The same pairing as the intro: showUserHitting shows one of these two views, and either
        // one opens the editor.
        for (view in listOf<View>(findCachedViewById(R.id.profile_user_hitting_section) as LinearLayout,
            findCachedViewById(R.id.profile_user_hitting) as TextView)) {
            view.setOnClickListener(ProfileInfoClickListener(this, 0))
        }
        (findCachedViewById(R.id.profile_audio) as TextView).setOnClickListener(ProfileClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_wechat_section) as LinearLayout)
            .setOnClickListener(ProfileActionClickListener(this, 0))
        val model = viewModel
        // The mapper runs on the io scheduler, off the main thread. The summary load and the
        // profile load below are separate, so they can finish in either order.
        val summarySource = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map(SummaryLoader(model, 0))
        AutoDispose.autoDisposable(model).apply(summarySource).subscribe(SummaryObserver(model))
        val profileModel = viewModel
        val profileSource = Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map(ProfileLoader(profileModel, 0))
        AutoDispose.autoDisposable(profileModel).apply(profileSource).subscribe(ProfileLoadObserver(profileModel, 0))
    }

}

/*
 * Runs the profile editing screen. Setter methods switch each profile section between an empty
 * prompt and its filled value. Lazily built wheel pickers share one PickerConfig pattern, and each
 * hands its choice to a listener object that holds this activity. Results from other screens
 * return through onActivityResult, matched against four request codes, and are routed back into
 * the same setters. onCreate wires the view model's LiveData streams and the section click
 * listeners first, then starts two background loads on the IO scheduler whose disposal is scoped
 * to the view model.
 */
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
import com.zalmeza.sanaig.ui.auth.ActivityResultObserver
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.ui.charge.ResultObserver
import com.zalmeza.sanaig.ui.main.profile.ProfileActionHandler
import com.zalmeza.sanaig.utils.BaseItem
import com.zalmeza.sanaig.utils.City
import com.zalmeza.sanaig.utils.EducationItem
import com.zalmeza.sanaig.utils.ProfileOptions
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import picker.OptionPicker
import picker.TimePicker
import pickerconfig.PickerConfig
import com.lxj.xpopup.XPopup as PopupFactory
import io.reactivex.rxjava3.core.Observable as ReactiveSource
import com.blankj.utilcode.util.ColorUtils as ResourceColors
import io.reactivex.rxjava3.schedulers.Schedulers
import autodispose2.AutoDispose

@Route(
    path = "/app/user/profile_editor"
)

/**
 * Hilt generates the Hilt_EditProfileActivity superclass, which performs field injection and
 * supplies the factory that the viewModels() delegate below relies on.
 */
@AndroidEntryPoint
class EditProfileActivity :

    Hilt_EditProfileActivity(){


    companion object {

        const val baseIndex = 0

        /** Picks one photo (gallery or camera, cropped 1:1) after the permission check; gives its local path. */
        fun selectImage(activity: EditProfileActivity, callback: (String) -> Unit) {
            // The callback is only handed on to requestAvatarPermission, so whether it ever runs
            // depends on the permission flow started there.
            activity.requestAvatarPermission(callback)
        }
    }

    /**
     * onActivityResult matches against these four request codes. Each must stay distinct from the
     * others and from any code the superclass uses, because the when takes the first branch that
     * matches and never reaches super for that code.
     */
    val requestAudioRecord = 1000
    val requestRealPeopleAuth = 1001
    val requestRealNameAuth = 1002
    val requestWechat = 1003


    /**
     * viewModels() creates the view model on first access and scopes it to this activity, so it
     * outlives configuration changes while the pickers and views do not.
     */
    val viewModel:

            ProfileEditViewModel by viewModels()

    /**
     * Built on first access and then reused, so the range and the preselected date are computed
     * once. If the screen stays open past a change of year, the ages are still measured from the
     * year of first use.
     */
    val birthPicker by lazy {
        val context: Context = this
        ErrorLogger.log("getTimePickerView")
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // All three Calendars start at the current moment, so the year must be read here before
        // any of the set calls below alter them.
        val year = selectedDate.get(Calendar.YEAR)
        // Selectable ages run from 18 to 80 years, defaulting to 40
        startDate.set(year - 80, Calendar.JANUARY, 1)
        // The end is 31 December of year minus 18, so anyone turning 18 at any point this year can
        // be chosen. Someone born that day is still 17 until it arrives.
        endDate.set(year - 18, Calendar.DECEMBER, 31)
        selectedDate.set(year - 40, Calendar.MAY, 1)
        // Birth and hometown each get a separate BirthAndHometownListener instance, both holding
        // this activity.
        val listener = BirthAndHometownListener(this)
        val config = PickerConfig(2)
        config.context = context
        config.timeSelectListener = listener
        config.cancelListener = ProfileEditClickListener2(this, 3)
        config.date = selectedDate
        config.startDate = startDate
        config.endDate = endDate
        // Six flags, in the same order as the labelYear to labelSeconds fields below; only the
        // first three are true.
        config.type = booleanArrayOf(true, true, true, false, false, false)
        config.submitText = context.getString(2131820547)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.cancelText = context.getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = context.getString(2131821344)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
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
        // The picker copies nothing back into the Calendars. Reopening it after a choice starts
        // from whatever state the TimePicker kept, not from a freshly computed default.
        TimePicker(config)
    }

    /**
     * Two columns: the first is pickerData.provinces and the second is pickerData.cityLists. The
     * picked City reaches the second BirthAndHometownListener instance.
     */
    val regionPicker by lazy {
        ErrorLogger.log("getCityPickerView")
        val listener = BirthAndHometownListener(this)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821347)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<City>(config)
        // pickerData is declared further down, but this block only runs on first access after
        // construction, when pickerData is already set. Touching any picker during construction
        // would find it unset. toList() hands the picker new lists, so later changes to the list
        // containers in pickerData are not seen.
        picker.setPicker(pickerData.provinces.toList(), pickerData.cityLists.toList())
        picker
    }

    val heightPicker by lazy {
        ErrorLogger.log("getCityPickerView")
        // Height, salary and education all use ProfileEditPickerListener, and the second argument
        // (0, 1 or 2) is the only difference between them.
        val listener = ProfileEditPickerListener(this, 0)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821346)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        // Preselects index 30 of the list from getHeights(). The height this means depends on
        // where that list starts; if the list has fewer than 31 entries, the index points past its
        // end.
        config.option1Index = 30
        val picker = OptionPicker<BaseItem>(config)
        // Only a first column is supplied; null is passed as the second list.
        picker.setPicker(pickerData.getHeights(), null)
        picker
    }

    val weightPicker by lazy {
        ErrorLogger.log("getCityPickerView")
        // ProfileEditActionListener is also the title bar listener set in onCreate, but here a
        // separate instance receives the weight choice.
        val listener = ProfileEditActionListener(this)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821350)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        // Preselects index 20 of getWeights(), which is subject to the same caveat about where the
        // list starts.
        config.option1Index = 20
        val picker = OptionPicker<BaseItem>(config)
        picker.setPicker(pickerData.getWeights(), null)
        picker
    }

    val occupationPicker by lazy {
        // No option1Index is set, so unlike the height, weight and education pickers this one
        // opens at the config's default position.
        val listener = ProfileActionHandler(1, this)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821348)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<String>(config)
        // Occupations and their sub-options make a two-column picker, both taken from pickerData.
        picker.setPicker(pickerData.occupations.toList(), pickerData.occupationSubs.toList())
        picker
    }

    val salaryPicker by lazy {
        val listener = ProfileEditPickerListener(this, 1)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821349)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<String>(config)
        // The salary choices come from the static ProfileOptions.incomeRanges() rather than from
        // the pickerData instance.
        picker.setPicker(ProfileOptions.incomeRanges(), null)
        picker
    }

    val educationPicker by lazy {
        val listener = ProfileEditPickerListener(this, 2)
        val config = PickerConfig(1)
        config.context = this
        config.optionsSelectListener = listener
        config.submitText = getString(2131820546)
        config.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.cancelText = getString(2131820548)
        config.cancelColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        config.centerTextColor = 16
        config.submitCancelTextSize = 16
        config.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        config.titleText = getString(2131821345)
        config.titleTextSize = 16
        config.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        config.backgroundColor = -1
        config.visibleItemCount = 9
        // Preselects index 5 of educationOptions().
        config.option1Index = 5
        config.lineSpacingMultiplier = 2.0f
        val picker = OptionPicker<EducationItem>(config)
        picker.setPicker(ProfileOptions.educationOptions(), null)
        picker
    }

    /**
     * Created on first access. setAudioSign gives it the voice sign's source, and a tap on
     * profile_audio reaches a ProfileEditClickListener that holds this activity. Because onDestroy
     * calls stop(), a player is created then even if it was never used.
     */
    val audioPlayer by lazy { AudioPlayer(this) }

    override fun onDestroy() {
        super.onDestroy()
        // The voice sign's player is released when the screen is destroyed.
        audioPlayer.stop()
    }


    val pickerData=ProfileOptions()

    /**
     * The Ref.ObjectRef lets this method and AlbumPermissionCallback share one holder for the tip
     * popup. If both permissions are already granted, the holder stays null and no tip is shown.
     */
    fun requestAvatarPermission(onGranted: (String) -> Unit) {
        val tipPopup = Ref.ObjectRef<BasePopupView>()
        // Explain why the permissions are needed while the system dialog is shown
        if (!PermissionUtils.isGranted("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            val builder = PopupFactory.Builder(this)
            val tipView = STopTipPopupView(this,
                "\u4e0a\u4f20\u5934\u50cf\u9700\u8981\u5b58\u50a8\u6743\u9650\u8bfb\u53d6\u76f8\u518c\u548c\u76f8\u673a\u6743\u9650\u62cd\u6444\u65b0\u5934\u50cf")
            // The result of asCustom is not kept; tipView itself is stored in the holder and shown
            // later.
            builder.asCustom(tipView)
            tipPopup.element = tipView
        }
        val permissions = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
        PermissionUtils.permission(*permissions)
            .callback(AlbumPermissionCallback(this, tipPopup, onGranted))
            .request()
        // show() runs after request() has started the permission flow, so the tip appears together
        // with the system prompt. The null-safe call skips it when no tip was built.
        tipPopup.element?.show()
    }

    override fun getLayoutId(): Int {
        return 2131492918
    }

    /**
     * With authed true, the label gains a start drawable and the verified text, but no click
     * listener is set or removed. A listener attached by an earlier call with false stays on the
     * section.
     */
    fun setRealPeopleAuthState(authed: Boolean) {
        if (authed) {
            val authView = R.id.profile_real_people_auth
            (findCachedViewById(authView) as TextView)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(2131231378, 0, 0, 0)
            (findCachedViewById(authView) as TextView).text = getString(2131820832)
        } else {
            (findCachedViewById(R.id.profile_real_people_auth) as TextView).text = getString(2131820925)
            (findCachedViewById(R.id.profile_real_people_section) as LinearLayout)
                .setOnClickListener(ProfileEditClickListener(this, 0))
        }
    }

    /**
     * isNullOrBlank treats a text of only whitespace as empty. For example, "  " shows the prompt
     * section instead of the text.
     */
    fun setUserHittingText(text: String?) {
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
     * Same rule as setUserHittingText: blank or null shows the prompt, anything else shows the text.
     */
    fun setUserIntroText(text: String?) {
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
     * onActivityResult passes a null name, which gives the generic verified label. isNullOrEmpty
     * lets a name made only of spaces through and shows it as it is.
     */
    fun setRealNameAuthState(name: String?, authed: Boolean) {
        if (authed) {
            if (name.isNullOrEmpty()) {
                (findCachedViewById(R.id.profile_real_name_auth) as TextView).text = getString(2131820832)
            } else {
                (findCachedViewById(R.id.profile_real_name_auth) as TextView).text = name
            }
        } else {
            (findCachedViewById(R.id.profile_real_name_auth) as TextView).text = getString(2131820925)
            (findCachedViewById(R.id.profile_real_name_section) as LinearLayout)
                .setOnClickListener(ProfileEditFieldClickListener(this, 4))
        }
    }

    /**
     * The visible text is lengthStr, while the player gets source. A null sign swaps the views
     * back but leaves whatever source the player already had.
     */
    fun setAudioSign(sign: VoiceSign?) {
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
     * Hiding is one-way: nothing here makes these views visible again when shouldHideWechat() is
     * false. The text below is still updated while the views are hidden.
     */
    fun refreshWechatInfo() {
        if (RemoteConfig2.shouldHideWechat()) {
            (findCachedViewById(R.id.profile_user_contact) as TextView).visibility = View.GONE
            (findCachedViewById(R.id.profile_user_wechat_section) as LinearLayout).visibility = View.GONE
        }
        val wechatView = findCachedViewById(R.id.profile_user_wechat) as TextView
        val info: UserWechatInfo? = UserSession.wechatInfo
        // A missing info object or a null wechat field both show an empty string.
        wechatView.text = info?.wechat ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            requestAudioRecord -> {
                // The voice sign is read from the "VoiceSign" extra. A missing intent, a cancelled
                // result or an absent extra leaves the current sign as it is.
                if (resultCode == RESULT_OK && data != null) {
                    val sign = data.getParcelableExtra<VoiceSign>("VoiceSign")
                    if (sign != null) {
                        setAudioSign(sign)
                    }
                }
            }
            requestRealPeopleAuth -> {
                if (resultCode == RESULT_OK) {
                    setRealPeopleAuthState(true)
                }
            }
            requestRealNameAuth -> {
                if (resultCode == RESULT_OK) {
                    // No name comes back with this result, so the label falls back to the generic
                    // verified text.
                    setRealNameAuthState(null, true)
                }
            }
            requestWechat -> {
                if (resultCode == RESULT_OK) {
                    // Nothing is read from the returned intent; the value is taken again from
                    // UserSession, so it only changes if the other screen has already updated the
                    // session.
                    refreshWechatInfo()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The record tip and hint texts depend on the session gender. Any other gender value keeps
        // whatever text the layout holds.
        when (UserSession.gender) {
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
        refreshWechatInfo()
        (findCachedViewById(R.id.avatar_list) as RecyclerView).layoutManager =
            GridLayoutManager(applicationContext, 4)
        // LiveData delivers to these observers only while this activity is at least started, and
        // removes them when it is destroyed. The numeric arguments select among behaviours inside
        // the observer classes.
        viewModel.pageStateLiveData.observe(this, ProfileEditObserver(this, 0))
        viewModel.imagesLiveData.observe(this, ResultObserver(5, this))
        viewModel.userLiveData.observe(this, DispatchingObserver(12, this))
        viewModel.authLiveData.observe(this, ActivityResultObserver(10, this))
        viewModel.wechatInfoLiveData.observe(this, ProfileEditObserver(this, 1))
        (findCachedViewById(R.id.titleBar) as CommonTitleBar).setListener(ProfileEditActionListener(this))
        (findCachedViewById(R.id.profile_user_name_section) as LinearLayout)
            .setOnClickListener(ProfileEditFieldClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_birth_section) as LinearLayout)
            .setOnClickListener(HittingClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_height_section) as LinearLayout)
            .setOnClickListener(ProfileEditClickListener(this, 2))
        (findCachedViewById(R.id.profile_user_weight_section) as LinearLayout)
            .setOnClickListener(ProfileEditClickListener2(this, 1))
        (findCachedViewById(R.id.profile_user_occupation_section) as LinearLayout)
            .setOnClickListener(ProfileEditFieldClickListener(this, 2))
        (findCachedViewById(R.id.profile_salary_section) as LinearLayout)
            .setOnClickListener(HittingClickListener(this, 2))
        (findCachedViewById(R.id.profile_education_section) as LinearLayout)
            .setOnClickListener(ProfileEditClickListener(this, 3))
        (findCachedViewById(R.id.profile_user_hometown_section) as LinearLayout)
            .setOnClickListener(ProfileEditClickListener2(this, 2))
        (findCachedViewById(R.id.profile_audio_rec_sction) as LinearLayout)
            .setOnClickListener(ProfileEditFieldClickListener(this, 3))
        // The prompt section and the filled text share one listener. Whichever of the two
        // setUserIntroText leaves visible opens the same editor.
        for (view in listOf<View>(findCachedViewById(R.id.profile_user_intro_section) as LinearLayout,
            findCachedViewById(R.id.profile_user_intro) as TextView)) {
            view.setOnClickListener(ProfileEditFieldClickListener(this, 0))
        }
        // The same pairing as the intro: setUserHittingText shows one of these two views, and either
        // one opens the editor.
        for (view in listOf<View>(findCachedViewById(R.id.profile_user_hitting_section) as LinearLayout,
            findCachedViewById(R.id.profile_user_hitting) as TextView)) {
            view.setOnClickListener(HittingClickListener(this, 0))
        }
        (findCachedViewById(R.id.profile_audio) as TextView).setOnClickListener(ProfileEditClickListener(this, 1))
        (findCachedViewById(R.id.profile_user_wechat_section) as LinearLayout)
            .setOnClickListener(ProfileEditClickListener2(this, 0))
        // The same AuthSummaryLoader class serves as the flatMap mapper and as the subscriber, as
        // two separate instances. No observeOn follows, so the subscriber runs on whatever thread
        // the inner source emits on.
        val model = viewModel
        val summarySource = ReactiveSource.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap(AuthSummaryLoader(model))
        // Disposal is tied to the scope the view model provides, not to this activity's lifecycle.
        summarySource.to(AutoDispose.autoDisposable(model)).subscribe(AuthSummaryLoader(model))
        val profileModel = viewModel
        val profileSource = ReactiveSource.just(Unit)
            .subscribeOn(Schedulers.io())
            .flatMap { profileModel.userUseCase.fetchWechatInfo() }
        // This subscription is also scoped to the view model and has no observeOn.
        profileSource.to(AutoDispose.autoDisposable(profileModel)).subscribe(ProfileImageLoader<Any, Any>(profileModel, 0))
    }

}

/*
 * Collects a new account's basic profile (nickname, gender, avatar, birthday and hometown) and
 * shares a LoginViewModel with its host activity. onViewCreated first fills the form: it sets a
 * random nickname, then overwrites it with any data held in viewModel.user. It then subscribes the
 * text, radio, click and message streams, each tied to the view's lifecycle. The two pickers are
 * built lazily on first use, and the mutable fields hold the current selections between callbacks.
 * The gallery permission callback either opens a 1:1 cropping image picker or handles a denial in
 * two steps.
 */
package com.zalmeza.sanaig.ui.login

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.OooOO0_2
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.adapter.OooO00o_2
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.base.BaseBindingFragment
import com.zalmeza.sanaig.databinding.FragmentLoginBasicinfoBinding
import com.zalmeza.sanaig.library.model.Gender
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.zalmeza.sanaig.ui.auth.DispatchingObserver
import com.zalmeza.sanaig.usecase.AccountUseCase
import com.zalmeza.sanaig.utils.City
import com.zalmeza.sanaig.utils.ImageEngine
import com.zalmeza.sanaig.utils.ProfileOptions
import logging.ErrorLogger.AppLogger
import picker.OptionPicker
import picker.TimePicker
import pickerconfig.PickerConfig
import app.click.ClickRouter
import autodispose2.AutoDispose
import app.softinput.ContentHeightAdjuster
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils as ResourceColors
import java.util.Calendar

class BasicInfoFragment :
    BaseBindingFragment<FragmentLoginBasicinfoBinding>(FragmentLoginBasicinfoBinding::inflate) {

    /**
     * 通过 Activity 获取 ViewModel 实例。
     */
    val viewModel by lazy {
        // The provider is keyed on the activity, so this returns the same LoginViewModel instance
        // that LoginActivity creates; the factory is used only by whichever side asks first.
        // requireActivity throws if the fragment is not attached, so the first access must come
        // after attachment.
        ViewModelProvider(requireActivity(), LoginViewModelFactory(AccountUseCase()))[LoginViewModel::class.java]
    }

    var nickname: String? = null
    var birthday: String? = null
    var gender: Gender? = null
    var city: String? = null
    var province: String? = null
    var genderIndex = 0
    // 微信头像地址
    var wechatAvatar: String? = null
    var hometown: String? = null
    // 是否拒绝过权限
    var permissionDenied = false
    var editable = true

    // 日期选择器
    private val birthdayTimePickerView: TimePicker by lazy {
        // Built on first access rather than at construction, because getString and the context
        // need an attached fragment.
        AppLogger.log("getTimePickerView")
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // The year is read before any Calendar is changed, so all three dates derive from the same
        // current year Y.
        val currentYear = startDate[Calendar.YEAR]
        //最小18岁 最大80岁
        startDate[currentYear - 80, 0] = 1
        endDate[currentYear - 18, 11] = 31
        // Month index 4 is May, so the wheel opens on May 1 of Y−40.
        selectedDate[currentYear - 40, 4] = 1

        // 2 为时间选择器的配置类型
        val pickerConfig = PickerConfig(2)
        pickerConfig.context = context
        pickerConfig.timeSelectListener = BirthdayPickerListener(this)
        pickerConfig.selectedDate = selectedDate
        pickerConfig.startDate = startDate
        pickerConfig.endDate = endDate
        //年月日时分秒 的显示与否
        pickerConfig.visibleColumns = booleanArrayOf(true, true, true, false, false, false)
        pickerConfig.titleText = getString(R.string.profile_sex_select_birthday)
        pickerConfig.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        pickerConfig.submitText = getString(R.string.confirm)
        pickerConfig.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        pickerConfig.centerTextColor = 16
        pickerConfig.titleSize = 16
        pickerConfig.confirmTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        pickerConfig.cancelText = getString(R.string.cancel)
        pickerConfig.contentTextSize = 16
        pickerConfig.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        pickerConfig.backgroundColor = Color.WHITE
        pickerConfig.itemVisibleCount = 9
        pickerConfig.lineSpacingMultiplier = 2.0f
        pickerConfig.cyclic = false
        pickerConfig.labelYear = ""
        pickerConfig.labelMonth = ""
        pickerConfig.labelDay = ""
        pickerConfig.labelHours = ""
        pickerConfig.labelMinutes = ""
        pickerConfig.labelSeconds = ""
        TimePicker(pickerConfig)
    }


    //省份信息
    val addressData = ProfileOptions()

    //城市选择器
    private val cityPickerView: OptionPicker<City> by lazy {
        AppLogger.log("getCityPickerView")
        // 1 为条件选择器的配置类型
        val pickerConfig = PickerConfig(1)
        pickerConfig.context = context
        pickerConfig.optionsSelectListener = HomeTownPickerListener(this)
        pickerConfig.titleText = getString(R.string.profile_sex_select_birthday)
        pickerConfig.titleColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        pickerConfig.submitText = getString(R.string.confirm)
        pickerConfig.submitColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorAccent)
        pickerConfig.centerTextColor = 16
        pickerConfig.titleSize = 16
        pickerConfig.confirmTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextHint)
        pickerConfig.cancelText = getString(com.netease.nim.uikit.R.string.common_choice)
        pickerConfig.contentTextSize = 16
        pickerConfig.centerTextColor = ResourceColors.getColor(com.netease.nim.uikit.R.color.colorTextMain)
        pickerConfig.backgroundColor = Color.WHITE
        pickerConfig.itemVisibleCount = 9
        pickerConfig.lineSpacingMultiplier = 2.0f
        // toMutableList always makes new lists, so the picker gets its own copies rather than
        // addressData's collections.
        OptionPicker<City>(pickerConfig).also {
            it.setPicker(addressData.provinces.toMutableList(),
                addressData.cityLists.toMutableList()
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_basicinfo
    }

    /**
     * Runs on every pause so the keyboard does not stay open over the next screen. It goes through
     * the activity, so it works whichever view has focus.
     */
    override fun onPause() {
        super.onPause()
        // 清除焦点
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is only non-null between view creation and destruction, so this throws if called
        // outside that window.
        val binding = binding!!
        // 初始化输入框内容
        binding.inputText.setText(addressData.randomNickname())
        // 用户初始化数据
        viewModel.user?.let { user ->
            // 填充输入框昵称
            if (!user.userName.isNullOrBlank()) {
                // The random nickname set above stays only when the stored name is null, empty or
                // whitespace. For example, a stored "  " keeps the random value.
                binding.inputText.setText(user.userName)
            }
            // 填充性别信息
            user.gender?.let {
                // The first radio button stands for FEMALE and the second for MALE. Any other
                // Gender value leaves both unchecked.
                when (it) {
                    Gender.FEMALE -> binding.firstRadioButton.isChecked = true
                    Gender.MALE -> binding.secondRadioButton.isChecked = true
                    else -> {}
                }
            }
            // 填充头像
            if (user.wechatAvatar != null) {
                // The stored avatar URL is also kept in wechatAvatar, so later steps can reuse it
                // without reading viewModel.user again. The mipmap is passed alongside it as the
                // default image.
                wechatAvatar = user.wechatAvatar
                ImageLoader.loadImage(requireContext(), R.mipmap.ic_default_user, binding.imageView, wechatAvatar)
            }
        }
        // 仅为构造时的处理而创建，结果不保留
        ContentHeightAdjuster(requireActivity().window)
        // 输入框监听
        binding.inputText.textChanges()
            .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe(OooOO0_2(22, this))
        // Like the nickname stream above, this subscription is tied to the view's scope rather
        // than held in a field.
        binding.radioGroup.checkedChanges()
            .to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe(BasicInfoFragmentActions(this))
        // Set after the initial setText calls above, so filling the field does not come from a
        // focus change.
        binding.inputText.onFocusChangeListener = ClearTextOnFocusListener(this)
        binding.secondTextView.setOnClickListener(OooO00o_2(10, this))
        binding.imageView.setOnClickListener(ClickRouter(11, this))
        // 确认按钮点击事件
        val actionClicks = binding.actionButton.clicks()
            .filter(BasicInfoFragmentActions(this)).doOnNext(BirthdayPickerListener(this))
        // Each click on the action button passes through BasicInfoFragmentActions and then
        // BirthdayPickerListener before reaching HomeTownPickerListener.
        actionClicks.to(AutoDispose.autoDisposable(viewLifeScopeProvider))
            .subscribe(HomeTownPickerListener(this))
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed. A
        // recreated view therefore gets one fresh observer, not a duplicate.
        viewModel.messageEvents.observe(viewLifecycleOwner, DispatchingObserver(7, this))
    }

    companion object {
        /**
         * 主动申请权限回调
         *
         * @param granted 是否授予权限
         */
        @JvmStatic
        fun BasicInfoFragment.onGalleryPermissionResult(granted: Boolean) {
            // An extension on BasicInfoFragment placed in the companion, so it reads and writes
            // the instance's permissionDenied field. @JvmStatic also exposes it as a static
            // method.
            if (granted) {
                // Built from the fragment, so the picker is tied to this fragment. The chosen
                // image comes back through AvatarResultCallback holding this instance. Single mode
                // with direct return plus a fixed 1:1 crop yields one square image per pick.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 只显示图片
                    .imageEngine(ImageEngine.create())
                    .isCamera(true)// 打开相机
                    .isGif(false)// 是否显示gif
                    .isZoomAnim(false)
                    .selectionMode(PictureConfig.SINGLE)// 单选模式
                    .isSingleDirectReturn(true)// 单选模式下，是直接返回
                    .isPageStrategy(true)// 分页模式
                    .isPreviewImage(false)// 预览图片
                    .isEnableCrop(true)// 是否裁剪
                    .withAspectRatio(1, 1)// 图片裁剪
                    .showCropFrame(true)// 是否显示裁剪边框
                    .rotateEnabled(true)// 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(AvatarResultCallback(this))
            } else {
                // Denial is handled in two steps. The first denial sets the flag and shows a
                // toast, and any later denial sends the user to the app's system settings page.
                // The flag lives only in this fragment instance, so a new instance starts again at
                // the toast.
                if (permissionDenied) {
                    // 之前已拒绝过
                    PermissionUtils.launchAppDetailsSettings()
                } else {
                    // 第一次拒绝：记下状态并提示
                    permissionDenied = true
                    ToastUtils.showShort(R.string.permission_denied_hint)
                }
            }
        }
    }

}

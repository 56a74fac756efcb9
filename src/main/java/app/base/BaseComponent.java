/*
 * Gathers, on one abstract activity-level Hilt component type, the member-injection interfaces of
 * many screens (authentication, billing, charging, income, invites, messages, profile, tasks,
 * coins, popups, settings, WeChat and youth mode). It also carries the entry points for activity
 * view-model factories and for building fragment components. The class has no body, so a concrete
 * subclass must supply every method these interfaces declare. Code holding this component can cast
 * it to the injector a screen needs and inject that screen's fields, and GeneratedComponent marks
 * it as a component type for Hilt's managers.
 */
package app.base;

import com.zalmeza.sanaig.ui.auth.RealNameAuthInjector;
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthInjector;
import com.zalmeza.sanaig.ui.auth.TransContractInjector;
import com.zalmeza.sanaig.ui.av.AVBillInjector;
import com.zalmeza.sanaig.ui.charge.ChargePopupInjector;
import com.zalmeza.sanaig.ui.charge.UnlockRechargeInjector;
import com.zalmeza.sanaig.ui.income.BindAlipayActivityInjector;
import com.zalmeza.sanaig.ui.income.BindWechatActivityInjector;
import com.zalmeza.sanaig.ui.income.InComeActivityInjector;
import com.zalmeza.sanaig.ui.income.InComeHistoryActivityInjector;
import com.zalmeza.sanaig.ui.invite.BindInviteCodeInjector;
import com.zalmeza.sanaig.ui.invite.MyInviteCodeInjector;
import com.zalmeza.sanaig.ui.main.message.ContactActivityInjector;
import com.zalmeza.sanaig.ui.main.profile.audio.AudioRecInjector;
import com.zalmeza.sanaig.ui.main.profile.edit.EditProfileInjector;
import com.zalmeza.sanaig.ui.main.profile.presentation.ProfileActivityInjector;
import com.zalmeza.sanaig.ui.main.task.TaskActionActivityInjector;
import com.zalmeza.sanaig.ui.mycoin.MyCoinActivityInjector;
import com.zalmeza.sanaig.ui.newuser.NewUserInjector;
import com.zalmeza.sanaig.ui.popup.PopupInjector;
import com.zalmeza.sanaig.ui.setting.AboutInjector;
import com.zalmeza.sanaig.ui.setting.LogoutInjector;
import com.zalmeza.sanaig.ui.setting.SettingInjector;
import com.zalmeza.sanaig.ui.setting.WebCommonInjector;
import com.zalmeza.sanaig.ui.wechat.EditWechatInjector;
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityInjector;
import com.zalmeza.sanaig.ui.wechat.StopSingleCertInjector;
import com.zalmeza.sanaig.ui.wechat.UnlockWechatInjector;
import com.zalmeza.sanaig.ui.youth.YouthModeInjector;

import app.hilt.viewmodel.ViewModelFactories;
import app.inject.ContextReadyCallback;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each interface listed adds methods the concrete subclass must implement, and a screen's injector
 * is reachable from this type only if it appears here; ContextReadyCallback is inherited the same
 * way as the injectors.
 */
public abstract class BaseComponent implements ActivityComponent,
        RealNameAuthInjector,
        RealPeopleAuthInjector,
        TransContractInjector,
        AVBillInjector,
        ChargePopupInjector,
        UnlockRechargeInjector,
        BindAlipayActivityInjector,
        BindWechatActivityInjector,
        InComeActivityInjector,
        InComeHistoryActivityInjector,
        BindInviteCodeInjector,
        MyInviteCodeInjector,
        ContextReadyCallback,
        ContactActivityInjector,
        AudioRecInjector,
        EditProfileInjector,
        ProfileActivityInjector,
        TaskActionActivityInjector,
        MyCoinActivityInjector,
        NewUserInjector,
        PopupInjector,
        AboutInjector,
        LogoutInjector,
        SettingInjector,
        WebCommonInjector,
        EditWechatInjector,
        SetSpecialWechatAffinityInjector,
        StopSingleCertInjector,
        UnlockWechatInjector,
        ViewModelFactories.ActivityComponentEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,

        YouthModeInjector {
}

package app.base;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.call.ByteTableBuilder;
import app.collect.ListBuilder;
import app.context.AppContextHolder;
import app.hilt.component.ViewModelComponentBuilder;
import app.hilt.viewmodel.ViewModelFactories.ComponentHolder;
import app.inject.ValueProvider;
import app.lifecycle.ClearableOwner;
import app.mapping.MapBuilder;
import app.provider.CachingProvider;

import com.zalmeza.sanaig.ui.auth.RealNameAuthViewModel;
import com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel;
import com.zalmeza.sanaig.ui.auth.TransContractViewModel;
import com.zalmeza.sanaig.ui.av.AVBillViewModel;
import com.zalmeza.sanaig.ui.charge.ChargePopViewModel;
import com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel;
import com.zalmeza.sanaig.ui.income.BindAlipayViewModel;
import com.zalmeza.sanaig.ui.income.BindWechatViewModel;
import com.zalmeza.sanaig.ui.income.DiamondToCoinViewModel;
import com.zalmeza.sanaig.ui.income.InComeHistoryViewModel;
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel;
import com.zalmeza.sanaig.ui.income.InComeMonthlyViewModel;
import com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel;
import com.zalmeza.sanaig.ui.income.WithDrawListViewModel;
import com.zalmeza.sanaig.ui.invite.BindInviteCodeViewModel;
import com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel;
import com.zalmeza.sanaig.ui.main.message.AffinityContactViewModel;
import com.zalmeza.sanaig.ui.main.message.FavContactViewModel;
import com.zalmeza.sanaig.ui.main.profile.ProfileViewModel;
import com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel;
import com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel;
import com.zalmeza.sanaig.ui.main.task.TaskActionViewModel;
import com.zalmeza.sanaig.ui.main.task.TaskViewModel;
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryViewModel;
import com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel;
import com.zalmeza.sanaig.ui.newuser.NewUserViewModel;
import com.zalmeza.sanaig.ui.setting.SettingViewModel;
import com.zalmeza.sanaig.ui.wechat.EditWechatViewModel;
import com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityViewModel;
import com.zalmeza.sanaig.ui.wechat.StopSingleCertViewModel;
import com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel;
import com.zalmeza.sanaig.usecase.AccountUseCase;
import com.zalmeza.sanaig.usecase.FeedDataHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.CoinUseCase;

/**
 * Root of the component tree. Activity-level and view-model-level parts keep a reference back to
 * this object and read singletonProvider and context from it.
 */
public final class AppComponent extends BaseDelegate {
    public final AppComponent selfRef = this;
    public final AppContextHolder context;
    public ValueProvider<AccountUseCase> singletonProvider;

    public AppComponent(AppContextHolder context) {
        this.context = context;
        ValueProvider singleton = new InstanceProvider<>();
        Object obj = CachingProvider.UNINITIALIZED;
        // InstanceProvider builds a new AccountUseCase on every get(), so any sharing of one
        // instance across view models has to come from the CachingProvider wrapper. The instanceof
        // check keeps a provider that is already a CachingProvider from being wrapped a second
        // time.
        this.singletonProvider = !(singleton instanceof CachingProvider) ? new CachingProvider<>(singleton) : singleton;
    }

    @Override
    public void injectApplication() {
    }

    @Override
    public Set<Boolean> getBooleanFlags() {
        // No flags are contributed, so callers always get an empty, immutable set.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedHolder newActivityRetainedHolder() {
        // Each call returns a new holder, but every holder points at this same root component.
        return new ActivityRetainedHolder(selfRef);
    }

    
    /**
     * Ignores T and always returns an AccountUseCase through an unchecked cast. It is only correct
     * where T is AccountUseCase, as in singletonProvider; any other T fails with a
     * ClassCastException at the caller, not here.
     */
    public static final class InstanceProvider<T> implements ValueProvider<T> {
        @Override
        public T get() {
            return (T) new AccountUseCase();
        }
    }

    
    public static final class ActivityRetainedHolder {
        public final AppComponent appComponent;

        public ActivityRetainedHolder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }

    
    /**
     * Bridges the root and one ActivityComponent. It hands both to the view-model scope and to the
     * factory holder it creates.
     */
    public static final class ActivityRetainedComponent extends BaseComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponent selfRef = this;
        public final ActivityComponent activityComponent;

        public ActivityRetainedComponent(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        // Empty injection hooks required by the base component.
        @Override
        public void injectEighth() {
        }

        @Override
        public ComponentHolder createComponentHolder() {
            // Looks up the Application from the context held by the root. A null result is not
            // passed on; it stops here with the exception below.
            Application app = ByteTableBuilder.findApplication(appComponent.context.context);
            if (app == null) {
                // Fails fast with the same message a non-nullable provider would give, instead of
                // building a ComponentHolder that has no Application.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            // These 31 fully qualified names must match, one for one, the keys put into the map in
            // getViewModelProviders. A view model named here without an entry there, or the
            // reverse, leaves the key set and the provider map disagreeing. The list is kept in
            // the same alphabetical order by simple class name as the map.
            ListBuilder keyBuilder = new ListBuilder();
            keyBuilder.add("com.zalmeza.sanaig.ui.av.AVBillViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.message.AffinityContactViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.BindAlipayViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.invite.BindInviteCodeViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.BindWechatViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.charge.ChargePopViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.DiamondToCoinViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.wechat.EditWechatViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.message.FavContactViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.InComeHistoryViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.InComeHomeViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.InComeMonthlyViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.newuser.NewUserViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.profile.ProfileViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.auth.RealNameAuthViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.setting.SettingViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.wechat.StopSingleCertViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.task.TaskActionViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.main.task.TaskViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.auth.TransContractViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel");
            keyBuilder.add("com.zalmeza.sanaig.ui.income.WithDrawListViewModel");
            List keyList = (List) keyBuilder.items;
            // The list becomes an immutable set. An empty list gives the shared empty set, one
            // name gives a singleton, and more names are de-duplicated through a HashSet. A name
            // added twice therefore counts only once, so 31 distinct names give a set of size 31.
            Set keys = keyList.isEmpty() ? Collections.emptySet()
                    : keyList.size() == 1 ? Collections.singleton(keyList.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(keyList));
            // A new scope and a new key set are built on every call. Nothing from an earlier call
            // is reused.
            ViewModelScope scope = new ViewModelScope(appComponent, activityComponent);
            return new ComponentHolder(app, keys, scope);
        }

        @Override
        public void injectFirst() {
        }

        @Override
        public void injectSecond() {
        }

        @Override
        public void injectThird() {
        }

        @Override
        public void injectFifth() {
        }

        @Override
        public void injectFourth() {
        }

        @Override
        public void injectSixth() {
        }

        @Override
        public void injectSeventh() {
        }

        @Override
        public void injectNinth() {
        }

        @Override
        public void injectTenth() {
        }

        @Override
        public void injectEleventh() {
        }

        @Override
        public void injectThirteenth() {
        }

        @Override
        public void injectTwelfth() {
        }

        @Override
        public void injectFourteenth() {
        }

        @Override
        public void injectFifteenth() {
        }

        @Override
        public void injectSeventeenth() {
        }

        @Override
        public void injectSixteenth() {
        }

        @Override
        public void injectEighteenth() {
        }

        @Override
        public void injectTwentyThird() {
        }

        @Override
        public void injectTwentieth() {
        }

        @Override
        public void injectNineteenth() {
        }

        @Override
        public void injectTwentyFirst() {
        }

        @Override
        public void injectTwentySecond() {
        }

        @Override
        public void injectTwentyFifth() {
        }

        @Override
        public void injectTwentyFourth() {
        }

        @Override
        public void injectTwentySixth() {
        }

        @Override
        public void injectTwentyEighth() {
        }

        @Override
        public void injectTwentySeventh() {
        }

        @Override
        public void injectTwentyNinth() {
        }

        @Override
        public void injectThirtieth() {
        }

        @Override
        public ViewModelFactoryHolder newViewModelFactoryHolder() {
            // The factory holder keeps only this component; the root and activity component passed
            // in are not stored.
            return new ViewModelFactoryHolder(appComponent, activityComponent, selfRef);
        }
    }

    
    /**
     * Activity-level component. builderProvider is wrapped the same way as the root's
     * singletonProvider, so it is never wrapped twice.
     */
    public static final class ActivityComponent extends BaseHiltEntry {
        public ValueProvider builderProvider;
        public final ActivityComponent selfRef = this;
        public final AppComponent appComponent;

        public ActivityComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            ValueProvider raw = new ActivityBuilderProvider<>();
            Object obj = CachingProvider.UNINITIALIZED;
            this.builderProvider = !(raw instanceof CachingProvider) ? new CachingProvider<>(raw) : raw;
        }

        @Override
        public ClearableOwner getClearableOwner() {
            // The unchecked cast assumes builderProvider yields a ClearableOwner.
            // ActivityBuilderProvider is the only source assigned in the constructor.
            return (ClearableOwner) builderProvider.get();
        }

        @Override
        public ComponentKey newComponentKey() {
            ActivityComponent activityComponent = selfRef;
            // The key pairs this activity component with its root. A new key object is made on
            // every call.
            return new ComponentKey(appComponent, activityComponent);
        }

        
        /**
         * Like InstanceProvider, this ignores T and casts. It is only correct where the caller
         * expects the type it constructs.
         */
        public static final class ActivityBuilderProvider<T> implements ValueProvider<T> {
            @Override
            public T get() {
                return (T) new dagger.hilt.android.internal.managers.OooO0OO_2.OooO0o_2();
            }
        }
    }

    
    public static final class ComponentKey {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public ComponentKey(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }
    }

    
    public static final class ActivityComponentBuilder extends BaseIncomeView {
        public final ActivityRetainedComponent activityRetainedComponent;

        public ActivityComponentBuilder(ActivityRetainedComponent activityRetainedComponent) {
            this.activityRetainedComponent = activityRetainedComponent;
        }

        // Empty injection hooks required by the base component.
        @Override
        public void bindEighth() {
        }

        @Override
        public ComponentHolder getComponentHolder() {
            // Delegates on every call, so each call builds a fresh ComponentHolder and key set. It
            // also throws the same NullPointerException when no Application can be found.
            return activityRetainedComponent.createComponentHolder();
        }

        @Override
        public void bindFirst() {
        }

        @Override
        public void bindSecond() {
        }

        @Override
        public void bindThird() {
        }

        @Override
        public void bindFifth() {
        }

        @Override
        public void bindFourth() {
        }

        @Override
        public void bindSixth() {
        }

        @Override
        public void bindSeventh() {
        }

        @Override
        public void bindNinth() {
        }

        @Override
        public void bindTenth() {
        }

        @Override
        public void bindEleventh() {
        }

        @Override
        public void bindThirteenth() {
        }

        @Override
        public void bindTwelfth() {
        }

        @Override
        public void bindFourteenth() {
        }
    }

    
    /**
     * Carries the root and activity component into the view-model scope. It holds references only
     * and builds nothing itself.
     */
    public static final class ViewModelScope implements ViewModelComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public ViewModelScope(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }
    }

    
    public static final class ViewModelFactoryHolder {
        public final ActivityRetainedComponent activityRetainedComponent;

        public ViewModelFactoryHolder(AppComponent appComponent, ActivityComponent activityComponent,
                ActivityRetainedComponent activityRetainedComponent) {
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    
    /**
     * One SwitchingProvider per view model. Each provider's id selects the branch in
     * SwitchingProvider.get(), and each field is registered under its class name in
     * getViewModelProviders.
     */
    public static final class ViewModelProviderMap extends BaseViewModelFactory {
        public SwitchingProvider avBillProvider;
        public SwitchingProvider affinityContactProvider;
        public SwitchingProvider bindAlipayProvider;
        public SwitchingProvider bindInviteCodeProvider;
        public SwitchingProvider bindWechatProvider;
        public SwitchingProvider chargePopProvider;
        public SwitchingProvider diamondToCoinProvider;
        public SwitchingProvider editWechatProvider;
        public SwitchingProvider favContactProvider;
        public SwitchingProvider inComeHistoryProvider;
        public SwitchingProvider inComeHomeProvider;
        public SwitchingProvider inComeMonthlyProvider;
        public SwitchingProvider myCoinHistoryProvider;
        public SwitchingProvider myCoinProvider;
        public SwitchingProvider myInviteCodeProvider;
        public SwitchingProvider newUserProvider;
        public SwitchingProvider profileAudioRecProvider;
        public SwitchingProvider profileEditProvider;
        public SwitchingProvider profileProvider;
        public SwitchingProvider realNameAuthProvider;
        public SwitchingProvider realPeopleAuthProvider;
        public SwitchingProvider setSpecialWechatAffinityProvider;
        public SwitchingProvider settingProvider;
        public SwitchingProvider stopSingleCertProvider;
        public SwitchingProvider taskActionProvider;
        public SwitchingProvider taskProvider;
        public SwitchingProvider transContractProvider;
        public SwitchingProvider unLockRechargeLimitProvider;
        public SwitchingProvider unLockWechatProvider;
        public SwitchingProvider withDrawDetailProvider;
        public SwitchingProvider withDrawListProvider;

        public ViewModelProviderMap(AppComponent appComponent, ActivityComponent activityComponent) {
            // Ids run 0 to 30 with no gaps. Each must equal the switch case that builds the
            // matching view model; for example, id 10 reaches case 10, which builds
            // InComeHomeViewModel. Renumbering here without changing the switch hands out the
            // wrong view model behind an unchecked cast. Any id outside the switch throws
            // AssertionError.
            this.avBillProvider = new SwitchingProvider<>(appComponent, 0);
            this.affinityContactProvider = new SwitchingProvider<>(appComponent, 1);
            this.bindAlipayProvider = new SwitchingProvider<>(appComponent, 2);
            this.bindInviteCodeProvider = new SwitchingProvider<>(appComponent, 3);
            this.bindWechatProvider = new SwitchingProvider<>(appComponent, 4);
            this.chargePopProvider = new SwitchingProvider<>(appComponent, 5);
            this.diamondToCoinProvider = new SwitchingProvider<>(appComponent, 6);
            this.editWechatProvider = new SwitchingProvider<>(appComponent, 7);
            this.favContactProvider = new SwitchingProvider<>(appComponent, 8);
            this.inComeHistoryProvider = new SwitchingProvider<>(appComponent, 9);
            this.inComeHomeProvider = new SwitchingProvider<>(appComponent, 10);
            this.inComeMonthlyProvider = new SwitchingProvider<>(appComponent, 11);
            this.myCoinHistoryProvider = new SwitchingProvider<>(appComponent, 12);
            this.myCoinProvider = new SwitchingProvider<>(appComponent, 13);
            this.myInviteCodeProvider = new SwitchingProvider<>(appComponent, 14);
            this.newUserProvider = new SwitchingProvider<>(appComponent, 15);
            this.profileAudioRecProvider = new SwitchingProvider<>(appComponent, 16);
            this.profileEditProvider = new SwitchingProvider<>(appComponent, 17);
            this.profileProvider = new SwitchingProvider<>(appComponent, 18);
            this.realNameAuthProvider = new SwitchingProvider<>(appComponent, 19);
            this.realPeopleAuthProvider = new SwitchingProvider<>(appComponent, 20);
            this.setSpecialWechatAffinityProvider = new SwitchingProvider<>(appComponent, 21);
            this.settingProvider = new SwitchingProvider<>(appComponent, 22);
            this.stopSingleCertProvider = new SwitchingProvider<>(appComponent, 23);
            this.taskActionProvider = new SwitchingProvider<>(appComponent, 24);
            this.taskProvider = new SwitchingProvider<>(appComponent, 25);
            this.transContractProvider = new SwitchingProvider<>(appComponent, 26);
            this.unLockRechargeLimitProvider = new SwitchingProvider<>(appComponent, 27);
            this.unLockWechatProvider = new SwitchingProvider<>(appComponent, 28);
            this.withDrawDetailProvider = new SwitchingProvider<>(appComponent, 29);
            this.withDrawListProvider = new SwitchingProvider<>(appComponent, 30);
        }

        @Override
        public Map<String, ValueProvider<ViewModel>> getViewModelProviders() {
            // Keys are the same fully qualified names listed in createComponentHolder, and the two
            // lists must stay in step.
            MapBuilder map = new MapBuilder(0);
            map.put("com.zalmeza.sanaig.ui.av.AVBillViewModel", avBillProvider);
            map.put("com.zalmeza.sanaig.ui.main.message.AffinityContactViewModel",
                    affinityContactProvider);
            map.put("com.zalmeza.sanaig.ui.income.BindAlipayViewModel", bindAlipayProvider);
            map.put("com.zalmeza.sanaig.ui.invite.BindInviteCodeViewModel",
                    bindInviteCodeProvider);
            map.put("com.zalmeza.sanaig.ui.income.BindWechatViewModel", bindWechatProvider);
            map.put("com.zalmeza.sanaig.ui.charge.ChargePopViewModel", chargePopProvider);
            map.put("com.zalmeza.sanaig.ui.income.DiamondToCoinViewModel", diamondToCoinProvider);
            map.put("com.zalmeza.sanaig.ui.wechat.EditWechatViewModel", editWechatProvider);
            map.put("com.zalmeza.sanaig.ui.main.message.FavContactViewModel", favContactProvider);
            map.put("com.zalmeza.sanaig.ui.income.InComeHistoryViewModel",
                    inComeHistoryProvider);
            map.put("com.zalmeza.sanaig.ui.income.InComeHomeViewModel", inComeHomeProvider);
            map.put("com.zalmeza.sanaig.ui.income.InComeMonthlyViewModel",
                    inComeMonthlyProvider);
            map.put("com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryViewModel",
                    myCoinHistoryProvider);
            map.put("com.zalmeza.sanaig.ui.mycoin.MyCoinViewModel", myCoinProvider);
            map.put("com.zalmeza.sanaig.ui.invite.MyInviteCodeViewModel", myInviteCodeProvider);
            map.put("com.zalmeza.sanaig.ui.newuser.NewUserViewModel", newUserProvider);
            map.put("com.zalmeza.sanaig.ui.main.profile.audio.ProfileAudioRecViewModel",
                    profileAudioRecProvider);
            map.put("com.zalmeza.sanaig.ui.main.profile.edit.ProfileEditViewModel",
                    profileEditProvider);
            map.put("com.zalmeza.sanaig.ui.main.profile.ProfileViewModel", profileProvider);
            map.put("com.zalmeza.sanaig.ui.auth.RealNameAuthViewModel", realNameAuthProvider);
            map.put("com.zalmeza.sanaig.ui.auth.RealPeopleAuthViewModel",
                    realPeopleAuthProvider);
            map.put("com.zalmeza.sanaig.ui.wechat.SetSpecialWechatAffinityViewModel",
                    setSpecialWechatAffinityProvider);
            map.put("com.zalmeza.sanaig.ui.setting.SettingViewModel", settingProvider);
            map.put("com.zalmeza.sanaig.ui.wechat.StopSingleCertViewModel",
                    stopSingleCertProvider);
            map.put("com.zalmeza.sanaig.ui.main.task.TaskActionViewModel", taskActionProvider);
            map.put("com.zalmeza.sanaig.ui.main.task.TaskViewModel", taskProvider);
            map.put("com.zalmeza.sanaig.ui.auth.TransContractViewModel", transContractProvider);
            map.put("com.zalmeza.sanaig.ui.charge.UnLockRechargeLimitViewModel",
                    unLockRechargeLimitProvider);
            map.put("com.zalmeza.sanaig.ui.wechat.UnLockWechatViewModel",
                    unLockWechatProvider);
            map.put("com.zalmeza.sanaig.ui.income.WithDrawDetailViewModel",
                    withDrawDetailProvider);
            map.put("com.zalmeza.sanaig.ui.income.WithDrawListViewModel", withDrawListProvider);
            Map builtMap = (Map) map.contents;
            // An empty result becomes the shared empty map. Otherwise the caller gets an
            // unmodifiable view, so the returned map cannot be used to add or replace providers.
            return builtMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builtMap);
        }

        
        /**
         * Builds a view model chosen by id. Nothing is cached here: every get() returns a new view
         * model.
         */
        public static final class SwitchingProvider<T> implements ValueProvider<T> {
            public final AppComponent appComponent;
            public final int id;

            public SwitchingProvider(AppComponent appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            @Override
            public T get() {
                // Only the AccountUseCase comes from the root's singletonProvider. CoinUseCase(2),
                // FeedDataHolder, ListBuilder(8) and MapBuilder are created fresh on every call,
                // so two view models never share one of those objects.
                int switchingId = id;
                switch (switchingId) {
                    case 0:
                        return (T)new AVBillViewModel();

                    case 1:
                        return (T)new AffinityContactViewModel(this.appComponent.singletonProvider.get());

                    case 2:
                        return (T)new BindAlipayViewModel(this.appComponent.singletonProvider.get());

                    case 3:
                        return (T)new BindInviteCodeViewModel(this.appComponent.singletonProvider.get());

                    case 4:
                        return (T)new BindWechatViewModel(this.appComponent.singletonProvider.get());

                    case 5:
                        // Every CoinUseCase in this switch is built with the same argument 2, and
                        // each view model gets its own instance.
                        return (T)new ChargePopViewModel(new CoinUseCase(2));

                    case 6:
                        return (T)new DiamondToCoinViewModel(new CoinUseCase(2));

                    case 7:
                        return (T)new EditWechatViewModel(this.appComponent.singletonProvider.get());

                    case 8:
                        return (T)new FavContactViewModel(this.appComponent.singletonProvider.get());

                    case 9:
                        return (T)new InComeHistoryViewModel(new CoinUseCase(2));

                    case 10:
                        return (T)new InComeHomeViewModel(new CoinUseCase(2), this.appComponent.singletonProvider.get());

                    case 11:
                        return (T)new InComeMonthlyViewModel(new CoinUseCase(2));

                    case 12:
                        return (T)new MyCoinHistoryViewModel(new CoinUseCase(2));

                    case 13:
                        return (T)new MyCoinViewModel(new CoinUseCase(2));

                    case 14:
                        return (T)new MyInviteCodeViewModel(this.appComponent.singletonProvider.get());

                    case 15:
                        return (T)new NewUserViewModel(new FeedDataHolder());

                    case 16:
                        return (T)new ProfileAudioRecViewModel(this.appComponent.singletonProvider.get());

                    case 17:
                        return (T)new ProfileEditViewModel(this.appComponent.singletonProvider.get());

                    case 18:
                        return (T)new ProfileViewModel(this.appComponent.singletonProvider.get());

                    case 19:
                        return (T)new RealNameAuthViewModel(this.appComponent.singletonProvider.get());

                    case 20:
                        return (T)new RealPeopleAuthViewModel(this.appComponent.singletonProvider.get());

                    case 21:
                        // The AccountUseCase comes from the shared provider, while the
                        // ListBuilder(8) is new for this view model alone.
                        return (T)new SetSpecialWechatAffinityViewModel(this.appComponent.singletonProvider.get(), new ListBuilder(8));

                    case 22:
                        return (T)new SettingViewModel(this.appComponent.singletonProvider.get());

                    case 23:
                        return (T)new StopSingleCertViewModel(new ListBuilder(8));

                    case 24:
                        return (T)new TaskActionViewModel(new MapBuilder());

                    case 25:
                        return (T)new TaskViewModel(new MapBuilder());

                    case 26:
                        return (T)new TransContractViewModel(new CoinUseCase(2));

                    case 27:
                        return (T)new UnLockRechargeLimitViewModel(new CoinUseCase(2));

                    case 28:
                        return (T)new UnLockWechatViewModel(this.appComponent.singletonProvider.get(), new ListBuilder(8));

                    case 29: {
                        // The AccountUseCase is fetched before the view model is constructed. As
                        // in the other branches, the CoinUseCase is new for this call.
                        AccountUseCase accountUseCase = this.appComponent.singletonProvider.get();
                        return (T)new WithDrawDetailViewModel(new CoinUseCase(2), accountUseCase);
                    }

                    case 30:
                        return (T)new WithDrawListViewModel(new CoinUseCase(2));
                }
                // Reached only when id matches no case, that is, an id outside 0 to 30. The id is
                // given as the error detail.
                throw new AssertionError(id);
            }
        }
    }
}

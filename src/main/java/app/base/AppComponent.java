/*
 * Builds by hand, in the shape Hilt expects, the dependency graph that turns a view model's fully
 * qualified class name into a newly built view model. The root AppComponent starts a chain of
 * builders that must run in order: retainedComponentBuilder gives an ActivityRetainedHolder, whose
 * build yields an ActivityComponent. Its activityComponentBuilder yields a ComponentKey that needs
 * an Activity before build gives an ActivityRetainedComponent, and that one's
 * fragmentComponentBuilder yields a ViewModelFactoryHolder that needs a Fragment before build. The
 * retained component's getComponentHolder packs the Application, the 31 known view-model names and
 * a ViewModelScope, whose build gives a ViewModelProviderMap from names to SwitchingProviders. All
 * SwitchingProviders reach back to the same root, so they share its one cached AccountUseCase,
 * while every other dependency is made new for each view model.
 */
package app.base;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.context.AppContextHolder;
import app.hilt.viewmodel.ViewModelFactories.ComponentHolder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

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
import java.util.Map;
import java.util.Set;

import app.api.FileRepository;

import ui.CoinUseCase;


/**
 * Root of the graph. Every builder, scope and provider below keeps a reference to this one object,
 * and that reference is how they all reach the single cached AccountUseCase provider.
 */
public final class AppComponent extends BaseDelegate {
    /**
     * Always the same object as this; nested builders receive the root through it.
     */
    public final AppComponent selfRef = this;
    /**
     * getComponentHolder reads the context held here to find the Application, so if that lookup
     * yields null, every view-model lookup fails with a NullPointerException.
     */
    public final AppContextHolder context;
    /**
     * Not final, and each SwitchingProvider reads it through the root at the moment get runs, so
     * replacing it after construction changes what view models built later receive.
     */
    public Provider<AccountUseCase> singletonProvider;

    /**
     * Building the root creates no AccountUseCase yet, because DoubleCheck defers the first get on
     * the inner provider until some view model asks for one.
     */
    public AppComponent(AppContextHolder context) {
        this.context = context;
        // InstanceProvider builds a new AccountUseCase on every get(), so the sharing of one
        // instance across view models comes from the DoubleCheck wrapper.
        this.singletonProvider = DoubleCheck.provider(new InstanceProvider<AccountUseCase>());
    }

    /**
     * Has no body, so calling it or skipping it changes nothing in the graph, and no call order
     * depends on it.
     */
    @Override
    public void execute() {
    }

    /**
     * Returns the same empty, immutable set on every call, so a caller can neither find nor add
     * any flag here.
     */
    @Override
    public Set<Boolean> getFlags() {
        return Collections.emptySet();
    }

    /**
     * Each call makes a new holder, and each build on it a new ActivityComponent with its own
     * lifecycle provider; only the root and its AccountUseCase provider are shared among them.
     */
    @Override
    public ActivityRetainedHolder retainedComponentBuilder() {
        return new ActivityRetainedHolder(selfRef);
    }

    
    /**
     * Does no caching of its own. The unchecked cast is only sound when T is AccountUseCase, which
     * is how the root constructor uses it.
     */
    public static final class InstanceProvider<T> implements Provider<T> {
        @Override
        public T get() {
            return (T) new AccountUseCase();
        }
    }

    
    /**
     * First link in the chain. It only carries the root forward, and its build returns an
     * ActivityComponent.
     */
    public static final class ActivityRetainedHolder implements ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ActivityRetainedHolder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Builds a new ActivityComponent on every call, so two builds never share a lifecycle
         * object.
         */
        @Override
        public ActivityComponent build() {
            return new ActivityComponent(appComponent);
        }
    }

    
    /**
     * Built by ComponentKey once an Activity has been set. Holds the root and the
     * ActivityComponent it came from, starts every view-model lookup and hands out the
     * fragment-level builders.
     */
    public static final class ActivityRetainedComponent extends BaseComponent {
        public final AppComponent appComponent;
        /**
         * Passed to fragmentComponentBuilder so the fragment-level component can forward
         * getComponentHolder back to this object.
         */
        public final ActivityRetainedComponent selfRef = this;
        /**
         * Passed on to every ViewModelScope built here, and from there to each
         * ViewModelProviderMap.
         */
        public final ActivityComponent activityComponent;

        public ActivityRetainedComponent(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        // The activity injectors: no activity has injected fields, so there is nothing to do.
        @Override
        public void inject() {
        }

        @Override
        public void injectAVBill() {
        }

        @Override
        public void injectChargePopup() {
        }

        @Override
        public void injectUnlockRecharge() {
        }

        @Override
        public void injectBindAlipayActivity() {
        }

        @Override
        public void injectBindWechatActivity() {
        }

        @Override
        public void injectInComeActivity() {
        }

        @Override
        public void injectInComeHistoryActivity() {
        }

        @Override
        public void injectMembers() {
        }

        /**
         * Also empty, so nothing waits on it, and calling it before or after the injectors makes
         * no difference.
         */
        @Override
        public void onContextReady() {
        }

        @Override
        public void injectAudioRecActivity() {
        }

        @Override
        public void injectEditProfileActivity() {
        }

        @Override
        public void injectProfileActivity() {
        }

        @Override
        public void injectActivity() {
        }

        /**
         * Each call does all the work again: it looks up the Application and builds a new 31-name
         * set and a new ViewModelScope, so holders from separate calls share only the root and its
         * cached AccountUseCase.
         */
        @Override
        public ComponentHolder getComponentHolder() {
            // Unwraps the root's stored context to its Application through Hilt's Contexts helper.
            Application app = Contexts.getApplication(appComponent.context.context);
            // A null Application is turned at once into a NullPointerException, so no
            // ComponentHolder is ever built around a null.
            if (app == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            // These 31 fully qualified names must match, one for one, the keys put into the map in
            // getHiltViewModelMap. A view model named here without an entry there, or the
            // reverse, leaves the key set and the provider map disagreeing. The list is kept in
            // the same alphabetical order by simple class name as the map.
            SetBuilder<String> keyBuilder = SetBuilder.newSetBuilder(31);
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
            // An immutable set; a name added twice counts only once.
            Set<String> keys = keyBuilder.build();
            // Handing the scope the root means every provider it later builds draws the same
            // cached AccountUseCase.
            ViewModelScope scope = new ViewModelScope(appComponent, activityComponent);
            // The Application, the name set and the scope travel together in one holder back to
            // the caller.
            return new ComponentHolder(app, keys, scope);
        }

        /**
         * Each call makes a new ViewModelFactoryHolder bound to this retained component, and a
         * Fragment must be set on it before its build.
         */
        @Override
        public ViewModelFactoryHolder fragmentComponentBuilder() {
            return new ViewModelFactoryHolder(appComponent, activityComponent, selfRef);
        }
    }

    
    /**
     * Produced by ActivityRetainedHolder. It owns one lazily made ActivityRetainedLifecycle and
     * hands out ComponentKey builders that point back to itself.
     */
    public static final class ActivityComponent extends BaseHiltEntry {
        /**
         * Wrapped in DoubleCheck, so the first get creates the lifecycle and every later get on
         * this component returns that same object.
         */
        public Provider<ActivityRetainedLifecycle> builderProvider;
        public final ActivityComponent selfRef = this;
        public final AppComponent appComponent;

        public ActivityComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            // Nothing is created yet; the lifecycle object only comes into being on the first
            // getActivityRetainedLifecycle call.
            this.builderProvider = DoubleCheck.provider(new ActivityBuilderProvider<ActivityRetainedLifecycle>());
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // One lifecycle per retained component; the runtime dispatches onCleared on it.
            return builderProvider.get();
        }

        /**
         * Returns a new ComponentKey on each call. Every key built here refers to this same
         * ActivityComponent, so all retained components made from those keys share this object and
         * its lifecycle provider.
         */
        @Override
        public ComponentKey activityComponentBuilder() {
            ActivityComponent activityComponent = selfRef;
            return new ComponentKey(appComponent, activityComponent);
        }

        
        /**
         * Makes a new lifecycle object on every get. The one-per-component rule comes only from
         * the DoubleCheck wrapped around it in the constructor.
         */
        public static final class ActivityBuilderProvider<T> implements Provider<T> {
            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    
    /**
     * Builder with one required input: activity must be called with a non-null Activity before
     * build.
     */
    public static final class ComponentKey implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;
        /**
         * Null until activity(...) runs.
         */
        public Activity activity;

        public ComponentKey(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ComponentKey activity(Activity activity) {
            // A null Activity throws a NullPointerException here, before anything is stored.
            // Returning this lets the call chain straight into build.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // If activity was never set, build throws a NullPointerException.
            // Activity.class.getCanonicalName() gives android.app.Activity, so the message reads
            // "android.app.Activity must be set", and no component is made.
            Preconditions.checkNotNull(activity, Activity.class.getCanonicalName() + " must be set");
            // Each successful build returns a new retained component; building twice gives two
            // that share the root and this key's ActivityComponent.
            return new ActivityRetainedComponent(appComponent, activityComponent);
        }
    }

    
    /**
     * Fragment-level component, built by ViewModelFactoryHolder once a Fragment is set. Apart from
     * the empty injectors, its only work is forwarding view-model lookup to the retained component
     * it came from.
     */
    public static final class ActivityComponentBuilder extends BaseIncomeView {
        // The fragment injectors: no fragment has injected fields, so there is nothing to do.
        @Override
        public void injectDiamondToCoinFragment() {
        }

        @Override
        public void injectInComeHomeFragment() {
        }

        @Override
        public void injectWithDrawHistory() {
        }

        @Override
        public void injectSettings() {
        }

        @Override
        public void injectInComeMonthlyFragment() {
        }

        @Override
        public void injectWithDrawDetailFragment() {
        }

        @Override
        public void injectWithDrawListFragment() {
        }

        @Override
        public void injectWithDrawResultFragment() {
        }

        @Override
        public void injectMembers3() {
        }

        @Override
        public void injectMembers2() {
        }

        @Override
        public void injectMembers() {
        }

        @Override
        public void injectProfileFragment() {
        }

        @Override
        public void injectFragment() {
        }

        @Override
        public void injectHistoryFragment() {
        }

        @Override
        public void injectHomeFragment() {
        }

        /**
         * Every fragment-level component built through the same ViewModelFactoryHolder path from
         * one retained component forwards to that same object.
         */
        public final ActivityRetainedComponent activityRetainedComponent;

        public ActivityComponentBuilder(ActivityRetainedComponent activityRetainedComponent) {
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Delegating means a fragment gets the same view-model names and the same kind of scope as
         * its activity, though each call still builds a new holder.
         */
        @Override
        public ComponentHolder getComponentHolder() {
            return activityRetainedComponent.getComponentHolder();
        }

    }

    
    /**
     * Made by getComponentHolder. It carries the root and the ActivityComponent into the provider
     * map it builds.
     */
    public static final class ViewModelScope implements ViewModelComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public ViewModelScope(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        // No view model reads its SavedStateHandle, so the handle is not kept.
        @Override
        public ViewModelScope savedStateHandle(SavedStateHandle handle) {
            // Returning this lets a caller chain savedStateHandle and build in one expression.
            Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Each build makes a new ViewModelProviderMap with 31 new SwitchingProviders; only the
         * root's AccountUseCase provider is shared across builds.
         */
        @Override
        public ViewModelProviderMap build() {
            return new ViewModelProviderMap(appComponent, activityComponent);
        }
    }

    
    /**
     * Builder for the fragment-level component, with the Fragment as its one required input; it
     * keeps only the retained component to forward to.
     */
    public static final class ViewModelFactoryHolder implements FragmentComponentBuilder {
        public final ActivityRetainedComponent activityRetainedComponent;
        /**
         * Null until fragment(...) runs.
         */
        public Fragment fragment;

        public ViewModelFactoryHolder(AppComponent appComponent, ActivityComponent activityComponent,
                ActivityRetainedComponent activityRetainedComponent) {
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelFactoryHolder fragment(Fragment fragment) {
            // A null Fragment throws a NullPointerException before anything is stored, and
            // returning this allows chaining into build.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public ActivityComponentBuilder build() {
            // Without an earlier fragment(...) call, build throws a NullPointerException whose
            // message is "androidx.fragment.app.Fragment must be set", since that is the canonical
            // name of Fragment.class.
            Preconditions.checkNotNull(fragment, Fragment.class.getCanonicalName() + " must be set");
            // Each build gives a new fragment-level component, and all of them forward to the same
            // retained component.
            return new ActivityComponentBuilder(activityRetainedComponent);
        }
    }


    
    /**
     * One SwitchingProvider per view model. Each provider's id selects the branch in
     * SwitchingProvider.get(), and each field is registered under its class name in
     * getHiltViewModelMap.
     */
    public static final class ViewModelProviderMap extends BaseViewModelFactory {
        /**
         * Which view model a field builds is decided by the id it gets in the constructor, not by
         * the field's name.
         */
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

        /**
         * Ids run from 0 to 30 without gaps, one per field, matching the 31 cases in
         * SwitchingProvider.get. For example, taskProvider gets 25, and case 25 builds a
         * TaskViewModel. A wrong id would only show up when get runs, as a different view model or
         * an AssertionError.
         */
        public ViewModelProviderMap(AppComponent appComponent, ActivityComponent activityComponent) {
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

        /**
         * Each call builds a new map over the same 31 provider fields, so repeated calls hand out
         * the same SwitchingProvider objects. For example, the TaskViewModel key returns
         * taskProvider, and its get runs case 25 and builds a new TaskViewModel with its own
         * FileRepository.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are the same fully qualified names listed in getComponentHolder, and the two
            // lists must stay in step.
            MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(31);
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
            // An unmodifiable map, so the caller cannot add or replace providers.
            return map.build();
        }

        
        /**
         * A single class serves all 31 view models: the id fixed at construction picks which
         * constructor get calls and which dependencies it passes.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {

            public final AppComponent appComponent;
            /**
             * Read on every get, and only values 0 to 30 have a case.
             */
            public final int id;

            public SwitchingProvider(AppComponent appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            /**
             * Builds a new view model on every call and caches nothing here. The unchecked cast is
             * sound because each id yields exactly one view-model class and the map hands
             * providers out as Provider of ViewModel.
             */
            @Override
            public T get() {
                // Only the AccountUseCase comes from the root's singletonProvider. CoinUseCase(2),
                // FeedDataHolder and FileRepository are created fresh on every call,

                // so two view models never share one of those objects.
                int switchingId = id;
                // Each of cases 0 to 30 returns, so control reaches the throw below only for an id
                // outside that range.
                switch (switchingId) {
                    case 0:
                        // Case 0 is the only one whose view model takes no dependency at all.
                        return (T)new AVBillViewModel();

                    case 1:
                        // This is the same cached AccountUseCase that every other case reading
                        // singletonProvider gets, across all maps built from this root.
                        return (T)new AffinityContactViewModel(this.appComponent.singletonProvider.get());

                    case 2:
                        return (T)new BindAlipayViewModel(this.appComponent.singletonProvider.get());

                    case 3:
                        return (T)new BindInviteCodeViewModel(this.appComponent.singletonProvider.get());

                    case 4:
                        return (T)new BindWechatViewModel(this.appComponent.singletonProvider.get());

                    case 5:
                        // Every case that builds a CoinUseCase passes the same argument 2 on its
                        // own line, so a change made in one case does not carry over to the
                        // others.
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
                        // Case 10 mixes both kinds: a CoinUseCase made new here, plus the shared
                        // AccountUseCase.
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
                        // Case 15 is the only one that takes a FeedDataHolder, and it is made new
                        // here.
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
                        // FileRepository is new for this view model alone.
                        return (T)new SetSpecialWechatAffinityViewModel(this.appComponent.singletonProvider.get(), new FileRepository());

                    case 22:
                        return (T)new SettingViewModel(this.appComponent.singletonProvider.get());

                    case 23:
                        return (T)new StopSingleCertViewModel(new FileRepository());

                    case 24:
                        return (T)new TaskActionViewModel(new FileRepository());

                    case 25:
                        return (T)new TaskViewModel(new FileRepository());

                    case 26:
                        return (T)new TransContractViewModel(new CoinUseCase(2));

                    case 27:
                        return (T)new UnLockRechargeLimitViewModel(new CoinUseCase(2));

                    case 28:
                        // Case 28 takes the same pair of dependencies as case 21, in the same
                        // argument order.
                        return (T)new UnLockWechatViewModel(this.appComponent.singletonProvider.get(), new FileRepository());

                    case 29: {
                        // Reading into a local first means the AccountUseCase is fetched before
                        // the CoinUseCase is built, while the constructor still takes the
                        // CoinUseCase as its first argument.
                        AccountUseCase accountUseCase = this.appComponent.singletonProvider.get();
                        return (T)new WithDrawDetailViewModel(new CoinUseCase(2), accountUseCase);
                    }

                    case 30:
                        return (T)new WithDrawListViewModel(new CoinUseCase(2));
                }
                // The message carries the id that had no case; for example, an id of 31 fails as
                // AssertionError with message "31".
                throw new AssertionError(id);
            }
        }
    }
}

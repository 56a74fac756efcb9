/*
 * Fragment-level counterpart of the activity component: one abstract Hilt FragmentComponent type
 * carrying the member-injection interfaces of fragments for income, withdrawal, diamond-to-coin,
 * settings, message contacts and blacklist, profile, tasks and coin history. It also exposes the
 * entry point for fragment view-model factories. It has no body, so every injector method comes
 * from a concrete subclass.
 */
package app.base;

import com.zalmeza.sanaig.ui.income.DiamondToCoinFragmentInjector;
import com.zalmeza.sanaig.ui.income.InComeHomeFragmentInjector;
import com.zalmeza.sanaig.ui.income.WithDrawHistoryInjector;
import com.zalmeza.sanaig.ui.income.SettingsInjector;
import com.zalmeza.sanaig.ui.income.InComeMonthlyFragmentInjector;
import com.zalmeza.sanaig.ui.income.WithDrawDetailFragmentInjector;
import com.zalmeza.sanaig.ui.income.WithDrawListFragmentInjector;
import com.zalmeza.sanaig.ui.income.WithDrawResultFragmentInjector;
import com.zalmeza.sanaig.ui.main.message.AffinityContactInjector;
import com.zalmeza.sanaig.ui.main.message.BlackListInjector;
import com.zalmeza.sanaig.ui.main.message.FavContactInjector;
import com.zalmeza.sanaig.ui.main.profile.ProfileFragmentInjector;
import com.zalmeza.sanaig.ui.main.task.TaskFragmentInjector;
import com.zalmeza.sanaig.ui.mycoin.MyCoinHistoryFragmentInjector;
import com.zalmeza.sanaig.ui.mycoin.MyCoinHomeFragmentInjector;

import app.hilt.viewmodel.ViewModelFactories;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The listed injectors reach well beyond income screens; a fragment is injectable through this
 * component only once its injector interface is added here.
 */
public abstract class BaseIncomeView implements FragmentComponent,
        DiamondToCoinFragmentInjector,
        InComeHomeFragmentInjector,
        WithDrawHistoryInjector,
        SettingsInjector,
        InComeMonthlyFragmentInjector,
        WithDrawDetailFragmentInjector,
        WithDrawListFragmentInjector,
        WithDrawResultFragmentInjector,
        AffinityContactInjector,
        BlackListInjector,
        FavContactInjector,
        ProfileFragmentInjector,
        TaskFragmentInjector,
        MyCoinHistoryFragmentInjector,
        MyCoinHomeFragmentInjector,
        ViewModelFactories.FragmentComponentEntryPoint,
        GeneratedComponent {}


/*
 * Robolectric tests build real screens, read their view models and compare them by identity with
 * the singleton AccountUseCase taken from the app's generated Hilt component. Each test first
 * signs in its own number.
 */
package app.base

import com.zalmeza.sanaig.Accounts
import com.zalmeza.sanaig.ServerTest
import com.zalmeza.sanaig.app.App
import com.zalmeza.sanaig.ui.income.InComeActivity
import com.zalmeza.sanaig.ui.income.InComeHomeFragment
import com.zalmeza.sanaig.ui.income.InComeHomeViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmeza.sanaig.ui.setting.SettingActivity
import com.zalmeza.sanaig.ui.wechat.EditWechatActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A screen (or a screen's fragment) gets its view model from the app's component, kept while
 * the screen is recreated, and all view models share the component's one AccountUseCase.
 */
@RunWith(RobolectricTestRunner::class)
class InjectionTest : ServerTest() {
    @Test
    fun screensGetViewModelsFromTheComponentSharingOneAccountUseCase() {
        Accounts.signIn("13800000301")
        // The application's generated component is cast to AppComponent so the test reads the same
        // singleton provider that the view models are injected from.
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val accounts = component.singletonProvider.get()

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The default factory being HiltViewModelFactory shows that the view model comes through
        // Hilt and not from a plain constructor.
        assertTrue(setting.get().defaultViewModelProviderFactory is HiltViewModelFactory)
        val settingModel = setting.get().viewModel
        assertSame(accounts, settingModel.userUseCase)
        // recreate() destroys and rebuilds the activity, so getting the same instance afterwards
        // proves the view model outlives the activity in its ViewModelStore.
        setting.recreate()
        assertSame(settingModel, setting.get().viewModel)

        val wechat = Robolectric.buildActivity(EditWechatActivity::class.java).setup().get()
        assertSame(accounts, wechat.viewModel.userUseCase)
        val secondSetting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A second, separate SettingActivity gets its own view model but the same use case, so
        // sharing happens at the use case, not at the view model.
        assertNotSame(settingModel, secondSetting.viewModel)
        assertSame(accounts, secondSetting.viewModel.userUseCase)
    }

    @Test
    fun fragmentGetsItsViewModelThroughItsScreensComponent() {
        Accounts.signIn("13800000302")
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val income = Robolectric.buildActivity(InComeActivity::class.java).setup().get()
        // Idling the main looper lets pending fragment transactions commit, so the home fragment
        // can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val home = income.supportFragmentManager.findFragmentByTag("InComeHome") as InComeHomeFragment
        assertTrue(home.defaultViewModelProviderFactory is HiltViewModelFactory)
        // ViewModelProvider(home) is scoped to the fragment itself, and its view model still holds
        // the component's singleton.
        assertSame(component.singletonProvider.get(), ViewModelProvider(home)[InComeHomeViewModel::class.java].userUseCase)
    }
}

/*
 * Activity-scoped Dagger component that PPDaggerAppCompatActivity builds per activity from the
 * ApplicationComponent and a FragmentActivityModule wrapping that activity. Through the dependency
 * it can use only the types that ApplicationComponent exposes through provision methods, plus what
 * its own module provides. It serves three kinds of callers: fragments and one activity that pass
 * themselves in to have their @Inject fields set, screens that ask it for a child component, and
 * code that needs the PreferenceManager.
 */
package com.mellerex.android.pp.core.dagger.components;

import androidx.preference.PreferenceManager;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule;
import com.mellerex.android.pp.ui.PPIntentActivity;
import com.mellerex.android.pp.ui.PPNavigationDrawerFragment;
import com.mellerex.android.pp.ui.PPPaymentCCBaseActivity;
import com.mellerex.android.pp.ui.bills.component.BillPaymentComponent;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule;
import com.mellerex.android.pp.ui.lockscreen.LockScreenComponent;
import com.mellerex.android.pp.ui.login.LoginConfirmationFragment;
import com.mellerex.android.pp.ui.login.passcode.PasscodeCreateComponent;
import com.mellerex.android.pp.ui.login.passcode.PasscodeCreateModule;
import com.mellerex.android.pp.ui.merchant.MerchantModule;
import com.mellerex.android.pp.ui.mock.MockSettingsComponent;
import com.mellerex.android.pp.ui.passcode.PasscodeComponent;
import com.mellerex.android.pp.ui.passcode.PasscodeModule;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodListFragment;
import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankBaseFragment;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCNicknameFragment;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankBaseFragment;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentsFragment;
import com.mellerex.android.pp.ui.recurring.resume.ResumeRecurringPaymentFragment;
import com.mellerex.android.pp.ui.register.PPRegisterInfoFragment;
import com.mellerex.android.pp.ui.register.PPRegisterMobileNumberFragment;
import com.mellerex.android.pp.ui.register.RegisterVerifyMobileFragment;
import com.mellerex.android.pp.ui.register.VerifyConfirmationCodeBaseFragment;
import com.mellerex.android.pp.ui.search.RecipientSearchFragment;
import com.mellerex.android.pp.ui.security.SecurityPreferencesFragment;
import com.mellerex.android.pp.ui.webview.PPWebViewFragment;

import dagger.Component;

@ActivityScope @Component(dependencies = ApplicationComponent.class, modules = FragmentActivityModule.class)
public interface ActivityComponent
{
    void injectWebViewFragment(PPWebViewFragment ppWebViewFragment);

    void injectPaymentMethodListFragment(PPPaymentMethodListFragment ppPaymentMethodListFragment);
    void injectPaymentAchBankBaseFragment(PPPaymentAchBankBaseFragment ppPaymentAchBankBaseFragment);
    void injectPaymentNZBankBaseFragment(PPPaymentNZBankBaseFragment zpPaymentNZBankBaseFragment);
    void injectPaymentCCNicknameFragment(PPPaymentCCNicknameFragment ppPaymentCCBaseFragment);
    void inject(PPPaymentCCBaseActivity ppPaymentCCBaseActivity);

    /**
     * Subcomponent factory methods: each child inherits this graph's bindings plus the module
     * passed in, which the caller must build with whatever state that screen needs.
     */
    BillPaymentComponent getBillPaymentComponent(BillPaymentModule module);
    PasscodeCreateComponent getPasscodeCreateComponent(PasscodeCreateModule module);

    PasscodeComponent getPasscodeComponent(PasscodeModule passcodeModule);
    /**
     * These child components take no module argument, so they rely only on bindings that are
     * already in this graph or declared inside themselves.
     */
    MockSettingsComponent getMockSettingsComponent();

    /**
     * Provision method that lets any holder of this component get the PreferenceManager, resolved
     * from this graph, which includes ApplicationComponent's preferenceManager().
     */
    PreferenceManager getPreferenceManager();
    LockScreenComponent getLockScreenComponent();

    MerchantActivityComponent getMerchantActivityComponent(MerchantModule merchantModule);

    /**
     * The returned type is the Component nested inside PPIntentActivity.
     */
    PPIntentActivity.Component getIntentActivityComponent();

    void injectRecurringPaymentsFragment(PPRecurringPaymentsFragment recurringPaymentsFragment);

    void injectNavigationDrawerFragment(PPNavigationDrawerFragment ppNavigationDrawerFragment);

    void injectRegisterInfoFragment(PPRegisterInfoFragment ppRegisterInfoFragment);

    void injectRegisterVerifyMobileFragment(RegisterVerifyMobileFragment ppRegisterVerifyMobileFragment);

    void injectRegisterMobileNumberFragment(PPRegisterMobileNumberFragment ppRegisterMobileNumberFragment);

    void injectVerifyConfirmationCodeBaseFragment(VerifyConfirmationCodeBaseFragment ppVerifyConfirmationCodeBaseFragment);

    void injectLoginConfirmationFragment(LoginConfirmationFragment loginConfirmationFragment);

    void injectSecurityPreferencesFragment(SecurityPreferencesFragment ppSecurityPreferencesFragment);
    void injectRecipientSearchFragment(RecipientSearchFragment ppRecipientSearchFragment);
    void injectResumeRecurringPaymentFragment(ResumeRecurringPaymentFragment resumeRecurringPaymentFragment);
}

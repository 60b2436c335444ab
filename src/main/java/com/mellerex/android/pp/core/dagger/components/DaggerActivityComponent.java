/*
 * Assembles the dependency graph for one activity from two inputs set on the Builder: an
 * ApplicationComponent that supplies app-wide objects and a FragmentActivityModule that supplies
 * activity-level ones. The constructor fills every field once, in dependency order, with
 * providers, factories and members injectors. The inject methods then hand those dependencies to
 * the fragments and activities that call them. Methods such as getBillPaymentComponent or
 * homeComponent return a new inner component on each call; it reuses the outer fields and adds its
 * own bindings from the module it is given. Values wrapped in DoubleCheck are created once per
 * owning component instance, while the other providers add no caching and return whatever their
 * source yields on each call.
 */
package com.mellerex.android.pp.core.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule_ProvideErrorHandlerFactory;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule_ProvideFragmentManagerFactory;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule_ProvideMerchantNavigatorFactory;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule_ProvideMellerexMessagePresenterFactory;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.DisableAutopay_Builder_Factory;
import com.mellerex.android.pp.data.interactor.EnableAutopay_Builder_Factory;
import com.mellerex.android.pp.data.interactor.FetchUrl;
import com.mellerex.android.pp.data.interactor.FetchUrl_Factory;
import com.mellerex.android.pp.data.interactor.GetLegacyMerchant_Builder_Factory;
import com.mellerex.android.pp.data.interactor.GetMerchant_Builder_Factory;
import com.mellerex.android.pp.data.interactor.GetPaymentMethods;
import com.mellerex.android.pp.data.interactor.GetPaymentMethods_Factory;
import com.mellerex.android.pp.data.interactor.GetResourcesFactory_Factory;
import com.mellerex.android.pp.data.interactor.GetTransactionsFactory_Factory;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.LogoutUser_Factory;
import com.mellerex.android.pp.data.interactor.SearchMerchant;
import com.mellerex.android.pp.data.interactor.SearchMerchant_Factory;
import com.mellerex.android.pp.data.interactor.SetFavouriteFactory_Factory;
import com.mellerex.android.pp.data.interactor.VerifyPasscode;
import com.mellerex.android.pp.data.interactor.VerifyPasscode_Factory;
import com.mellerex.android.pp.data.interactor.bill.GetBill;
import com.mellerex.android.pp.data.interactor.bill.GetBill_Factory;
import com.mellerex.android.pp.data.interactor.bill.PayBill_Builder_Factory;
import com.mellerex.android.pp.data.interactor.bill.ScheduleBillFactory_Factory;
import com.mellerex.android.pp.data.interactor.bill.UnscheduleBillFactory_Factory;
import com.mellerex.android.pp.data.interactor.device.Checkin;
import com.mellerex.android.pp.data.interactor.device.CheckinWithResources_Factory;
import com.mellerex.android.pp.data.interactor.device.Checkin_Factory;
import com.mellerex.android.pp.data.interactor.device.SetPasscodeFactory_Factory;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceFactory_Factory;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;
import com.mellerex.android.pp.data.interactor.register.BeginLogin;
import com.mellerex.android.pp.data.interactor.register.BeginLogin_Factory;
import com.mellerex.android.pp.data.interactor.register.ConfirmMobile_Builder_Factory;
import com.mellerex.android.pp.data.interactor.register.CreateCustomer_Builder_Factory;
import com.mellerex.android.pp.data.interactor.register.Login_Builder_Factory;
import com.mellerex.android.pp.data.interactor.register.RegistrationHint;
import com.mellerex.android.pp.data.mock.MockMellerexService;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.ui.PPIntentActivity;
import com.mellerex.android.pp.ui.PPIntentActivity_MembersInjector;
import com.mellerex.android.pp.ui.PPNavigationDrawerFragment;
import com.mellerex.android.pp.ui.PPNavigationDrawerFragment_MembersInjector;
import com.mellerex.android.pp.ui.PPPaymentCCBaseActivity;
import com.mellerex.android.pp.ui.PPPaymentCCBaseActivity_MembersInjector;
import com.mellerex.android.pp.ui.bills.BillPaymentActivity;
import com.mellerex.android.pp.ui.bills.BillPaymentActivity_MembersInjector;
import com.mellerex.android.pp.ui.bills.BillPaymentAnalytics_Factory;
import com.mellerex.android.pp.ui.bills.BillPaymentFragment;
import com.mellerex.android.pp.ui.bills.BillPaymentFragment_MembersInjector;
import com.mellerex.android.pp.ui.bills.BillPaymentPreferences_Factory;
import com.mellerex.android.pp.ui.bills.BillPaymentPresenter;
import com.mellerex.android.pp.ui.bills.BillPaymentPresenter_Factory;
import com.mellerex.android.pp.ui.bills.BillPaymentResourceHelper_Factory;
import com.mellerex.android.pp.ui.bills.BillViewModelFactory_Factory;
import com.mellerex.android.pp.ui.bills.GetBestPaymentMethodFactory_Factory;
import com.mellerex.android.pp.ui.bills.MerchantReloader;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.component.BillPaymentComponent;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_AnticipatedPaymentTokenFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideErrorHandlerFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideMerchantFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideMerchantIdFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideMerchantReloaderFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideMerchantSummaryFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvidePrimaryThemeColorFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideMellerexMessagePresenterFactory;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule_ProvideSecondaryThemeColorFactory;
import com.mellerex.android.pp.ui.bills.model.AccountViewModelFactory_Factory;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.checkin.CheckinUtil;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.ui.home.HomeActivityPresenter;
import com.mellerex.android.pp.ui.home.HomeActivityPresenter_Factory;
import com.mellerex.android.pp.ui.home.HomeActivity_MembersInjector;
import com.mellerex.android.pp.ui.home.HomeComponent;
import com.mellerex.android.pp.ui.home.HomeModule;
import com.mellerex.android.pp.ui.home.HomeModule_ProvideNavigationDrawerFactory;
import com.mellerex.android.pp.ui.home.HomeModule_ProvideNavigatorToSearchFactory;
import com.mellerex.android.pp.ui.home.NavigationAnalytics_Factory;
import com.mellerex.android.pp.ui.home.NavigationDrawer;
import com.mellerex.android.pp.ui.home.PPFavouritesFragment;
import com.mellerex.android.pp.ui.home.PPFavouritesFragment_MembersInjector;
import com.mellerex.android.pp.ui.home.landing.HomeNavigator;
import com.mellerex.android.pp.ui.home.landing.LandingPageFragment;
import com.mellerex.android.pp.ui.home.landing.LandingPageFragment_MembersInjector;
import com.mellerex.android.pp.ui.home.landing.LandingPagePresenter_Factory;
import com.mellerex.android.pp.ui.lockscreen.LockScreenActivity;
import com.mellerex.android.pp.ui.lockscreen.LockScreenActivity_MembersInjector;
import com.mellerex.android.pp.ui.lockscreen.LockScreenAnalytics_Factory;
import com.mellerex.android.pp.ui.lockscreen.LockScreenComponent;
import com.mellerex.android.pp.ui.lockscreen.LockScreenFragment;
import com.mellerex.android.pp.ui.lockscreen.LockScreenFragment_MembersInjector;
import com.mellerex.android.pp.ui.lockscreen.LockScreenIntroductionFragment;
import com.mellerex.android.pp.ui.lockscreen.LockScreenIntroductionFragment_MembersInjector;
import com.mellerex.android.pp.ui.lockscreen.LockScreenPresenter_Factory;
import com.mellerex.android.pp.ui.login.LoginConfirmationFragment;
import com.mellerex.android.pp.ui.login.LoginConfirmationFragment_MembersInjector;
import com.mellerex.android.pp.ui.login.LoginConfirmationPresenter;
import com.mellerex.android.pp.ui.login.LoginConfirmationPresenter_Factory;
import com.mellerex.android.pp.ui.login.passcode.PPPasscodeCreateFragmentActivity;
import com.mellerex.android.pp.ui.login.passcode.PPPasscodeCreateFragmentActivity_MembersInjector;
import com.mellerex.android.pp.ui.login.passcode.PasscodeConfirmFragment;
import com.mellerex.android.pp.ui.login.passcode.PasscodeConfirmFragment_MembersInjector;
import com.mellerex.android.pp.ui.login.passcode.PasscodeCreateComponent;
import com.mellerex.android.pp.ui.login.passcode.PasscodeCreateModule;
import com.mellerex.android.pp.ui.login.passcode.PasscodeCreateModule_ProvideErrorHandlerFactory;
import com.mellerex.android.pp.ui.merchant.MerchantAnalytics_Factory;
import com.mellerex.android.pp.ui.merchant.MerchantFragment;
import com.mellerex.android.pp.ui.merchant.MerchantFragmentActivity;
import com.mellerex.android.pp.ui.merchant.MerchantFragmentActivity_MembersInjector;
import com.mellerex.android.pp.ui.merchant.MerchantFragment_MembersInjector;
import com.mellerex.android.pp.ui.merchant.MerchantModule;
import com.mellerex.android.pp.ui.merchant.MerchantModule_ProvideApTokenFactory;
import com.mellerex.android.pp.ui.merchant.MerchantModule_ProvideMerchantErrorHandlerFactory;
import com.mellerex.android.pp.ui.merchant.MerchantModule_ProvideModeFactory;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.ui.merchant.MerchantViewModel;
import com.mellerex.android.pp.ui.merchant.MerchantViewModel_Factory;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteMerchantPresenter;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteMerchantPresenter_Factory;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingActivity;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingActivity_MembersInjector;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingComponent;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingFragment;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingFragment_MembersInjector;
import com.mellerex.android.pp.ui.mock.MockSettingsActivity;
import com.mellerex.android.pp.ui.mock.MockSettingsActivity_MembersInjector;
import com.mellerex.android.pp.ui.mock.MockSettingsComponent;
import com.mellerex.android.pp.ui.mock.MockSettingsFragment;
import com.mellerex.android.pp.ui.mock.MockSettingsFragment_MembersInjector;
import com.mellerex.android.pp.ui.passcode.PasscodeComponent;
import com.mellerex.android.pp.ui.passcode.PasscodeFragment;
import com.mellerex.android.pp.ui.passcode.PasscodeFragment_MembersInjector;
import com.mellerex.android.pp.ui.passcode.PasscodeModule;
import com.mellerex.android.pp.ui.passcode.PasscodeModule_ProvideDescriptionFactory;
import com.mellerex.android.pp.ui.passcode.PasscodeModule_ProvideShouldVerifyPasscodeFactory;
import com.mellerex.android.pp.ui.passcode.PasscodeModule_ProvideTitleFactory;
import com.mellerex.android.pp.ui.passcode.PasscodePresenter;
import com.mellerex.android.pp.ui.passcode.PasscodePresenter_Factory;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodListFragment;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodListFragment_MembersInjector;
import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankBaseFragment;
import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankBaseFragment_MembersInjector;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCNicknameFragment;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCNicknameFragment_MembersInjector;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankBaseFragment;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankBaseFragment_MembersInjector;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentsFragment;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentsFragment_MembersInjector;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentsViewModel_Factory;
import com.mellerex.android.pp.ui.recurring.resume.ResumeRecurringPaymentFragment;
import com.mellerex.android.pp.ui.register.PPRegisterInfoFragment;
import com.mellerex.android.pp.ui.register.PPRegisterInfoFragment_MembersInjector;
import com.mellerex.android.pp.ui.register.PPRegisterMobileNumberFragment;
import com.mellerex.android.pp.ui.register.PPRegisterMobileNumberFragment_MembersInjector;
import com.mellerex.android.pp.ui.register.RegisterMobileNumberPresenter;
import com.mellerex.android.pp.ui.register.RegisterMobileNumberPresenter_Factory;
import com.mellerex.android.pp.ui.register.RegisterVerifyMobileFragment;
import com.mellerex.android.pp.ui.register.RegisterVerifyMobileFragment_MembersInjector;
import com.mellerex.android.pp.ui.register.VerifyConfirmationCodeBaseFragment;
import com.mellerex.android.pp.ui.register.VerifyConfirmationCodeBaseFragment_MembersInjector;
import com.mellerex.android.pp.ui.register.hints.GoogleApiHintHelper_Factory;
import com.mellerex.android.pp.ui.register.hints.RegistrationHintPresenter;
import com.mellerex.android.pp.ui.register.hints.RegistrationHintPresenter_Factory;
import com.mellerex.android.pp.ui.search.RecipientSearchFragment;
import com.mellerex.android.pp.ui.search.RecipientSearchFragment_MembersInjector;
import com.mellerex.android.pp.ui.search.SearchActivity;
import com.mellerex.android.pp.ui.search.SearchActivity_MembersInjector;
import com.mellerex.android.pp.ui.security.SecurityPreferencesFragment;
import com.mellerex.android.pp.ui.security.SecurityPreferencesFragment_MembersInjector;
import com.mellerex.android.pp.ui.splash.SplashFragmentActivity;
import com.mellerex.android.pp.ui.splash.SplashFragmentActivity_MembersInjector;
import com.mellerex.android.pp.ui.transactions.TransactionsFragment;
import com.mellerex.android.pp.ui.transactions.TransactionsFragment_MembersInjector;
import com.mellerex.android.pp.ui.transactions.TransactionsPresenter_Factory;
import com.mellerex.android.pp.ui.webview.PPWebViewFragment;
import com.mellerex.android.pp.ui.webview.PPWebViewFragment_MembersInjector;
import com.mellerex.android.pp.ui.webview.PPWebViewPresenter;
import com.mellerex.android.pp.ui.webview.PPWebViewPresenter_Factory;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintPromptPreferences;
import com.mellerex.android.pp.utils.fingerprint.FingerprintUiHelper_FingerprintUiHelperBuilder_Factory;
import com.mellerex.android.pp.utils.storage.SecureCache;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

import retrofit2.mock.NetworkBehavior;

/**
 * Every binding is held in a public field so that the inner component classes, which are
 * non-static, can read the outer graph directly when they are constructed. All fields are assigned
 * by initialize before any public method can run.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Asks the application component for the model on every get(). Nothing is cached at this level,
   * so whether callers see one shared model depends on the application component.
   */
  public Provider<PPApplicationModel> applicationModel;

  public Provider<Resources> resources;

  /**
   * Memoized by DoubleCheck: the first get() asks the activity module for its fragment manager,
   * and every later call returns that same object for the life of this component.
   */
  public Provider<FragmentManager> fragmentManager;

  public Provider<Context> context;

  /**
   * One presenter per component instance, built by the activity module from fragmentManager and
   * context. The same presenter is also handed to the bill payment, passcode and home
   * subcomponents, so messages from those screens go through it.
   */
  public Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenter;

  /**
   * Activity-wide error handler, created once. The recipient search, web view, registration,
   * recurring payments, transactions and passcode injectors all receive this one instead of
   * building their own.
   */
  public Provider<ErrorHandler> errorHandler;

  public Provider<ResourceHelper> resourceHelper;

  public PPNavigationDrawerFragment_MembersInjector navigationDrawerMembersInjector;

  public Provider<MellerexService> mellerexService;

  public Provider<ApiCallTransformer> apiCallTransformer;

  /**
   * A plain factory with no DoubleCheck wrapper, so this component adds no caching to the
   * SearchMerchant objects it produces; it is given to the recipient search injector.
   */
  public SearchMerchant_Factory searchMerchantFactory;

  public Provider<Picasso> picasso;

  public Provider<Tracker> tracker;

  public RecipientSearchFragment_MembersInjector recipientSearchMembersInjector;

  public FetchUrl_Factory fetchUrlFactory;

  /**
   * Memoized, so every web view fragment injected through this component resolves to the same
   * presenter.
   */
  public Provider<PPWebViewPresenter> webViewPresenter;

  public PPWebViewFragment_MembersInjector webViewMembersInjector;

  public PPPaymentNZBankBaseFragment_MembersInjector nzBankMembersInjector;

  public PPPaymentAchBankBaseFragment_MembersInjector achBankMembersInjector;

  public PPPaymentCCNicknameFragment_MembersInjector ccNicknameMembersInjector;

  public PPPaymentCCBaseActivity_MembersInjector paymentCCBaseActivityMembersInjector;

  public Provider<AppModelEventBus> appModelEventBus;

  public Provider<FingerprintHelper> fingerprintHelper;

  public SecurityPreferencesFragment_MembersInjector securityPreferencesMembersInjector;

  public CreateCustomer_Builder_Factory createCustomerBuilderFactory;

  public BeginLogin_Factory beginLoginFactory;

  /**
   * Memoized: all mobile number fragments injected by this component share one presenter.
   */
  public Provider<RegisterMobileNumberPresenter> registerMobileNumberPresenter;

  public PPRegisterMobileNumberFragment_MembersInjector registerMobileNumberMembersInjector;

  public VerifyConfirmationCodeBaseFragment_MembersInjector verifyConfirmationCodeMembersInjector;

  public ConfirmMobile_Builder_Factory confirmMobileBuilderFactory;

  public RegisterVerifyMobileFragment_MembersInjector registerVerifyMobileMembersInjector;

  public Login_Builder_Factory loginBuilderFactory;

  /**
   * Memoized like the mobile number presenter; login confirmation fragments injected here share
   * one instance.
   */
  public Provider<LoginConfirmationPresenter> loginConfirmationPresenter;

  public LoginConfirmationFragment_MembersInjector loginConfirmationMembersInjector;

  public Provider<GetPreferredMerchant> getPreferredMerchant;

  public PPRecurringPaymentsViewModel_Factory recurringPaymentsViewModelFactory;

  public PPRecurringPaymentsFragment_MembersInjector recurringPaymentsMembersInjector;

  public Provider<PreferenceManager> preferenceManager;

  public GoogleApiHintHelper_Factory googleApiHintHelperFactory;

  public Provider<RegistrationHint> registrationHint;

  public RegistrationHintPresenter_Factory registrationHintPresenterFactory;

  public PPRegisterInfoFragment_MembersInjector registerInfoMembersInjector;

  public PPPaymentMethodListFragment_MembersInjector paymentMethodListMembersInjector;

  public Provider<JDDActivityContainer> jddActivityContainer;

  /**
   * Memoized navigator from the activity module. It is shared by the search activity, the intent
   * activity, the merchant fragment, the home activity and the landing page presenter, so all of
   * them drive the same navigator object.
   */
  public Provider<MerchantNavigator> merchantNavigator;

  public SearchActivity_MembersInjector searchActivityMembersInjector;

  public Provider<SharedPreferences> sharedPreferences;

  public Provider<UserAuthentication> userAuthentication;

  public Provider<ShortcutUtils> shortcutUtils;

  public Provider<PPPasscodeUtils> ppPasscodeUtils;

  public Provider<File> cacheDir;

  public Provider<JsonHelper> jsonHelper;

  public Provider<PrefetchServiceUtil> prefetchServiceUtil;

  public Provider<SecureCache> secureCache;

  public Provider<GoalTimeTracker> goalTimeTracker;

  public Provider<MockMellerexService> mockMellerexService;

  public Provider<NetworkBehavior> networkBehavior;

  public Provider<CheckinUtil> checkinUtil;

  /**
   * Boxed flag read from the application component on each get(); its only consumer here is the
   * splash activity injector.
   */
  public Provider<Boolean> enabledFlag;

  public Provider<FingerprintPromptPreferences> fingerprintPromptPreferences;

  public Provider<FingerprintManagerCompat> fingerprintManagerCompat;

  /**
   * Read together with fingerprintManagerCompat only by the lock screen's fingerprint UI helper
   * builder.
   */
  public Provider<FingerprintManagerCompat.CryptoObject> cryptoObject;

  /**
   * Creating the component builds every provider and injector object at once. The anonymous
   * providers and the DoubleCheck wrappers do not call their sources until get() is first invoked.
   */
  public DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Assignment order matters here. Each factory or injector receives the current value of the
   * fields it depends on, so a field read before it has been assigned would be captured as null.
   * For example, errorHandler needs errorMessagePresenter, which needs fragmentManager and
   * context, so those three are set first.
   */
  private void initialize(final Builder builder) {

    // Bindings that come from the application component are read through the builder.
    this.applicationModel =
        new Provider<PPApplicationModel>() {
          // The builder's applicationComponent field is read on each call rather than once at
          // construction. A null component therefore fails only when the first value is requested,
          // not when this component is built.
          @Override
          public PPApplicationModel get() {
            return builder.applicationComponent.applicationModel();
          }
        };

    this.resources =
        new Provider<Resources>() {
          @Override
          public Resources get() {
            return builder.applicationComponent.resources();
          }
        };

    // The activity module is read from the builder now and kept by the factory. The DoubleCheck
    // wrapper ensures the module is asked for a fragment manager at most once.
    this.fragmentManager =
        DoubleCheck.provider(
            new FragmentActivityModule_ProvideFragmentManagerFactory(builder.activityModule));

    // context must be assigned before errorMessagePresenter below, which takes it as a constructor
    // argument.
    this.context =
        new Provider<Context>() {
          @Override
          public Context get() {
            return builder.applicationComponent.context();
          }
        };

    // Built from fragmentManager and context, both assigned just above. Reordering these lines
    // would hand the module factory a null provider.
    this.errorMessagePresenter =
        DoubleCheck.provider(
            new FragmentActivityModule_ProvideMellerexMessagePresenterFactory(
                builder.activityModule, fragmentManager, context));

    // Combines the application model, resources and the memoized message presenter. The resulting
    // handler is memoized, so every consumer in this component reports through the same presenter.
    this.errorHandler =
        DoubleCheck.provider(
            new FragmentActivityModule_ProvideErrorHandlerFactory(
                builder.activityModule, applicationModel, resources, errorMessagePresenter));

    this.resourceHelper =
        new Provider<ResourceHelper>() {
          @Override
          public ResourceHelper get() {
            return builder.applicationComponent.resourceHelper();
          }
        };

    // The navigation drawer fragment needs only the resource helper.
    this.navigationDrawerMembersInjector =
        new PPNavigationDrawerFragment_MembersInjector(resourceHelper);

    this.mellerexService =
        new Provider<MellerexService>() {
          @Override
          public MellerexService get() {
            return builder.applicationComponent.mellerexService();
          }
        };

    this.apiCallTransformer =
        new Provider<ApiCallTransformer>() {
          @Override
          public ApiCallTransformer get() {
            return builder.applicationComponent.apiCallTransformer();
          }
        };

    // Dagger's no-op members injector is passed first; it does nothing when applied. The service
    // and call transformer providers come from the application component, so SearchMerchant
    // objects use whichever instances that component returns.
    this.searchMerchantFactory =
        new SearchMerchant_Factory(
            MembersInjectors.<SearchMerchant>noOp(), mellerexService, apiCallTransformer);

    this.picasso =
        new Provider<Picasso>() {
          @Override
          public Picasso get() {
            return builder.applicationComponent.picasso();
          }
        };

    this.tracker =
        new Provider<Tracker>() {
          @Override
          public Tracker get() {
            return builder.applicationComponent.tracker();
          }
        };

    // Needs searchMerchantFactory and errorHandler, both assigned earlier in this method, together
    // with the picasso and tracker pass-throughs defined just above.
    this.recipientSearchMembersInjector =
        new RecipientSearchFragment_MembersInjector(
            searchMerchantFactory, picasso, applicationModel, tracker, errorHandler);

    // Same shape as searchMerchantFactory: a no-op injector plus the service and call transformer.
    // No caching is added here.
    this.fetchUrlFactory =
        new FetchUrl_Factory(
            MembersInjectors.<FetchUrl>noOp(), mellerexService, apiCallTransformer);

    // Only the presenter is memoized. The fetchUrlFactory it receives is a plain factory, so any
    // FetchUrl it requests is not cached by this component.
    this.webViewPresenter =
        DoubleCheck.provider(
            new PPWebViewPresenter_Factory(
                MembersInjectors.<PPWebViewPresenter>noOp(), fetchUrlFactory));

    this.webViewMembersInjector =
        new PPWebViewFragment_MembersInjector(webViewPresenter, errorHandler);

    // The NZ bank, ACH bank and card nickname fragment injectors each take only the resource
    // helper.
    this.nzBankMembersInjector = new PPPaymentNZBankBaseFragment_MembersInjector(resourceHelper);

    this.achBankMembersInjector =
        new PPPaymentAchBankBaseFragment_MembersInjector(resourceHelper);

    this.ccNicknameMembersInjector =
        new PPPaymentCCNicknameFragment_MembersInjector(resourceHelper);

    this.appModelEventBus =
        new Provider<AppModelEventBus>() {
          @Override
          public AppModelEventBus get() {
            return builder.applicationComponent.appModelEventBus();
          }
        };

    this.fingerprintHelper =
        new Provider<FingerprintHelper>() {
          @Override
          public FingerprintHelper get() {
            return builder.applicationComponent.fingerprintHelper();
          }
        };

    // Security preferences need the application model, resources, the event bus and the
    // fingerprint helper. The last two are defined just above because this injector is their first
    // consumer.
    this.securityPreferencesMembersInjector =
        new SecurityPreferencesFragment_MembersInjector(
            applicationModel, resourceHelper, appModelEventBus, fingerprintHelper);

    this.createCustomerBuilderFactory =
        new CreateCustomer_Builder_Factory(mellerexService, apiCallTransformer);

    // BeginLogin also takes the application model, unlike CreateCustomer's builder factory above,
    // which takes only the service and the call transformer.
    this.beginLoginFactory =
        new BeginLogin_Factory(
            MembersInjectors.<BeginLogin>noOp(), mellerexService, apiCallTransformer, applicationModel);

    // Depends on createCustomerBuilderFactory and beginLoginFactory, which must already be
    // assigned; the presenter built from them is shared through DoubleCheck.
    this.registerMobileNumberPresenter =
        DoubleCheck.provider(
            new RegisterMobileNumberPresenter_Factory(
                MembersInjectors.<RegisterMobileNumberPresenter>noOp(),
                applicationModel,
                createCustomerBuilderFactory,
                beginLoginFactory));

    // The mobile number fragment receives the memoized presenter plus the activity-wide tracker
    // and errorHandler.
    this.registerMobileNumberMembersInjector =
        new PPRegisterMobileNumberFragment_MembersInjector(
            registerMobileNumberPresenter, applicationModel, tracker, errorHandler);

    // The confirmation code base injector needs only the model and error handler, while the
    // verify-mobile injector below also takes the ConfirmMobile builder factory.
    this.verifyConfirmationCodeMembersInjector =
        new VerifyConfirmationCodeBaseFragment_MembersInjector(applicationModel, errorHandler);

    this.confirmMobileBuilderFactory =
        new ConfirmMobile_Builder_Factory(mellerexService, apiCallTransformer);

    this.registerVerifyMobileMembersInjector =
        new RegisterVerifyMobileFragment_MembersInjector(
            applicationModel, errorHandler, confirmMobileBuilderFactory);

    // Login's builder factory feeds only the login confirmation presenter below.
    this.loginBuilderFactory = new Login_Builder_Factory(mellerexService, apiCallTransformer);

    // One LoginConfirmationPresenter per activity component, constructed from the application
    // model and loginBuilderFactory.
    this.loginConfirmationPresenter =
        DoubleCheck.provider(
            new LoginConfirmationPresenter_Factory(
                MembersInjectors.<LoginConfirmationPresenter>noOp(),
                applicationModel,
                loginBuilderFactory));

    this.loginConfirmationMembersInjector =
        new LoginConfirmationFragment_MembersInjector(
            applicationModel, errorHandler, loginConfirmationPresenter);

    this.getPreferredMerchant =
        new Provider<GetPreferredMerchant>() {
          @Override
          public GetPreferredMerchant get() {
            return builder.applicationComponent.getPreferredMerchant();
          }
        };

    // Not memoized. It combines the context, the application-scoped GetPreferredMerchant provider
    // and the activity-wide error handler.
    this.recurringPaymentsViewModelFactory =
        new PPRecurringPaymentsViewModel_Factory(context, getPreferredMerchant, errorHandler);

    this.recurringPaymentsMembersInjector =
        new PPRecurringPaymentsFragment_MembersInjector(
            recurringPaymentsViewModelFactory, resourceHelper);

    this.preferenceManager =
        new Provider<PreferenceManager>() {
          @Override
          public PreferenceManager get() {
            return builder.applicationComponent.preferenceManager();
          }
        };

    // Takes only the application context.
    this.googleApiHintHelperFactory = new GoogleApiHintHelper_Factory(context);

    this.registrationHint =
        new Provider<RegistrationHint>() {
          @Override
          public RegistrationHint get() {
            return builder.applicationComponent.registrationHint();
          }
        };

    // Unlike the mobile number and login presenters, this presenter factory is not wrapped in
    // DoubleCheck, so this component adds no sharing of RegistrationHintPresenter instances
    // between injections.
    this.registrationHintPresenterFactory =
        new RegistrationHintPresenter_Factory(
            MembersInjectors.<RegistrationHintPresenter>noOp(),
            googleApiHintHelperFactory,
            registrationHint,
            applicationModel,
            errorHandler);

    this.registerInfoMembersInjector =
        new PPRegisterInfoFragment_MembersInjector(
            applicationModel, registrationHintPresenterFactory, tracker);

    this.paymentMethodListMembersInjector =
        new PPPaymentMethodListFragment_MembersInjector(resourceHelper);

    this.jddActivityContainer =
        new Provider<JDDActivityContainer>() {
          @Override
          public JDDActivityContainer get() {
            return builder.applicationComponent.jddActivityContainer();
          }
        };

    // Must be assigned before the search activity injector on the next statement, and before any
    // inner component is created, because those read this field when they are built.
    this.merchantNavigator =
        DoubleCheck.provider(
            new FragmentActivityModule_ProvideMerchantNavigatorFactory(builder.activityModule));

    this.searchActivityMembersInjector =
        new SearchActivity_MembersInjector(
            jddActivityContainer, applicationModel, picasso, resourceHelper, merchantNavigator);

    // Shares its first four arguments with the search activity injector but takes the tracker
    // instead of the navigator.
    this.paymentCCBaseActivityMembersInjector =
        new PPPaymentCCBaseActivity_MembersInjector(
            jddActivityContainer, applicationModel, picasso, resourceHelper, tracker);

    // The providers from here to the end of this method are used by none of the injectors built in
    // initialize. They are read by the inner component classes in their constructors, which run
    // only after initialize has returned, so their position after the injectors above does not
    // matter.
    this.sharedPreferences =
        new Provider<SharedPreferences>() {
          @Override
          public SharedPreferences get() {
            return builder.applicationComponent.sharedPreferences();
          }
        };

    this.userAuthentication =
        new Provider<UserAuthentication>() {
          @Override
          public UserAuthentication get() {
            return builder.applicationComponent.userAuthentication();
          }
        };

    this.shortcutUtils =
        new Provider<ShortcutUtils>() {
          @Override
          public ShortcutUtils get() {
            return builder.applicationComponent.shortcutUtils();
          }
        };

    this.ppPasscodeUtils =
        new Provider<PPPasscodeUtils>() {
          @Override
          public PPPasscodeUtils get() {
            return builder.applicationComponent.ppPasscodeUtils();
          }
        };

    // Cache directory and JSON helper are used only by the check-in-with-resources factory in the
    // passcode creation component.
    this.cacheDir =
        new Provider<File>() {
          @Override
          public File get() {
            return builder.applicationComponent.cacheDir();
          }
        };

    this.jsonHelper =
        new Provider<JsonHelper>() {
          @Override
          public JsonHelper get() {
            return builder.applicationComponent.jsonHelper();
          }
        };

    this.prefetchServiceUtil =
        new Provider<PrefetchServiceUtil>() {
          @Override
          public PrefetchServiceUtil get() {
            return builder.applicationComponent.prefetchServiceUtil();
          }
        };

    this.secureCache =
        new Provider<SecureCache>() {
          @Override
          public SecureCache get() {
            return builder.applicationComponent.secureCache();
          }
        };

    this.goalTimeTracker =
        new Provider<GoalTimeTracker>() {
          @Override
          public GoalTimeTracker get() {
            return builder.applicationComponent.goalTimeTracker();
          }
        };

    // The mock service and network behavior providers feed only the mock settings fragment
    // injector.
    this.mockMellerexService =
        new Provider<MockMellerexService>() {
          @Override
          public MockMellerexService get() {
            return builder.applicationComponent.mockMellerexService();
          }
        };

    this.networkBehavior =
        new Provider<NetworkBehavior>() {
          @Override
          public NetworkBehavior get() {
            return builder.applicationComponent.networkBehavior();
          }
        };

    this.checkinUtil =
        new Provider<CheckinUtil>() {
          @Override
          public CheckinUtil get() {
            return builder.applicationComponent.checkinUtil();
          }
        };

    this.enabledFlag =
        new Provider<Boolean>() {
          @Override
          public Boolean get() {
            return builder.applicationComponent.enabledFlag();
          }
        };

    this.fingerprintPromptPreferences =
        new Provider<FingerprintPromptPreferences>() {
          @Override
          public FingerprintPromptPreferences get() {
            return builder.applicationComponent.fingerprintPromptPreferences();
          }
        };

    this.fingerprintManagerCompat =
        new Provider<FingerprintManagerCompat>() {
          @Override
          public FingerprintManagerCompat get() {
            return builder.applicationComponent.fingerprintManagerCompat();
          }
        };

    this.cryptoObject =
        new Provider<FingerprintManagerCompat.CryptoObject>() {
          @Override
          public FingerprintManagerCompat.CryptoObject get() {
            return builder.applicationComponent.cryptoObject();
          }
        };
  }

  /**
   * Each call goes straight to the application component through the pass-through provider; no
   * instance is cached by this component.
   */
  @Override
  public PreferenceManager getPreferenceManager() {
    return preferenceManager.get();
  }

  @Override
  public void injectNavigationDrawerFragment(PPNavigationDrawerFragment instance) {
    navigationDrawerMembersInjector.injectMembers(instance);
  }

  /**
   * Returns a new PasscodeComponentImpl on every call. Its memoized presenter, title and
   * description are therefore fresh for each call, while the outer providers such as errorHandler
   * remain shared.
   */
  @Override
  public PasscodeComponent getPasscodeComponent(PasscodeModule module) {
    return new PasscodeComponentImpl(module);
  }

  /**
   * A new BillPaymentComponentImpl per call; a null module makes its constructor throw
   * NullPointerException before any binding is built.
   */
  @Override
  public BillPaymentComponent getBillPaymentComponent(BillPaymentModule billPaymentModule) {
    return new BillPaymentComponentImpl(billPaymentModule);
  }

  /**
   * New instance per call; both of its injectors are built from outer fields at construction.
   */
  @Override
  public MockSettingsComponent getMockSettingsComponent() {
    return new MockSettingsComponentImpl();
  }

  /**
   * Like the other inject methods, this forwards to an injector built once in initialize, so
   * repeated calls reuse the same injector object.
   */
  @Override
  public void injectPaymentCCNicknameFragment(PPPaymentCCNicknameFragment fragment) {
    ccNicknameMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PPPaymentCCBaseActivity activity) {
    paymentCCBaseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectPaymentAchBankBaseFragment(PPPaymentAchBankBaseFragment fragment) {
    achBankMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectLoginConfirmationFragment(LoginConfirmationFragment instance) {
    loginConfirmationMembersInjector.injectMembers(instance);
  }

  /**
   * Each call creates a merchant component whose mode, view model and token are memoized for that
   * instance only.
   */
  @Override
  public MerchantActivityComponent getMerchantActivityComponent(MerchantModule module) {
    return new MerchantActivityComponentImpl(module);
  }

  @Override
  public void injectRegisterVerifyMobileFragment(RegisterVerifyMobileFragment instance) {
    registerVerifyMobileMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectVerifyConfirmationCodeBaseFragment(VerifyConfirmationCodeBaseFragment instance) {
    verifyConfirmationCodeMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectWebViewFragment(PPWebViewFragment instance) {
    webViewMembersInjector.injectMembers(instance);
  }

  /**
   * New lock screen component per call; its LockScreenPresenter is memoized per returned instance,
   * not per activity component.
   */
  @Override
  public LockScreenComponent getLockScreenComponent() {
    return new LockScreenComponentImpl();
  }

  @Override
  public void injectSecurityPreferencesFragment(SecurityPreferencesFragment instance) {
    securityPreferencesMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectPaymentNZBankBaseFragment(PPPaymentNZBankBaseFragment fragment) {
    nzBankMembersInjector.injectMembers(fragment);
  }

  /**
   * New per call; the module is used only for the error handler provider inside it.
   */
  @Override
  public PasscodeCreateComponent getPasscodeCreateComponent(PasscodeCreateModule module) {
    return new PasscodeCreateComponentImpl(module);
  }

  @Override
  public void injectRegisterMobileNumberFragment(PPRegisterMobileNumberFragment instance) {
    registerMobileNumberMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectRegisterInfoFragment(PPRegisterInfoFragment instance) {
    registerInfoMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectRecipientSearchFragment(RecipientSearchFragment instance) {
    recipientSearchMembersInjector.injectMembers(instance);
  }

  /**
   * Applies Dagger's no-op members injector, so the fragment is left with none of its fields set
   * by this component.
   */
  @Override
  public void injectResumeRecurringPaymentFragment(ResumeRecurringPaymentFragment instance) {
    MembersInjectors.<ResumeRecurringPaymentFragment>noOp().injectMembers(instance);
  }

  @Override
  public void injectRecurringPaymentsFragment(PPRecurringPaymentsFragment instance) {
    recurringPaymentsMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectPaymentMethodListFragment(PPPaymentMethodListFragment instance) {
    paymentMethodListMembersInjector.injectMembers(instance);
  }

  /**
   * Each call creates a new component and a new intent activity injector.
   */
  @Override
  public PPIntentActivity.Component getIntentActivityComponent() {
    return new PPIntentActivity_ComponentImpl();
  }

  /**
   * Forwards to the injector built with the memoized merchantNavigator, so the search activity
   * uses the component-wide navigator.
   */
  public void injectSearchActivity(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Returns a new splash component whose injector is built from four outer pass-through providers.
   */
  public SplashFragmentActivity.Component splashComponent() {
    return new SplashFragmentActivity_ComponentImpl();
  }

  /**
   * Every call builds a fresh HomeComponentImpl from the given module, including new memoized
   * drawer, presenter and navigator providers.
   */
  public HomeComponent homeComponent(HomeModule module) {
    return new HomeComponentImpl(module);
  }

  /**
   * Builds two new injectors per call and takes no module.
   */
  public PaymentProcessingComponent paymentProcessingComponent() {
    return new PaymentProcessingComponentImpl();
  }

  /**
   * Plain holder with no build method and no checks; the caller sets both fields and passes it to
   * the constructor. activityModule is handed to factories while initialize runs, and
   * applicationComponent is read each time one of the pass-through providers is asked for a value.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public FragmentActivityModule activityModule;
  }

  /**
   * Built on demand; the injector uses the outer tracker, memoized merchantNavigator and resource
   * helper.
   */
  public final class PPIntentActivity_ComponentImpl implements PPIntentActivity.Component {
    public PPIntentActivity_MembersInjector membersInjector;

    public PPIntentActivity_ComponentImpl() {
      this.membersInjector =
          new PPIntentActivity_MembersInjector(tracker, merchantNavigator, resourceHelper);
    }

    @Override
    public void inject(PPIntentActivity activity) {
      membersInjector.injectMembers(activity);
    }
  }

  /**
   * The fragment injector here is the only consumer of mockMellerexService and networkBehavior;
   * the activity injector takes the same four base arguments as the payment processing activity
   * injector.
   */
  public final class MockSettingsComponentImpl implements MockSettingsComponent {
    public MockSettingsActivity_MembersInjector activityMembersInjector;

    public MockSettingsFragment_MembersInjector fragmentMembersInjector;

    public MockSettingsComponentImpl() {
      this.activityMembersInjector =
          new MockSettingsActivity_MembersInjector(
              jddActivityContainer, applicationModel, picasso, resourceHelper);
      this.fragmentMembersInjector =
          new MockSettingsFragment_MembersInjector(
              mockMellerexService, applicationModel, sharedPreferences, networkBehavior);
    }

    @Override
    public void injectActivity(MockSettingsActivity activity) {
      activityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectFragment(MockSettingsFragment fragment) {
      fragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Merchant screen graph. It reads the mode and a token from its module, memoizes both along with
   * a MerchantViewModel, and hands them to the fragment injector; the activity injector uses only
   * outer bindings plus an analytics factory.
   */
  public final class MerchantActivityComponentImpl implements MerchantActivityComponent {
    public MerchantAnalytics_Factory merchantAnalyticsFactory;

    public MerchantFragmentActivity_MembersInjector merchantFragmentActivityMembersInjector;

    public MerchantFragment_MembersInjector merchantFragmentMembersInjector;

    public Provider<MerchantViewModel.Mode> modeProvider;

    public GetLegacyMerchant_Builder_Factory getLegacyMerchantFactory;

    public MerchantModule_ProvideMerchantErrorHandlerFactory merchantErrorHandlerFactory;

    public Provider<MerchantViewModel> merchantViewModelProvider;

    public Provider<String> apTokenProvider;

    /**
     * The module is passed to three module factories without a null check here.
     */
    public MerchantActivityComponentImpl(MerchantModule module) {
      // MerchantAnalytics is built from a no-op injector and the tracker; it feeds only the
      // activity injector.
      this.merchantAnalyticsFactory =
          new MerchantAnalytics_Factory(
              MembersInjectors.noOp(), tracker);

      this.merchantFragmentActivityMembersInjector =
          new MerchantFragmentActivity_MembersInjector(
              jddActivityContainer,
              applicationModel,
              picasso,
              resourceHelper,
              sharedPreferences,
              merchantAnalyticsFactory,
              tracker);

      // Memoized so that the view model and the fragment injector both resolve to the same Mode
      // value from the module.
      this.modeProvider = DoubleCheck.provider(new MerchantModule_ProvideModeFactory(module));

      this.getLegacyMerchantFactory =
          new GetLegacyMerchant_Builder_Factory(mellerexService, apiCallTransformer);

      // A merchant-specific error handler factory built from the application model and resources.
      // It is not memoized and is given to the view model instead of the outer errorHandler.
      this.merchantErrorHandlerFactory =
          new MerchantModule_ProvideMerchantErrorHandlerFactory(
              module, applicationModel, resources);

      // Must come after modeProvider, getLegacyMerchantFactory and merchantErrorHandlerFactory,
      // which it takes as arguments. One view model is shared per merchant component instance.
      this.merchantViewModelProvider =
          DoubleCheck.provider(
              new MerchantViewModel_Factory(
                  modeProvider,
                  applicationModel,
                  resourceHelper,
                  getLegacyMerchantFactory,
                  merchantErrorHandlerFactory,
                  context));

      // The token from the module is memoized, so the module is asked for it at most once per
      // component instance.
      this.apTokenProvider = DoubleCheck.provider(new MerchantModule_ProvideApTokenFactory(module));

      // Assigned last because it needs both memoized providers built above as well as the outer
      // navigator and resource helper.
      this.merchantFragmentMembersInjector =
          new MerchantFragment_MembersInjector(
              merchantViewModelProvider,
              modeProvider,
              merchantNavigator,
              apTokenProvider,
              resourceHelper);
    }

    @Override
    public void injectActivity(MerchantFragmentActivity activity) {
      merchantFragmentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectFragment(MerchantFragment fragment) {
      merchantFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Lock screen graph: logout and device-unlock factories, analytics, fingerprint helpers and a
   * single presenter, all read from outer providers since this component takes no module.
   */
  public final class LockScreenComponentImpl implements LockScreenComponent {
    public LockScreenActivity_MembersInjector activityMembersInjector;

    public LockScreenIntroductionFragment_MembersInjector introductionMembersInjector;

    public LogoutUser_Factory logoutUserFactory;

    public UnlockDeviceFactory_Factory unlockDeviceFactory;

    public LockScreenAnalytics_Factory analyticsFactory;

    public Provider lockScreenPresenterProvider;

    public FingerprintUiHelper_FingerprintUiHelperBuilder_Factory fingerprintUiHelperBuilderFactory;

    public LockScreenFragment_MembersInjector fragmentMembersInjector;

    /**
     * Everything is built in the constructor. Each of this class, the passcode creation component
     * and the passcode component builds its own LogoutUser_Factory from the same outer service,
     * transformer and authentication providers.
     */
    public LockScreenComponentImpl() {
      this.activityMembersInjector =
          new LockScreenActivity_MembersInjector(
              jddActivityContainer,
              applicationModel,
              picasso,
              resourceHelper,
              sharedPreferences);

      this.introductionMembersInjector =
          new LockScreenIntroductionFragment_MembersInjector(fingerprintHelper);

      this.logoutUserFactory =
          new LogoutUser_Factory(
              MembersInjectors.<LogoutUser>noOp(),
              mellerexService,
              apiCallTransformer,
              userAuthentication);

      // Unlocking takes the authentication, prefetch service and secure cache providers in
      // addition to the service and transformer.
      this.unlockDeviceFactory =
          new UnlockDeviceFactory_Factory(
              mellerexService,
              apiCallTransformer,
              userAuthentication,
              prefetchServiceUtil,
              secureCache);

      // The analytics factory is passed both to the presenter factory and to the fragment
      // injector.
      this.analyticsFactory =
          new LockScreenAnalytics_Factory(
              MembersInjectors.noOp(), tracker, goalTimeTracker);

      // Must follow the logout, unlock and analytics factories it receives. The DoubleCheck
      // wrapper means every fragment injected through this component instance gets the same
      // presenter.
      this.lockScreenPresenterProvider =
          DoubleCheck.provider(
              new LockScreenPresenter_Factory(
                  logoutUserFactory,
                  unlockDeviceFactory,
                  ppPasscodeUtils,
                  userAuthentication,
                  errorHandler,
                  fingerprintHelper,
                  fingerprintPromptPreferences,
                  analyticsFactory));

      // Combines the fingerprint manager, the crypto object and the resource helper from the outer
      // component.
      this.fingerprintUiHelperBuilderFactory =
          new FingerprintUiHelper_FingerprintUiHelperBuilder_Factory(
              fingerprintManagerCompat, cryptoObject, resourceHelper);

      // Assigned last because it takes the memoized presenter, the analytics factory and the
      // fingerprint UI helper builder factory built above.
      this.fragmentMembersInjector =
          new LockScreenFragment_MembersInjector(
              lockScreenPresenterProvider,
              analyticsFactory,
              fingerprintUiHelperBuilderFactory,
              appModelEventBus,
              resourceHelper);
    }

    @Override
    public void inject(LockScreenFragment fragment) {
      fragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LockScreenIntroductionFragment fragment) {
      introductionMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LockScreenActivity activity) {
      activityMembersInjector.injectMembers(activity);
    }
  }

  public final class SplashFragmentActivity_ComponentImpl implements SplashFragmentActivity.Component {
    public SplashFragmentActivity_MembersInjector membersInjector;

    /**
     * The splash injector takes authentication, shared preferences, the check-in utility and the
     * boxed flag, all outer pass-throughs.
     */
    public SplashFragmentActivity_ComponentImpl() {
      this.membersInjector =
          new SplashFragmentActivity_MembersInjector(
              userAuthentication, sharedPreferences, checkinUtil, enabledFlag);
    }

    @Override
    public void inject(SplashFragmentActivity activity) {
      membersInjector.injectMembers(activity);
    }
  }

  /**
   * Bill payment graph for one module. The module supplies theme colors, merchant data, a reloader
   * and an anticipated token; these feed request factories, view model factories and a bill
   * payment presenter factory, which the fragment injector receives. The activity injector uses a
   * bill-specific error handler alongside the outer message presenter.
   */
  public final class BillPaymentComponentImpl implements BillPaymentComponent {
    public BillPaymentModule_ProvidePrimaryThemeColorFactory primaryThemeColorFactory;

    public BillPaymentModule_ProvideSecondaryThemeColorFactory secondaryThemeColorFactory;

    public BillPaymentActivity_MembersInjector billPaymentActivityMembersInjector;

    public BillPaymentModule_ProvideMerchantIdFactory merchantIdFactory;

    public BillPaymentModule_ProvideMerchantFactory merchantFactory;

    public GetBill_Factory getBillFactory;

    public GetBestPaymentMethodFactory_Factory bestPaymentMethodFactory;

    public EnableAutopay_Builder_Factory enableAutopayBuilderFactory;

    public DisableAutopay_Builder_Factory disableAutopayBuilderFactory;

    public BillPaymentResourceHelper_Factory resourceHelperFactory;

    public BillPaymentPreferences_Factory preferencesFactory;

    public PayBill_Builder_Factory payBillBuilderFactory;

    public ScheduleBillFactory_Factory scheduleBillFactory;

    public UnscheduleBillFactory_Factory unscheduleBillFactory;

    public AccountViewModelFactory_Factory accountViewModelFactory;

    public BillPaymentAnalytics_Factory analyticsFactory;

    public BillViewModelFactory_Factory billViewModelFactory;

    public Provider<PresentingErrorHandler.ErrorMessagePresenter> messagePresenterProvider;

    public Provider<ErrorHandler> errorHandlerProvider;

    public Provider<MerchantSummary> merchantSummaryProvider;

    public SetFavouriteFactory_Factory setFavouriteFactory;

    public Provider<FavouriteMerchantPresenter> favouriteMerchantPresenterProvider;

    public Provider<String> anticipatedPaymentTokenProvider;

    public Provider<GetPaymentMethods> getPaymentMethodsProvider;

    public Provider<MerchantReloader> merchantReloaderProvider;

    public BillPaymentPresenter_Factory billPaymentPresenterFactory;

    public GetMerchant_Builder_Factory getMerchantBuilderFactory;

    public BillPaymentFragment_MembersInjector billPaymentFragmentMembersInjector;

    /**
     * Fails with NullPointerException on a null module before any field is assigned.
     */
    public BillPaymentComponentImpl(BillPaymentModule module) {
      Objects.requireNonNull(module);
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BillPaymentModule module) {

      // Theme colors come from the module with the context; neither factory is wrapped in
      // DoubleCheck. The primary one is also used by the message presenter and the bill view model
      // factory.
      this.primaryThemeColorFactory =
          new BillPaymentModule_ProvidePrimaryThemeColorFactory(module, context);

      this.secondaryThemeColorFactory =
          new BillPaymentModule_ProvideSecondaryThemeColorFactory(module, context);

      this.getMerchantBuilderFactory =
          new GetMerchant_Builder_Factory(mellerexService, apiCallTransformer);

      // A bill-specific message presenter that also takes the primary theme color, so it must
      // follow primaryThemeColorFactory. It is memoized per component instance.
      this.messagePresenterProvider =
          DoubleCheck.provider(
              new BillPaymentModule_ProvideMellerexMessagePresenterFactory(
                  module, fragmentManager, context, primaryThemeColorFactory));

      // Built on the bill-specific presenter above rather than the outer errorMessagePresenter;
      // both the activity injector and the presenter factory receive it.
      this.errorHandlerProvider =
          DoubleCheck.provider(
              new BillPaymentModule_ProvideErrorHandlerFactory(
                  module, applicationModel, resources, messagePresenterProvider));

      this.merchantSummaryProvider =
          DoubleCheck.provider(
              new BillPaymentModule_ProvideMerchantSummaryFactory(module));

      // Merchant id is read through a plain module factory and shared by the favourite, bill fetch
      // and analytics factories.
      this.merchantIdFactory = new BillPaymentModule_ProvideMerchantIdFactory(module);

      this.setFavouriteFactory =
          new SetFavouriteFactory_Factory(mellerexService, apiCallTransformer, merchantIdFactory);

      // Memoized, so the activity injected here resolves to a single favourite presenter per
      // component instance.
      this.favouriteMerchantPresenterProvider =
          DoubleCheck.provider(
              new FavouriteMerchantPresenter_Factory(
                  MembersInjectors.<FavouriteMerchantPresenter>noOp(), setFavouriteFactory));

      // Receives both this component's errorHandlerProvider and the outer errorMessagePresenter,
      // so errors handled here use the bill presenter while direct messages go through the
      // activity-wide one.
      this.billPaymentActivityMembersInjector =
          new BillPaymentActivity_MembersInjector(
              jddActivityContainer,
              applicationModel,
              picasso,
              resourceHelper,
              appModelEventBus,
              getMerchantBuilderFactory,
              errorHandlerProvider,
              errorMessagePresenter,
              userAuthentication,
              merchantSummaryProvider,
              favouriteMerchantPresenterProvider);

      // The merchant factory is unused by the activity injector above but is needed by the payment
      // method, resource, preferences, pay and account factories that follow.
      this.merchantFactory = new BillPaymentModule_ProvideMerchantFactory(module);

      this.merchantReloaderProvider =
          DoubleCheck.provider(
              new BillPaymentModule_ProvideMerchantReloaderFactory(module));

      // The token is memoized; getBillFactory below receives it together with the merchant id.
      this.anticipatedPaymentTokenProvider =
          DoubleCheck.provider(
              new BillPaymentModule_AnticipatedPaymentTokenFactory(module));

      this.getBillFactory =
          new GetBill_Factory(
              MembersInjectors.<GetBill>noOp(),
              merchantIdFactory,
              anticipatedPaymentTokenProvider,
              mellerexService,
              apiCallTransformer);

      // Memoized per bill component, so the best-payment-method factory always works from the same
      // GetPaymentMethods object.
      this.getPaymentMethodsProvider =
          DoubleCheck.provider(
              new GetPaymentMethods_Factory(
                  MembersInjectors.<GetPaymentMethods>noOp(),
                  mellerexService,
                  apiCallTransformer,
                  applicationModel));

      this.bestPaymentMethodFactory =
          new GetBestPaymentMethodFactory_Factory(
              applicationModel, getPaymentMethodsProvider, merchantFactory);

      this.enableAutopayBuilderFactory =
          new EnableAutopay_Builder_Factory(mellerexService, apiCallTransformer);

      this.disableAutopayBuilderFactory =
          new DisableAutopay_Builder_Factory(mellerexService, apiCallTransformer);

      // The resource helper is used by the account view model factory, the bill view model factory
      // and the presenter factory.
      this.resourceHelperFactory =
          new BillPaymentResourceHelper_Factory(merchantFactory, resourceHelper);

      this.preferencesFactory =
          new BillPaymentPreferences_Factory(sharedPreferences, userAuthentication, merchantFactory);

      this.payBillBuilderFactory =
          new PayBill_Builder_Factory(merchantFactory, mellerexService, apiCallTransformer);

      this.scheduleBillFactory =
          new ScheduleBillFactory_Factory(apiCallTransformer, mellerexService);

      this.unscheduleBillFactory =
          new UnscheduleBillFactory_Factory(apiCallTransformer, mellerexService);

      // Account view models combine the merchant factory with the bill resource helper factory, so
      // the latter must be assigned first.
      this.accountViewModelFactory =
          new AccountViewModelFactory_Factory(merchantFactory, resourceHelperFactory);

      this.billViewModelFactory =
          new BillViewModelFactory_Factory(
              userAuthentication,
              resourceHelperFactory,
              primaryThemeColorFactory,
              secondaryThemeColorFactory);

      this.analyticsFactory =
          new BillPaymentAnalytics_Factory(MembersInjectors.noOp(), merchantIdFactory, tracker);

      // Not wrapped in DoubleCheck, unlike the favourite presenter above. It takes seventeen
      // bindings after the no-op injector, every one of which must already be assigned by this
      // point.
      this.billPaymentPresenterFactory =
          new BillPaymentPresenter_Factory(
              MembersInjectors.<BillPaymentPresenter>noOp(),
              merchantFactory,
              merchantReloaderProvider,
              userAuthentication,
              getBillFactory,
              bestPaymentMethodFactory,
              enableAutopayBuilderFactory,
              disableAutopayBuilderFactory,
              resourceHelperFactory,
              preferencesFactory,
              payBillBuilderFactory,
              scheduleBillFactory,
              unscheduleBillFactory,
              accountViewModelFactory,
              billViewModelFactory,
              analyticsFactory,
              errorHandlerProvider,
              errorMessagePresenter);

      // The fragment injector receives the presenter factory and the outer resource helper.
      this.billPaymentFragmentMembersInjector =
          new BillPaymentFragment_MembersInjector(
              billPaymentPresenterFactory, resourceHelper);
    }

    /**
     * Exposes the same primary color factory that the presenter stack uses. No caching is added,
     * and the value is cast to ThemeColor before it is returned.
     */
    @Override
    public ThemeColor primaryThemeColor() {
      return (ThemeColor) primaryThemeColorFactory.get();
    }

    @Override
    public ThemeColor secondaryThemeColor() {
      return (ThemeColor) secondaryThemeColorFactory.get();
    }

    @Override
    public void injectActivity(BillPaymentActivity activity) {
      billPaymentActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectFragment(BillPaymentFragment fragment) {
      billPaymentFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Passcode creation graph. The activity injector needs only a logout factory, while the confirm
   * fragment injector depends on a chain of check-in, resource and set-passcode factories plus a
   * module-provided error handler.
   */
  public final class PasscodeCreateComponentImpl implements PasscodeCreateComponent {
    public PPPasscodeCreateFragmentActivity_MembersInjector ppPasscodeCreateMembersInjector;

    public LogoutUser_Factory logoutUserFactory;

    public Checkin_Factory checkinFactory;

    public GetResourcesFactory_Factory getResourcesFactory;

    public CheckinWithResources_Factory checkinWithResourcesFactory;

    public SetPasscodeFactory_Factory setPasscodeFactory;

    public PasscodeConfirmFragment_MembersInjector passcodeConfirmMembersInjector;

    public Provider<ErrorHandler> errorHandlerProvider;

    /**
     * The module is used only for the error handler provider.
     */
    public PasscodeCreateComponentImpl(PasscodeCreateModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PasscodeCreateModule module) {

      this.logoutUserFactory =
          new LogoutUser_Factory(
              MembersInjectors.<LogoutUser>noOp(),
              mellerexService,
              apiCallTransformer,
              userAuthentication);

      this.ppPasscodeCreateMembersInjector =
          new PPPasscodeCreateFragmentActivity_MembersInjector(
              jddActivityContainer,
              applicationModel,
              picasso,
              resourceHelper,
              logoutUserFactory);

      // Check-in and resource fetching must both exist before checkinWithResourcesFactory, which
      // combines them with the cache directory, JSON helper and resource helper.
      this.checkinFactory =
          new Checkin_Factory(
              MembersInjectors.<Checkin>noOp(),
              mellerexService,
              apiCallTransformer,
              userAuthentication);

      this.getResourcesFactory =
          new GetResourcesFactory_Factory(mellerexService, apiCallTransformer);

      this.checkinWithResourcesFactory =
          new CheckinWithResources_Factory(
              cacheDir,
              jsonHelper,
              resourceHelper,
              checkinFactory,
              getResourcesFactory);

      // Set-passcode depends on the check-in chain above as well as on prefetch, shortcut and
      // secure cache utilities; it must therefore be assigned after checkinWithResourcesFactory.
      this.setPasscodeFactory =
          new SetPasscodeFactory_Factory(
              mellerexService,
              apiCallTransformer,
              userAuthentication,
              checkinWithResourcesFactory,
              prefetchServiceUtil,
              shortcutUtils,
              secureCache);

      // This error handler is built from the module with only the application model and resources,
      // without any message presenter.
      this.errorHandlerProvider =
          DoubleCheck.provider(
              new PasscodeCreateModule_ProvideErrorHandlerFactory(
                  module, applicationModel, resources));

      this.passcodeConfirmMembersInjector =
          new PasscodeConfirmFragment_MembersInjector(
              fingerprintHelper,
              appModelEventBus,
              userAuthentication,
              ppPasscodeUtils,
              setPasscodeFactory,
              errorHandlerProvider);
    }

    @Override
    public void inject(PPPasscodeCreateFragmentActivity instance) {
      ppPasscodeCreateMembersInjector.injectMembers(instance);
    }

    @Override
    public void inject(PasscodeConfirmFragment instance) {
      passcodeConfirmMembersInjector.injectMembers(instance);
    }
  }

  /**
   * Passcode entry graph. The module supplies a verify flag, a title and a description, each
   * memoized; the presenter combines verify and logout factories with the flag.
   */
  public final class PasscodeComponentImpl implements PasscodeComponent {
    public VerifyPasscode_Factory verifyPasscodeFactory;

    public LogoutUser_Factory logoutUserFactory;

    public Provider<Boolean> shouldVerifyPasscodeProvider;

    public Provider<PasscodePresenter> passcodePresenterProvider;

    public Provider<CharSequence> titleProvider;

    public Provider<CharSequence> descriptionProvider;

    public PasscodeFragment_MembersInjector passcodeFragmentMembersInjector;

    public PasscodeComponentImpl(PasscodeModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PasscodeModule module) {

      this.verifyPasscodeFactory =
          new VerifyPasscode_Factory(
              MembersInjectors.<VerifyPasscode>noOp(),
              mellerexService,
              apiCallTransformer);

      this.logoutUserFactory =
          new LogoutUser_Factory(
              MembersInjectors.<LogoutUser>noOp(),
              mellerexService,
              apiCallTransformer,
              userAuthentication);

      // Memoized flag from the module. It must be assigned before the presenter factory, which
      // receives it.
      this.shouldVerifyPasscodeProvider =
          DoubleCheck.provider(new PasscodeModule_ProvideShouldVerifyPasscodeFactory(module));

      // One presenter per PasscodeComponentImpl instance, built from authentication, verify and
      // logout factories and the flag.
      this.passcodePresenterProvider =
          DoubleCheck.provider(
              new PasscodePresenter_Factory(
                  MembersInjectors.<PasscodePresenter>noOp(),
                  userAuthentication,
                  verifyPasscodeFactory,
                  logoutUserFactory,
                  shouldVerifyPasscodeProvider));

      this.titleProvider = DoubleCheck.provider(new PasscodeModule_ProvideTitleFactory(module));

      this.descriptionProvider =
          DoubleCheck.provider(new PasscodeModule_ProvideDescriptionFactory(module));

      // Uses the outer errorMessagePresenter and errorHandler rather than anything from the
      // module, so passcode errors surface through the activity-wide presenter.
      this.passcodeFragmentMembersInjector =
          new PasscodeFragment_MembersInjector(
              passcodePresenterProvider,
              errorMessagePresenter,
              errorHandler,
              titleProvider,
              descriptionProvider);
    }

    @Override
    public void inject(PasscodeFragment fragment) {
      passcodeFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Payment processing graph with two injectors and no module. The fragment injector takes only
   * the tracker and the goal time tracker.
   */
  public final class PaymentProcessingComponentImpl implements PaymentProcessingComponent {
    public PaymentProcessingActivity_MembersInjector activityMembersInjector;

    public PaymentProcessingFragment_MembersInjector fragmentMembersInjector;

    public PaymentProcessingComponentImpl() {
      this.activityMembersInjector =
          new PaymentProcessingActivity_MembersInjector(
              jddActivityContainer, applicationModel, picasso, resourceHelper);

      this.fragmentMembersInjector =
          new PaymentProcessingFragment_MembersInjector(tracker, goalTimeTracker);
    }

    @Override
    public void injectActivity(PaymentProcessingActivity activity) {
      activityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectFragment(PaymentProcessingFragment fragment) {
      fragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Home graph. A memoized navigation drawer feeds the memoized home activity presenter, and a
   * memoized navigator is shared by the landing and favourites injectors. The landing page and
   * transaction presenters are built from outer bindings and a transactions request factory.
   */
  public final class HomeComponentImpl implements HomeComponent {
    public HomeActivity_MembersInjector homeActivityMembersInjector;

    public LandingPageFragment_MembersInjector landingPageMembersInjector;

    public PPFavouritesFragment_MembersInjector favouritesMembersInjector;

    public TransactionsFragment_MembersInjector transactionsMembersInjector;

    public Provider<NavigationDrawer> navigationDrawerProvider;

    public NavigationAnalytics_Factory navigationAnalyticsFactory;

    public Provider<HomeActivityPresenter> homeActivityPresenterProvider;

    public GetTransactionsFactory_Factory getTransactionsFactory;

    public TransactionsPresenter_Factory transactionsPresenterFactory;

    public Provider<HomeNavigator> homeNavigatorProvider;

    public Provider landingPagePresenterProvider;

    public HomeComponentImpl(HomeModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeModule module) {

      // The drawer from the module is memoized and must be assigned before the home activity
      // presenter, which receives it.
      this.navigationDrawerProvider =
          DoubleCheck.provider(new HomeModule_ProvideNavigationDrawerFactory(module));

      this.navigationAnalyticsFactory =
          new NavigationAnalytics_Factory(MembersInjectors.noOp(), tracker);

      // One home activity presenter per component instance, built from authentication, the drawer
      // and navigation analytics.
      this.homeActivityPresenterProvider =
          DoubleCheck.provider(
              new HomeActivityPresenter_Factory(
                  MembersInjectors.<HomeActivityPresenter>noOp(),
                  userAuthentication,
                  navigationDrawerProvider,
                  navigationAnalyticsFactory));

      // The home activity also receives the outer errorMessagePresenter and merchantNavigator.
      this.homeActivityMembersInjector =
          new HomeActivity_MembersInjector(
              jddActivityContainer,
              applicationModel,
              picasso,
              resourceHelper,
              homeActivityPresenterProvider,
              errorMessagePresenter,
              merchantNavigator);

      // Memoized, so the landing page and favourites fragments injected through one home component
      // resolve to the same HomeNavigator.
      this.homeNavigatorProvider =
          DoubleCheck.provider(new HomeModule_ProvideNavigatorToSearchFactory(module));

      // Memoized landing page presenter built only from outer providers; the module is not
      // involved.
      this.landingPagePresenterProvider =
          DoubleCheck.provider(
              new LandingPagePresenter_Factory(
                  MembersInjectors.noOp(),
                  applicationModel,
                  getPreferredMerchant,
                  merchantNavigator,
                  tracker,
                  shortcutUtils));

      this.landingPageMembersInjector =
          new LandingPageFragment_MembersInjector(
              homeNavigatorProvider,
              picasso,
              landingPagePresenterProvider,
              tracker,
              resourceHelper);

      this.favouritesMembersInjector =
          new PPFavouritesFragment_MembersInjector(resourceHelper, homeNavigatorProvider);

      this.getTransactionsFactory =
          new GetTransactionsFactory_Factory(mellerexService, apiCallTransformer);

      // Not memoized; it wraps the transactions request factory, and the fragment injector also
      // gets the outer error handler.
      this.transactionsPresenterFactory =
          new TransactionsPresenter_Factory(
              MembersInjectors.noOp(), getTransactionsFactory);

      this.transactionsMembersInjector =
          new TransactionsFragment_MembersInjector(
              transactionsPresenterFactory,
              resourceHelper,
              errorHandler);
    }

    @Override
    public void injectLandingPage(LandingPageFragment landingPageFragment) {
      landingPageMembersInjector.injectMembers(landingPageFragment);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      homeActivityMembersInjector.injectMembers(homeActivity);
    }

    @Override
    public void injectTransactions(TransactionsFragment transactionsFragment) {
      transactionsMembersInjector.injectMembers(transactionsFragment);
    }

    @Override
    public void injectFavourites(PPFavouritesFragment ppFavouritesFragment) {
      favouritesMembersInjector.injectMembers(ppFavouritesFragment);
    }
  }
}

/*
 * Builds BillPaymentPresenter instances for Dagger. get() takes one value from each of the
 * seventeen constructor providers, in the constructor's parameter order, builds the presenter, and
 * then runs the members injector on it before returning. Providers are stored at construction and
 * nothing is cached, so each get() call asks every provider again and returns a new presenter.
 * Whether those providers hand back shared or fresh objects depends on their bindings, not on this
 * class.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.DisableAutopay;
import com.mellerex.android.pp.data.interactor.EnableAutopay;
import com.mellerex.android.pp.data.interactor.bill.GetBill;
import com.mellerex.android.pp.data.interactor.bill.PayBill;
import com.mellerex.android.pp.data.interactor.bill.ScheduleBillFactory;
import com.mellerex.android.pp.data.interactor.bill.UnscheduleBillFactory;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.ui.bills.model.AccountViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPaymentPresenter_Factory implements Factory<BillPaymentPresenter> {
  /**
   * Runs on the finished presenter, so anything it injects is set only after the constructor has
   * returned.
   */
  public final MembersInjector<BillPaymentPresenter> billPaymentPresenterMembersInjector;

  public final Provider<Merchant> merchantProvider;

  public final Provider<MerchantReloader> merchantReloaderProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<GetBill> getBillProvider;

  public final Provider<GetBestPaymentMethodFactory> getBestPaymentMethodFactoryProvider;

  /**
   * The presenter keeps the builder it receives and overwrites its merchant id, token and index on
   * every autopay toggle. Whatever this provider returns therefore carries that state between
   * toggles.
   */
  public final Provider<EnableAutopay.Builder> enableAutopayBuilderProvider;

  public final Provider<DisableAutopay.Builder> disableAutopayBuilderProvider;

  public final Provider<BillPaymentResourceHelper> resourceHelperProvider;

  public final Provider<BillPaymentPreferences> preferencesProvider;

  public final Provider<PayBill.Builder> payBillBuilderProvider;

  public final Provider<ScheduleBillFactory> scheduleBillFactoryProvider;

  public final Provider<UnscheduleBillFactory> unscheduleBillFactoryProvider;

  public final Provider<AccountViewModelFactory> accountViewModelFactoryProvider;

  public final Provider<BillViewModelFactory> billViewModelFactoryProvider;

  public final Provider<BillPaymentAnalytics> analyticsProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public final Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider;

  /**
   * Only stores the injector and providers; no provider is called until get().
   */
  public BillPaymentPresenter_Factory(
      MembersInjector<BillPaymentPresenter> billPaymentPresenterMembersInjector,
      Provider<Merchant> merchantProvider,
      Provider<MerchantReloader> merchantReloaderProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<GetBill> getBillProvider,
      Provider<GetBestPaymentMethodFactory> getBestPaymentMethodFactoryProvider,
      Provider<EnableAutopay.Builder> enableAutopayBuilderProvider,
      Provider<DisableAutopay.Builder> disableAutopayBuilderProvider,
      Provider<BillPaymentResourceHelper> resourceHelperProvider,
      Provider<BillPaymentPreferences> preferencesProvider,
      Provider<PayBill.Builder> payBillBuilderProvider,
      Provider<ScheduleBillFactory> scheduleBillFactoryProvider,
      Provider<UnscheduleBillFactory> unscheduleBillFactoryProvider,
      Provider<AccountViewModelFactory> accountViewModelFactoryProvider,
      Provider<BillViewModelFactory> billViewModelFactoryProvider,
      Provider<BillPaymentAnalytics> analyticsProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider) {
    this.billPaymentPresenterMembersInjector = billPaymentPresenterMembersInjector;
    this.merchantProvider = merchantProvider;
    this.merchantReloaderProvider = merchantReloaderProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.getBillProvider = getBillProvider;
    this.getBestPaymentMethodFactoryProvider = getBestPaymentMethodFactoryProvider;
    this.enableAutopayBuilderProvider = enableAutopayBuilderProvider;
    this.disableAutopayBuilderProvider = disableAutopayBuilderProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.payBillBuilderProvider = payBillBuilderProvider;
    this.scheduleBillFactoryProvider = scheduleBillFactoryProvider;
    this.unscheduleBillFactoryProvider = unscheduleBillFactoryProvider;
    this.accountViewModelFactoryProvider = accountViewModelFactoryProvider;
    this.billViewModelFactoryProvider = billViewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorMessagePresenterProvider = errorMessagePresenterProvider;
  }

  @Override
  public final BillPaymentPresenter get() {
    // Each provider is called exactly once per get(), and the argument order must match the
    // presenter's constructor parameters.
    BillPaymentPresenter presenter = new BillPaymentPresenter(
        merchantProvider.get(),
        merchantReloaderProvider.get(),
        userAuthenticationProvider.get(),
        getBillProvider.get(),
        getBestPaymentMethodFactoryProvider.get(),
        enableAutopayBuilderProvider.get(),
        disableAutopayBuilderProvider.get(),
        resourceHelperProvider.get(),
        preferencesProvider.get(),
        payBillBuilderProvider.get(),
        scheduleBillFactoryProvider.get(),
        unscheduleBillFactoryProvider.get(),
        accountViewModelFactoryProvider.get(),
        billViewModelFactoryProvider.get(),
        analyticsProvider.get(),
        errorHandlerProvider.get(),
        errorMessagePresenterProvider.get());
    // Members injection comes after construction, so nothing it sets is visible inside the
    // presenter's constructor.
    billPaymentPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }
}

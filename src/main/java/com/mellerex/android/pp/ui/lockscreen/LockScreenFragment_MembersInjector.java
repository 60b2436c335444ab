/*
 * Fills the five @Inject fields of LockScreenFragment from providers: the constructor only stores
 * the providers, and each injectMembers call gets one object from each provider and assigns it to
 * the matching field. Whether two fragments share an object depends on how each provider is
 * scoped. The fragment calls this through its component in onActivityCreated, before it reads any
 * of these fields.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockScreenFragment_MembersInjector
    implements MembersInjector<LockScreenFragment> {
  public final Provider<LockScreenPresenter> presenterProvider;

  public final Provider<LockScreenAnalytics> analyticsProvider;

  public final Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> fingerprintUiHelperBuilderProvider;

  public final Provider<AppModelEventBus> eventBusProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public LockScreenFragment_MembersInjector(
      Provider<LockScreenPresenter> presenterProvider,
      Provider<LockScreenAnalytics> analyticsProvider,
      Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> fingerprintUiHelperBuilderProvider,
      Provider<AppModelEventBus> eventBusProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.fingerprintUiHelperBuilderProvider = fingerprintUiHelperBuilderProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final void injectMembers(LockScreenFragment instance) {
    // A null instance fails here before any provider is asked for an object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every call to injectMembers, so injecting again may replace each field
    // with a new object.
    instance.presenter = presenterProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.fingerprintUiHelperBuilder = fingerprintUiHelperBuilderProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
  }
}

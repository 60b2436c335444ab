/*
 * Fills the fragment's five @Inject fields, calling get() on the matching provider for each field
 * on every injectMembers call. Whether a call returns a shared or a new instance depends on how
 * each provider is scoped. The fields are assigned one by one, and none of them reads another.
 */
package com.mellerex.android.pp.ui.search;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.SearchMerchant;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipientSearchFragment_MembersInjector implements MembersInjector<RecipientSearchFragment> {
  public final Provider<SearchMerchant> searchMerchantProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<PPApplicationModel> appModelProvider;

  public final Provider<Tracker> trackerProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public RecipientSearchFragment_MembersInjector(
      Provider<SearchMerchant> searchMerchantProvider,
      Provider<Picasso> picassoProvider,
      Provider<PPApplicationModel> appModelProvider,
      Provider<Tracker> trackerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.searchMerchantProvider = searchMerchantProvider;
    this.picassoProvider = picassoProvider;
    this.appModelProvider = appModelProvider;
    this.trackerProvider = trackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(RecipientSearchFragment instance) {
    // A null fragment is rejected up front with a clear message instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchMerchant = searchMerchantProvider.get();
    instance.picasso = picassoProvider.get();
    instance.appModel = appModelProvider.get();
    instance.tracker = trackerProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
  }
}

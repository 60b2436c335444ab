/*
 * Keeps the latest preferred merchant in a BehaviorRelay that other code can read or observe.
 * loadPreferredMerchant cancels any earlier load and subscribes a new one that feeds the relay. On
 * the first load for an authenticated user it emits a non-null cached merchant (using
 * PreferredMerchantFetcher if the cache read fails) before fetching the recommended merchant, and
 * later loads only fetch. Errors end the load quietly, and a terminate action runs once it
 * finishes. The constructor registers a bus listener bound to this instance.
 */
package com.mellerex.android.pp.data.interactor.preferredmerchant;

import com.google.firebase.heartbeatinfo.CachedPreferredMerchantCallable;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.source.PreferredMerchantDataSource;
import com.mellerex.android.pp.data.source.PreferredMerchantFetcher;
import com.mellerex.android.pp.data.source.PreferredMerchantMapper;

import actions.PreferredMerchantTerminateAction;

import callbacks.PreferredMerchantBusListener;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.operators.OnSubscribeFromCallable;
import rx.internal.operators.OperatorDoAfterTerminate;
import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;
import rx.subscriptions.Subscriptions;

@Singleton
public class GetPreferredMerchant
{
  public final PreferredMerchantDataSource dataSource;
  public final UserAuthentication userAuthentication;
  /**
   * Holds the last merchant emitted, and its hasValue decides whether a load uses the cache first.
   */
  public final BehaviorRelay<PreferredMerchantData> preferredMerchant = BehaviorRelay.create();
  /**
   * Starts already unsubscribed, so the unsubscribe call in the first load does nothing.
   */
  public Subscription subscription = Subscriptions.unsubscribed();
  
  @Inject
  public GetPreferredMerchant(PreferredMerchantDataSource dataSource, AppModelEventBus eventBus, UserAuthentication userAuthentication)
  {
    this.dataSource = dataSource;
    this.userAuthentication = userAuthentication;
    eventBus.addListener(new PreferredMerchantBusListener(this));
  }
  
  public final void loadPreferredMerchant()
  {
    boolean shouldCache;
    // The combined source is used only when the relay holds no value yet and the user is
    // authenticated. Otherwise only the fetch runs.
    if (!preferredMerchant.hasValue()) {
      if (userAuthentication.isAuthenticated()) {
        shouldCache = true;
      } else {
        shouldCache = false;
      }
    } else {
      shouldCache = false;
    }
    // Stops the previous load so an older request can't overwrite the relay after this one starts.
    subscription.unsubscribe();
    Observable observable;
    if (shouldCache) {
      // concat subscribes to the fetch only once the cached step completes. The cached merchant
      // reaches the relay first and the fetched one then replaces it. For example, on the first
      // call with an empty relay and a signed-in user, two values can arrive; a second call
      // fetches only.
      observable = Observable.concat(Observable.unsafeCreate(new OnSubscribeFromCallable<>(new CachedPreferredMerchantCallable(dataSource, 2)))
          .filter(PreferredMerchantMapper.NOT_NULL).onErrorResumeNext(new PreferredMerchantFetcher(dataSource, 0)), dataSource.fetchRecommendedMerchant());
    } else {
      observable = dataSource.fetchRecommendedMerchant();
    }
    // Errors become an empty completion, so the relay, subscribed as a plain action, is never
    // handed an error. The terminate action then runs after either outcome.
    subscription = observable.lift(OperatorOnErrorResumeNextViaFunction.withOther(Observable.empty()))
        .lift(new OperatorDoAfterTerminate<>(new PreferredMerchantTerminateAction(this, 0))).subscribe(preferredMerchant);
  }
}

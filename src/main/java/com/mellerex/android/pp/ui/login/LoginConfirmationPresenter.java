/*
 * Activity-scoped presenter that holds the state LoginConfirmationFragment.submitCode works on:
 * the current login subscription, the application model and the shared Login.Builder.
 */
package com.mellerex.android.pp.ui.login;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.interactor.register.Login;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

@ActivityScope
public class LoginConfirmationPresenter extends BasePresenter<LoginConfirmationView> {

  /**
   * The field starts as a BooleanSubscription, so it is never null and unsubscribe() is safe to
   * call before any login has run.
   */
  public Subscription subscription = new BooleanSubscription();
  public final PPApplicationModel applicationModel;
  public final Login.Builder loginBuilder;

  @Inject
  public LoginConfirmationPresenter(PPApplicationModel applicationModel, Login.Builder loginBuilder) {
    this.applicationModel = applicationModel;
    this.loginBuilder = loginBuilder;
  }

  @Override
  public final void detachView() {
    // The view is cleared before the login is cancelled, so code that reads presenter.view sees
    // null once detached.
    view = null;
    subscription.unsubscribe();
  }
}

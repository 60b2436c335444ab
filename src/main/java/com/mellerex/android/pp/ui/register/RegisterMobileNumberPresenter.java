package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.interactor.register.BeginLogin;
import com.mellerex.android.pp.data.interactor.register.CreateCustomer;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

/**
 * There is one instance per activity scope. It holds the collaborators for the create-customer and
 * begin-login requests.
 */
@ActivityScope
public class RegisterMobileNumberPresenter extends BasePresenter<RegisterMobileNumberView> {
  public final PPApplicationModel appModel;
  public final CreateCustomer.Builder createCustomerBuilder;
  public final BeginLogin beginLogin;
  /**
   * This starts as an empty subscription, so detachView can unsubscribe even if no request was
   * ever made.
   */
  public Subscription subscription = new BooleanSubscription();
  public boolean loading = false;

  @Inject
  public RegisterMobileNumberPresenter(PPApplicationModel appModel,
      CreateCustomer.Builder createCustomerBuilder,
      BeginLogin beginLogin) {
    super();
    this.appModel = appModel;
    this.createCustomerBuilder = createCustomerBuilder;
    this.beginLogin = beginLogin;
  }

  @Override
  public final void detachView() {
    this.view = null;
    subscription.unsubscribe();
    loading = false;
  }
}

/*
 * Drives the mobile-number registration screen from a model, a customer-creation builder and a
 * login interactor. Its nested classes are shaped as steps of an RxJava pipeline.
 * CreateCustomerResultHandler stores the number and updates the view for each creation result
 * code. BeginLoginIfRegistered maps an already-registered result into a login request.
 * BeginLoginSubscriber shows the login outcome and clears the loading flag. detachView cancels the
 * current subscription so results stop flowing once the view is gone.
 */
package com.mellerex.android.pp.ui.register;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.register.BeginLogin;
import com.mellerex.android.pp.data.interactor.register.CreateCustomer;
import com.mellerex.android.pp.data.model.register.BeginLoginResult;
import com.mellerex.android.pp.data.model.register.CreateCustomerResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.BooleanSubscription;

@ActivityScope
public class RegisterMobileNumberPresenter extends BasePresenter<RegisterMobileNumberView> {
  public final PPApplicationModel appModel;
  public final CreateCustomer.Builder createCustomerBuilder;
  public final BeginLogin beginLogin;
  /**
   * Starts as an empty BooleanSubscription so detachView can unsubscribe before any request has
   * run, with no null check.
   */
  public Subscription subscription = new BooleanSubscription();
  /**
   * True while a request is in flight; reset by detachView and by BeginLoginSubscriber.
   */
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
    // Clearing the view, cancelling the request and resetting loading together mean that a
    // reattached view starts idle with no stale callbacks.
    this.view = null;
    subscription.unsubscribe();
    loading = false;
  }

  /**
   * Implements raw Action1, so it takes an Object and casts it to CreateCustomerResult. It reads
   * the presenter's view at call time, so a view must be attached when the result arrives.
   */
  static class CreateCustomerResultHandler implements Action1 {
      public final RegisterMobileNumberPresenter presenter;
      public final String countryCode;
      public final String mobileNumber;

      CreateCustomerResultHandler(final RegisterMobileNumberPresenter presenter, final String mobileNumber, final String countryCode) {
          this.presenter = presenter;
          this.mobileNumber = mobileNumber;
          this.countryCode = countryCode;
      }

      @Override
      public final void call(final Object o) {
          final CreateCustomerResult createCustomerResult = (CreateCustomerResult)o;
          final RegisterMobileNumberView view = this.presenter.view;
          switch (createCustomerResult.getResultCode()) {
              // Saves country code, number and normalised number; the registration token is
              // written only when present, so a null token leaves the stored one unchanged.
              case SUCCESS:
                  this.presenter.appModel.setCountryCode(this.countryCode);
                  this.presenter.appModel.setMobileNumber(this.mobileNumber);
                  this.presenter.appModel.setNormalisedMobileNumber(createCustomerResult.getNormalisedMobileNumber());
                  if (createCustomerResult.getRegistrationToken() != null) {
                      this.presenter.appModel.setRegistrationToken(createCustomerResult.getRegistrationToken());
                  }
                  // A null number is tracked as an empty string.
                  view.trackRegistrationConfirmed((this.mobileNumber == null) ? "" : this.mobileNumber);
                  view.showVerifyScreen();
                  break;
              // Stores the number but leaves the view alone, because BeginLoginIfRegistered starts
              // login for this result code.
              case MOBILE_NUMBER_ALREADY_REGISTERED:
                  this.presenter.appModel.setCountryCode(this.countryCode);
                  this.presenter.appModel.setMobileNumber(this.mobileNumber);
                  this.presenter.appModel.setNormalisedMobileNumber(createCustomerResult.getNormalisedMobileNumber());
                  break;
              case MOBILE_NUMBER_INVALID:
              case NO_SUCH_MOBILE_NUMBER:
                  view.showInvalidNumber();
                  break;
              case SMS_COMMUNICATION_ERROR:
              case FAILED:
                  view.showGenericError();
                  break;
              case COUNTRY_NOT_SUPPORTED:
                  view.showCountryNotSupported();
                  break;
              // Any other result code leaves both model and view unchanged.
              default:
                  break;
          }
      }
  }

  /**
   * Maps each creation result to an observable of login results. For any code other than
   * already-registered it emits a single null, which BeginLoginSubscriber only uses to stop
   * loading and hide progress.
   */
  static class BeginLoginIfRegistered implements Func1<CreateCustomerResult, Observable<BeginLoginResult>> {
      public final RegisterMobileNumberPresenter presenter;

      BeginLoginIfRegistered(final RegisterMobileNumberPresenter presenter) {
          this.presenter = presenter;
      }

      @Override
      public final Observable<BeginLoginResult> call(final CreateCustomerResult createCustomerResult) {
          if (createCustomerResult.getResultCode() == CreateCustomerResult.ResultCode.MOBILE_NUMBER_ALREADY_REGISTERED) {
              // The normalised number is written into the shared BeginLogin instance just before
              // execute, so the request uses the number the server returned.
              this.presenter.beginLogin.mobileNumber = createCustomerResult.getNormalisedMobileNumber();
              return this.presenter.beginLogin.execute();
          }
          else {
              return Observable.just((BeginLoginResult)null);
          }
      }
  }

  static class BeginLoginSubscriber extends SimpleSubscriber<BeginLoginResult> {
      public final RegisterMobileNumberPresenter presenter;
      public final RegisterMobileNumberView view;

      BeginLoginSubscriber(final RegisterMobileNumberPresenter presenter, final ErrorHandler errorHandler, final RegisterMobileNumberView view) {
          super(errorHandler);
          this.presenter = presenter;
          this.view = view;
      }

      @Override
      public final void onEvent(@Nullable final BeginLoginResult beginLoginResult, @Nullable final Throwable t) {
          // Runs for both results and errors. Loading ends first, and progress is hidden only when
          // the view is not still fetching countries, so the indicator stays visible while that
          // list loads.
          this.presenter.loading = false;
          if (!this.presenter.view.isFetchingCountries()) {
              this.view.hideProgress();
          }
          // The order of checks is success, then a failure with a message, then a generic failure.
          // A null result shows nothing.
          if (beginLoginResult != null) {
              if (beginLoginResult.success()) {
                  this.view.showLogin(beginLoginResult.getLoginToken());
              }
              else if (beginLoginResult.getErrorMessage() != null) {
                  this.view.showErrorMessage(beginLoginResult.getErrorMessage());
              }
              else {
                  this.view.showGenericError();
              }
          }
      }
  }
}

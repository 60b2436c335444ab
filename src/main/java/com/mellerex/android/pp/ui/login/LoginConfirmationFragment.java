/*
 * Shows the confirmation-code step of login and acts as the LoginConfirmationView for
 * LoginConfirmationPresenter. Outcomes are passed on to the hosting activity through
 * OnConfirmationListener. submitCode works directly on the presenter's state: it shows progress,
 * fills the shared Login.Builder, cancels the previous subscription and subscribes a
 * LoginConfirmationResultSubscriber on the main thread. onAttach must set the listener, and
 * onActivityCreated must inject and attach the view, before a code can be submitted. onDestroyView
 * then detaches the view.
 */
package com.mellerex.android.pp.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.data.interactor.register.Login;
import com.mellerex.android.pp.ui.register.VerifyConfirmationCodeBaseFragment;

import functions.IndexedFunction;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginConfirmationFragment extends VerifyConfirmationCodeBaseFragment
  implements LoginConfirmationView {
  @Inject public LoginConfirmationPresenter presenter;

  public OnConfirmationListener listener;

  @Override
  public final String getLoginToken() {
    // The token comes from the fragment arguments under "bundle_login_token", so the fragment must
    // be created with arguments that hold it.
    return getArguments().getString("bundle_login_token");
  }

  @Override
  public final void onLoginSuccess() {
    listener.onLoggedIn();
  }

  @Override
  public final void onRestartRequired(String message) {
    if (message != null) {
      Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
    // listener is the host activity cast in onAttach. A null message still triggers the restart,
    // just without a toast.
    listener.onSessionRestart();
  }

  @Override
  public final void showError(String message) {
    setError(message);
  }

  @Override
  public final void showGenericError() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.error_title);
    String text = getString(R.string.login_confirmation_error_message);
    builder.setMessage(text);
    builder.setPositiveButton(R.string.ok, null);
    builder.show();
  }

  @Override
  public final void submitCode(String confirmationCode, boolean testMode) {
    LoginConfirmationPresenter presenter = this.presenter;
    int delaySeconds;
    if (testMode) {
      // In test mode the login call is subscribed 2 seconds later on the computation scheduler.
      // Otherwise it starts at once.
      delaySeconds = 2;
    } else {
      delaySeconds = 0;
    }
    LoginConfirmationView view = presenter.view;
    view.showProgress();
    Login.Builder loginBuilder = presenter.loginBuilder;
    loginBuilder.confirmationCode = confirmationCode;
    loginBuilder.token = view.getLoginToken();
    // loginBuilder is shared presenter state, so each submission overwrites the code and token set
    // by the previous one before the Login is built.
    Observable loginObs = new Login(loginBuilder).execute();
    if (delaySeconds > 0) {
      // Delay the subscription to the login call
      TimeUnit unit = TimeUnit.SECONDS;
      Scheduler scheduler = Schedulers.computation();
      loginObs = loginObs.delaySubscription(delaySeconds, unit, scheduler);
    }
    // Cancelling the old subscription first stops an earlier login from delivering results after a
    // new one starts. The first call cancels the initial BooleanSubscription, which does nothing.
    presenter.subscription.unsubscribe();
    // observeOn comes after doOnNext, so the side step runs on the emitting thread while the
    // subscriber's callbacks run on the main thread.
    Observable resultObs = loginObs.doOnNext(new IndexedFunction(presenter, 9)).observeOn(AndroidSchedulers.mainThread());
    LoginConfirmationView resultView = presenter.view;
    // The view is passed twice because LoginConfirmationView also extends ErrorHandler, so it
    // serves as both the error handler and the result target.
    presenter.subscription = resultObs.subscribe(new LoginConfirmationResultSubscriber(presenter, resultView, resultView));
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Inject dependencies and attach this view to the presenter
    getComponent(ActivityComponent.class).injectLoginConfirmationFragment(this);
    // submitCode reads presenter.view, so this assignment must happen before any code is
    // submitted.
    presenter.view = this;
  }


  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement OnConfirmationListener, or this cast throws
    // ClassCastException.
    listener = (OnConfirmationListener) context;
  }

  @Override
  public final void onDestroyView() {
    // Detaching before super clears the view and cancels any pending login, so no result reaches a
    // destroyed view.
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public final void onStart() {
    super.onStart();
    Objects.requireNonNull(presenter);
  }

  @Override
  public final void onStop() {
    Objects.requireNonNull(presenter);
    super.onStop();
  }

  @Override
  public final String getTrackingName() {
    return "Verify existing mobile number";
  }

  public interface OnConfirmationListener {
    void onLoggedIn();

    void onSessionRestart();
  }
}

/*
 * Shows one merchant's bill payment screen. It themes the toolbar and status bar from the
 * merchant's colour, runs a shared-element logo transition, loads the full merchant, and then
 * hosts a BillPaymentFragment in the content container. loadMerchant writes the loaded merchant
 * into this activity, billPaymentModule and favouriteMerchantPresenter together, and the merchant
 * is saved across recreation so onStart does not load it again. The fragment's presenter asks this
 * activity to show dialogs, each added under a fixed tag. onPositiveClick and onNegativeClick
 * route button presses by that tag, starting payments, schedules and unschedules from the
 * presenter's state and subscribers. Login and forced-upgrade events from the app event bus cancel
 * all running requests.
 */
package com.mellerex.android.pp.ui.bills;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import callbacks.SubscriptionCallback;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.qualifiers.ThemedErrorHandler;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.GetMerchant;
import com.mellerex.android.pp.data.interactor.SetFavourite;
import com.mellerex.android.pp.data.interactor.SetFavouriteFactory;
import com.mellerex.android.pp.data.interactor.bill.PayBill;
import com.mellerex.android.pp.data.interactor.bill.ScheduleBill;
import com.mellerex.android.pp.data.interactor.bill.ScheduleBillFactory;
import com.mellerex.android.pp.data.interactor.bill.UnscheduleBillFactory;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.bills.ScheduleBillRequestBody;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.eo.model.PPRecipientMapper;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.bills.component.BillPaymentComponent;
import com.mellerex.android.pp.ui.bills.component.BillPaymentModule;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteMerchantPresenter;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteView;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodTypeListDialogFragment;
import com.mellerex.android.pp.ui.payment.PaymentMethodNavigator;
import com.mellerex.android.pp.ui.views.MellerexAlertDialogFragment;
import com.mellerex.android.pp.utils.AlertDialogOptions;
import com.mellerex.android.pp.utils.BoldSpanSupplier;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.transition.TransitionListener;

import com.squareup.picasso.Callback;

import java.util.List;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Implements the header view, reloader, payment-method picker listener, dialog listener, event
 * listener and favourite view, so menus, dialogs, bus events and the presenters all call back into
 * this one object.
 */
public class BillPaymentActivity extends PPAppCompatActivity implements MerchantHeaderView, MerchantReloader,
    PPPaymentMethodTypeListDialogFragment.FragmentListener, MellerexAlertDialogFragment.DialogListener,
    JSAOnEventListener<JSAPropertyChangeEvent>, FavouriteView {

  public static final int NOT_SET = 0;

  /**
   * Listens only between onStart and onStop.
   */
  @Inject public AppModelEventBus appModelEventBus;
  /**
   * Shared builder: loadMerchant overwrites its merchantId on each load before executing.
   */
  @Inject public GetMerchant.Builder getMerchantBuilder;
  @Inject @ThemedErrorHandler public ErrorHandler errorHandler;
  @Inject public PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter;
  @Inject public UserAuthentication userAuthentication;

  @BindView(R.id.app_bar) public ViewGroup appBar;
  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.content_container) public CoordinatorLayout contentContainer;
  @BindView(R.id.merchant_image) public ImageView imageView;
  @BindView(R.id.merchant_header_container) public CardView merchantHeaderContainer;
  @BindView(R.id.merchant_header_text) public TextView merchantHeaderText;
  @BindView(R.id.progress) public View progressView;
  /**
   * Injected summary, separate from the local read from the intent in onCreate, which is only
   * passed to BillPaymentModule.
   */
  @Inject public MerchantSummary merchantSummary;
  @Inject public FavouriteMerchantPresenter favouriteMerchantPresenter;
  /**
   * Null until restored from saved state or set by a finished loadMerchant; a null merchant also
   * sends a null merchant to the presenters.
   */
  public Merchant merchant;

  public BillPaymentModule billPaymentModule;
  public BillPaymentComponent billPaymentComponent;
  public Unbinder unbinder;
  /**
   * Starts as an already-unsubscribed Subscription, so the first onStart sees isUnsubscribed() as
   * true and loads the merchant.
   */
  public Subscription subscription = Subscriptions.unsubscribed();

  /**
   * When false, finishAfterTransition skips the shared-element return animation.
   */
  public boolean returnTransitionEnabled;
  /**
   * Null until onCreateOptionsMenu runs; setFavourite and showNotFavourite depend on it.
   */
  public MenuItem favouriteMenuItem;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityContainer.setContentView(this, R.layout.activity_bills_payment);
    // Defaults to true when the launching intent carries no such extra.
    returnTransitionEnabled = getIntent().getBooleanExtra("extra_return_transition_enabled", true);

    // A merchant restored here reaches the module and keeps onStart from loading it again.
    if (savedInstanceState != null) {
      merchant = savedInstanceState.getParcelable("bundle_merchant");
    }

    MerchantSummary merchantSummary = getIntent().getParcelableExtra("extra_merchant_summary");
    String anticipatedPaymentToken = getIntent().getStringExtra("extra_anticipated_payment_token");

    // The module must exist before injection, because the component built from it supplies the
    // injected fields, including this.merchantSummary.
    billPaymentModule = new BillPaymentModule(merchantSummary, merchant, anticipatedPaymentToken, this);
    billPaymentComponent = getActivityComponent().getBillPaymentComponent(billPaymentModule);
    billPaymentComponent.injectActivity(this);

    // Views exist only after setContentView above, and setSupportActionBar below needs the bound
    // toolbar.
    unbinder = ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    // Clears any default title; it is replaced by the summary heading here or by the merchant name
    // after loading.
    setTitle(null);
    // The shared-element transition pairs the logo view by this name.
    ViewCompat.setTransitionName(imageView, "logo");

    if (this.merchantSummary.getHeading() != null) {
      setTitle(this.merchantSummary.getHeading());
    }
    // Shared-element transitions and the logo load are set up only when the summary has logos;
    // otherwise loadMerchant loads the logo later.
    if (this.merchantSummary.getLogos() != null) {
      List<PPLogos> logos = this.merchantSummary.getLogos();
      TransitionInflater transitionInflater = TransitionInflater.from(this);
      Transition enterTransition = transitionInflater.inflateTransition(R.transition.merchant_details_shared_logo_enter);
      getWindow().setSharedElementEnterTransition(enterTransition);
      Transition returnTransition = transitionInflater
          .inflateTransition(R.transition.merchant_details_shared_logo_return);
      getWindow().setSharedElementReturnTransition(returnTransition);
      enterTransition.addListener(new TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {
          // Keeps the header card flat while the logo moves, and raises it only once the
          // transition ends.
          merchantHeaderContainer.setCardElevation(0f);
        }

        @Override
        public void onTransitionEnd(Transition transition) {
          // Animates the card elevation from 0 to the dimension resource over 150 ms.
          float finishValue = getResources().getDimension(R.dimen.elevation_merchant_view);
          ObjectAnimator animator = ObjectAnimator.ofFloat(merchantHeaderContainer, "cardElevation", 0f, finishValue);
          animator.setInterpolator(new FastOutSlowInInterpolator());
          animator.setDuration(150);
          animator.start();
        }
      });
      returnTransition.addListener(new TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {
          // On return, drops the elevation from its current value to 0 over 50 ms, so the card is
          // flat while the logo flies back.
          ObjectAnimator animator = ObjectAnimator.ofFloat(merchantHeaderContainer, "cardElevation",
              merchantHeaderContainer.getCardElevation(), 0f);
          animator.setDuration(50);
          animator.start();
        }
      });
      // The enter transition waits for the logo image. A PostponedEnterTransitionTask is also
      // posted to run after 100 ms.
      supportPostponeEnterTransition();
      imageView.postDelayed(new PostponedEnterTransitionTask(this), 100);
      // Picks the logo link whose size is closest to the image view's minimum height.
      String href = LogoSizeUtil.getClosestHref(logos, imageView.getMinimumHeight());
      picasso.load(href).into(imageView, new Callback() {
        @Override
        public void onSuccess() {
          // Both success and error start the postponed transition, so a failed image load still
          // lets the screen animate in.
          supportStartPostponedEnterTransition();
        }

        @Override
        public void onError() {
          supportStartPostponedEnterTransition();
        }
      });
    }
    // Applies the component's secondary colour at once; loadMerchant applies the merchant's own
    // colour later only if it differs from the summary's.
    applyThemeColor(billPaymentComponent.secondaryThemeColor());
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.merchant, menu);
    favouriteMenuItem = menu.findItem(R.id.menu_merchant_favourite);
    favouriteMerchantPresenter.view = this;
    favouriteMerchantPresenter.updateView();
    // set the merchant after the view is attached
    favouriteMerchantPresenter.merchant = merchant;
    // The second updateView runs with the merchant now set, so the favourite icon reflects the
    // loaded or restored merchant.
    if (favouriteMerchantPresenter.view != null) {
      favouriteMerchantPresenter.updateView();
    }
    return true;
  }

  @Override
  public final void onDestroy() {
    favouriteMerchantPresenter.detachView();
    unbinder.unbind();
    subscription.unsubscribe();
    super.onDestroy();
  }

  @Override
  public void onEvent(JSAPropertyChangeEvent event) {
    String propertyName = event.name;
    if (propertyName == null) {
      return;
    }

    switch (propertyName) {
      case "loginRequired" -> {
        // Cancels the merchant load and the fragment presenter's request before opening the
        // activation screen.
        unsubscribeAll();
        startActivity(PPActivateFragmentActivity.createIntent(this));
      }
      case "client_must_update" -> {
        // The value must be non-null here; toString is called on it directly.
        String value = event.value.toString();
        unsubscribeAll();
        // Running requests are cancelled first, then the force-upgrade alert is shown with the
        // event's value.
        PPUtils.showForceUpgradeAlert(this, value);
      }
      default -> {
      }
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home -> {
        onBackPressed();
        return true;
      }
      case R.id.menu_merchant_favourite -> {
        FavouriteMerchantPresenter presenter = favouriteMerchantPresenter;
        // Flips the stored flag, for example false to true.
        presenter.favourite ^= true;
        ((FavouriteView) presenter.view).setFavourite(presenter.favourite);
        // Cancels any earlier SetFavourite call, so only the latest toggle's request stays in
        // flight.
        presenter.subscription.unsubscribe();
        SetFavouriteFactory factory = presenter.setFavouriteFactory;
        // Sends the new flag for the merchant id from the factory's provider and delivers the
        // result on the main thread.
        presenter.subscription = new SetFavourite(factory.apiServiceProvider.get(),
            factory.callTransformerProvider.get(), factory.merchantIdProvider.get().longValue(), presenter.favourite)
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SubscriptionCallback(presenter, 10));
        return true;
      }
      default -> {
        return super.onOptionsItemSelected(item);
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (merchant != null) {
      outState.putParcelable("bundle_merchant",
          Merchant.builder(merchant).isFavourite(favouriteMerchantPresenter.favourite).build());
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Presenter start and bus registration pair with stop and removeListener in onStop.
    favouriteMerchantPresenter.start();
    appModelEventBus.addListener(this);
    // If not subscribed and the merchant has not yet been loaded, load the merchant
    if (subscription.isUnsubscribed() && merchant == null &&
        (!userAuthentication.isPasscodeSet() || userAuthentication.isAuthenticated())) {
      // The merchant loads only when no previous load is running and none has succeeded or been
      // restored, and when no passcode is set or the user is authenticated. For example, with a
      // passcode set but not yet entered, nothing loads until a later onStart.
      loadMerchant(merchantSummary.getIdOrHandle());
    }
  }

  @Override
  public final void onStop() {
    appModelEventBus.removeListener(this);
    favouriteMerchantPresenter.stop();
    super.onStop();
  }

  @Override
  public final void setSupportActionBar(Toolbar toolbar) {
    super.setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Shows the progress view and loads the merchant by id or handle. On success it fills in the
   * title, logo and colour and puts a new BillPaymentFragment in the content container; when the
   * merchant comes back null it only hides the progress view.
   */
  public final void loadMerchant(String merchantId) {
    progressView.setVisibility(View.VISIBLE);
    // Mutates the shared injected builder, so only one load at a time should rely on it.
    getMerchantBuilder.merchantId = merchantId;
    subscription = new GetMerchant(getMerchantBuilder).execute()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<>(errorHandler) {
          @Override
          public void onEvent(@Nullable Merchant merchant, @Nullable Throwable error) {
            // All three holders are overwritten, even with null, before the null check below.
            billPaymentModule.merchant = merchant;
            BillPaymentActivity.this.merchant = merchant;
            favouriteMerchantPresenter.merchant = merchant;
            if (favouriteMerchantPresenter.view != null) {
              favouriteMerchantPresenter.updateView();
            }
            if (merchant != null) {
              setTitle(merchant.name());
              // Loads the merchant's logo only if nothing is shown yet, for example when the
              // summary had no logos.
              if (imageView.getDrawable() == null) {
                String href = LogoSizeUtil.getClosestHref(merchant.logos(), imageView.getMinimumHeight());
                picasso.load(href).into(imageView, null);
              }

              ThemeColor currentColor = merchantSummary.getSecondaryThemeColor();
              ThemeColor merchantColor = merchant.secondaryThemeColor();
              // Repaints only when the merchant has a colour that differs from the summary's,
              // which avoids rebuilding the toolbar again for the same colour.
              if (merchantColor != null && !merchantColor.equals(currentColor)) {
                applyThemeColor(merchantColor);
              }

              // Each successful load, including one from reload, replaces the fragment with a new
              // instance.
              BillPaymentFragment fragment = new BillPaymentFragment();
              FragmentManager fragmentManager = getSupportFragmentManager();
              FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
              fragmentTransaction.replace(R.id.content_container, fragment);
              fragmentTransaction.commit();
            } else {
              // On the null path nothing replaces the content, so the screen keeps whatever
              // fragment it already had.
              progressView.setVisibility(View.GONE);
            }
          }
        });
  }

  @Override
  public final void showErrorMessage(String title, String message, String details, String url) {
    // Error and message display are handed to the injected presenter.
    errorMessagePresenter.showErrorWithDetails(title, message, details, url);
  }

  @Override
  public final void showMessage(String title, String message) {
    errorMessagePresenter.showMessage(title, message);
  }

  /**
   * Requires a BillPaymentFragment in the content container; callers cast the result to
   * BillPaymentPresenter.
   */
  public final PaymentDialogCallbacks getPresenter() {
    return getBillPaymentFragment().presenter;
  }

  @Override
  public final Object[] getComponentServices() {
    return new Object[]{billPaymentComponent};
  }

  @Override
  public final void setHeaderText(@Nullable String markdown) {
    CharSequence text = null;
    if (markdown != null) {
      text = MarkdownFormatter.formatWithSpan(markdown, BoldSpanSupplier.INSTANCE);
    }
    merchantHeaderText.setText(text);
  }

  /**
   * Swaps the toolbar for one inflated under a coloured overlay theme, because a toolbar's theme
   * is fixed once inflated. It then colours the status bar and the progress spinner.
   */
  public final void applyThemeColor(ThemeColor themeColor) {
    int primaryColor = themeColor.getColor();
    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.ColoredToolbarOverlayTheme);
    LayoutInflater coloredInflater = getLayoutInflater().cloneInContext(contextThemeWrapper);
    Toolbar newToolbar = (Toolbar) coloredInflater.inflate(R.layout.view_merchant_toolbar, appBar, false);
    newToolbar.setBackgroundColor(primaryColor);
    // The old toolbar is removed and the new one inserted at index 0, so it keeps the first
    // position in the app bar.
    appBar.removeView(toolbar);
    appBar.addView(newToolbar, 0);

    this.toolbar = newToolbar;
    // The field must point to the new toolbar before it is registered, or later calls would act on
    // the detached one.
    setSupportActionBar(toolbar);
    // The status bar uses the colour's shaded variant, not the toolbar colour.
    getWindow().setStatusBarColor(themeColor.getShadedColor());
    ProgressBar progressBar = progressView.findViewById(R.id.progress_bar);
    progressBar.setIndeterminateTintList(ColorStateList.valueOf(primaryColor));
  }

  @Override
  public final void showProgress() {
    Toast.makeText(this, R.string.text_loading, Toast.LENGTH_LONG).show();
  }

  @Override
  public final void showSummary(CharSequence title, CharSequence message, String identifier) {
    AlertDialogOptions.Builder builder = AlertDialogOptions.builder();
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(getString(R.string.button_ok));
    builder.setTintColor(billPaymentComponent.primaryThemeColor().getColor());
    builder.setCancelable(false);

    showDialog(builder.build(), identifier);
  }

  @Override
  public final void showInfoDialog(AlertDialogOptions options) {
    // The three neutral dialogs differ only in tag, and the tag decides what the click handlers
    // do: payment confirmation, autopay confirmation or unschedule confirmation.
    showNeutralDialog(options, "dialog_tag_payment_confirmation");
  }

  @Override
  public final void showWarningDialog(AlertDialogOptions options) {
    showNeutralDialog(options, "dialog_tag_autopay_confirmation");
  }

  @Override
  public final void showNoticeDialog(AlertDialogOptions options) {
    showNeutralDialog(options, "dialog_tag_unschedule_confirmation");
  }

  /**
   * Adds a Cancel button and the primary tint to the given options, so the negative click handler
   * for the tag receives cancels.
   */
  public final void showNeutralDialog(AlertDialogOptions options, String tag) {
    AlertDialogOptions.Builder builder = AlertDialogOptions.toBuilder(options);
    builder.setNegativeButton(getString(R.string.button_cancel));
    builder.setTintColor(billPaymentComponent.primaryThemeColor().getColor());
    builder.setCancelable(false);

    showDialog(builder.build(), tag);
  }

  @Override
  public final void showErrorDialog(AlertDialogOptions options) {
    AlertDialogOptions.Builder builder = AlertDialogOptions.toBuilder(options);
    builder.setTintColor(billPaymentComponent.primaryThemeColor().getColor());
    builder.setCancelable(false);

    showDialog(builder.build(), "dialog_tag_payment_cancellation_warning");
  }

  @Override
  public final void showConfirmDialog(AlertDialogOptions options) {
    AlertDialogOptions.Builder builder = AlertDialogOptions.toBuilder(options);
    builder.setTintColor(billPaymentComponent.primaryThemeColor().getColor());
    builder.setIcon(R.drawable.ic_dialog_success);
    builder.setCancelable(false);

    showDialog(builder.build(), "dialog_tag_payment_success_autopay");
  }

  @Override
  public final void exit() {
    returnToHome();
  }

  @Override
  public final void hideLoading() {
    progressView.setVisibility(View.GONE);
  }

  @Override
  public final void showLoading() {
    progressView.setVisibility(View.VISIBLE);
  }

  /**
   * The action text colour is set by reaching into the snackbar's first child, which is its
   * content layout.
   */
  public final void showSnackbar(CharSequence text) {
    Snackbar snackbar = Snackbar.make(contentContainer, text, Snackbar.LENGTH_LONG);
    // Resolves the colour resource into a concrete ARGB value.
    @ColorInt int color = ContextCompat.getColor(this, R.color.snackbar_action);
    ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0))
        .getActionView().setTextColor(color);
    snackbar.show();
  }

  @Override
  public final void showUnscheduleSuccess(CharSequence text) {
    showSnackbar(text);
  }

  @Override
  public final void showPayLaterSuccess(CharSequence text) {
    showSnackbar(text);
  }

  @Override
  public final void showPaymentSuccess(CharSequence text) {
    // Showing the success message of a payment also reloads the bill if it can still be paid.
    showSnackbar(text);
    ((BillPaymentPresenter) getPresenter()).refreshIfPayable();
  }

  @Override
  public final void showAddPaymentMethod() {
    DialogFragment pPPaymentMethodTypeListDialogFragment = PPPaymentMethodTypeListDialogFragment
        .newInstance(PPRecipientMapper.transform(merchant), null, null);
    pPPaymentMethodTypeListDialogFragment.show(getSupportFragmentManager(), null);
  }

  /**
   * Adds the dialog under its tag without a container; the tag is what onPositiveClick,
   * onNegativeClick and dismissCancellationWarning look up.
   */
  public final void showDialog(AlertDialogOptions options, String tag) {
    MellerexAlertDialogFragment fragment = MellerexAlertDialogFragment.newInstance(options);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.add(fragment, tag);
    fragmentTransaction.commit();
  }

  @Override
  public final void onPaymentMethodSelected(PPPaymentMethodType paymentMethodType, Long paymentMethodId) {
    Fragment fragment = getBillPaymentFragment();
    Intent intent = PaymentMethodNavigator.createIntent(fragment.getContext(), paymentMethodType, paymentMethodId);
    if (intent != null) {
      fragment.startActivityForResult(intent, 102);
    }
  }

  @Override
  public final void finishAfterTransition() {
    if (returnTransitionEnabled) {
      super.finishAfterTransition();
    } else {
      super.finish();
    }
  }

  @Override
  public final void onBackPressed() {
    Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_container);
    if (current instanceof BillPaymentFragment) {
      BillPaymentPresenter presenter = ((BillPaymentFragment) current).presenter;
      // a payment is still running: ask before leaving
      if (!presenter.paymentSubscription.isUnsubscribed()) {
        AlertDialogOptions.Builder builder = AlertDialogOptions.builder();
        builder.setTitle(presenter.resourceHelper.resourceHelper.getString(R.string.bill_payment_leave_warning_title));
        builder.setMessage(presenter.resourceHelper.resourceHelper.getString(R.string.bill_payment_leave_warning_message));
        builder.setPositiveButton(presenter.resourceHelper.resourceHelper.getString(R.string.bill_payment_leave_warning_stay));
        builder.setNegativeButton(presenter.resourceHelper.resourceHelper.getString(R.string.bill_payment_leave_warning_leave));
        AlertDialogOptions options = builder.build();
        presenter.view.showCancellationWarning(options);
        return;
      }
    }
    returnToHome();
  }

  @Override
  public final void onPositiveClick(MellerexAlertDialogFragment fragment) {
    String tag = fragment.getTag();
    if (tag == null) {
      return;
    }
    switch (tag) {
      case "fragment_tag_error_presenter" -> returnToHome();
      // Accepting the autopay offer calls toggleAutopay with 0, while accepting the autopay
      // confirmation below passes 1.
      case "dialog_tag_payment_success_autopay" -> ((BillPaymentPresenter) getPresenter()).toggleAutopay(0);
      case "dialog_tag_autopay_confirmation" -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        BillPaymentAnalytics analytics = presenter.analytics;
        analytics.trackAutopay("Autopay confirmation accepted", analytics.merchantId);
        presenter.toggleAutopay(1);
      }
      case "dialog_tag_payment_confirmation" -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        BillPaymentAnalytics analytics = presenter.analytics;
        // A non-null schedule date means pay later, so both the analytics event and the request
        // below branch on it.
        if (presenter.getScheduleDate() != null) {
          analytics.trackPayLater("Pay Later confirmation accepted", analytics.merchantId);
        } else {
          analytics.trackPayment("Payment confirmation accepted", analytics.merchantId);
        }
        int paymentMethodIndex = presenter.getAutopayIndex();
        String anticipatedPaymentToken = presenter.getPaymentToken();
        // A negative index or missing token is only logged as a non-fatal report; the request
        // below is still built.
        if (paymentMethodIndex < 0 || anticipatedPaymentToken == null) {
          Timber.d(new NonFatalRaygunThrowable("Invalid parameters when making a payment"),
              "Payment method index: %d; Anticipated Payment Token: %s", paymentMethodIndex,
              anticipatedPaymentToken);
        }
        LocalDate payOnDate = presenter.getScheduleDate();
        boolean scheduled = payOnDate != null;
        Observable observable;
        // Pay later sends a ScheduleBill request with the date and payment method index, and its
        // result is first mapped through a BillPaymentCallback.
        if (scheduled) {
          ScheduleBillRequestBody body = ScheduleBillRequestBody.builder().payOnDate(payOnDate)
              .paymentMethodIndex(paymentMethodIndex).build();
          ScheduleBillFactory factory = presenter.scheduleBillFactory;
          long merchantId = presenter.merchant.id();
          String token = presenter.getPaymentToken();
          observable = new ScheduleBill(factory.callTransformerProvider.get(), factory.apiServiceProvider.get(),
              merchantId, token, body).execute()
              .map(new BillPaymentCallback(presenter, 6));
        } else {
          // Pay now reuses the presenter's PayBill builder, overwriting its index and token before
          // executing.
          PayBill.Builder payBillBuilder = presenter.payBillBuilder;
          payBillBuilder.requestBodyBuilder.paymentMethodIndex(paymentMethodIndex);
          payBillBuilder.anticipatedPaymentToken = anticipatedPaymentToken;
          observable = new PayBill(payBillBuilder).execute();
        }
        // Both paths then pass through a second BillPaymentCallback and deliver on the main
        // thread. The subscription is stored in both presenter fields, so back press sees the
        // payment running and unsubscribeAll can cancel it.
        presenter.subscription = presenter.paymentSubscription = observable.flatMap(new BillPaymentCallback(presenter, 3))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(presenter.new BillPaymentSubscriber(scheduled));
      }
      case "dialog_tag_unschedule_confirmation" -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        BillPaymentAnalytics analytics = presenter.analytics;
        analytics.trackPayLater("Remove schedule confirmation accepted", analytics.merchantId);
        UnscheduleBillFactory factory = presenter.unscheduleBillFactory;
        // Removes the schedule of the current bill; stored the same way as a payment so back press
        // and unsubscribeAll cover it.
        presenter.subscription = presenter.paymentSubscription = factory.create(presenter.getAccountViewModel().getBill()).execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(presenter.new UnscheduleBillSubscriber());
      }
      default -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        // Acknowledging a payment-method notice shows the bill's payment method; acknowledging an
        // invalid-merchant notice asks the presenter's reloader to load the merchant again.
        if (tag.equals("update_payment_method_tag")) {
          PPPaymentMethod method = presenter.getAccountViewModel().getBillViewModel().getPaymentMethod();
          presenter.view.showMerchantPaymentMethod(presenter.merchant, method);
        } else if (tag.equals("invalid_merchant_tag")) {
          presenter.merchantReloader.reload();
        }
      }
    }
  }

  @Override
  public final void onNegativeClick(MellerexAlertDialogFragment fragment) {
    String tag = fragment.getTag();
    if (tag == null) {
      return;
    }
    switch (tag) {
      case "fragment_tag_error_presenter" -> returnToHome();
      case "dialog_tag_payment_success_autopay" -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        BillPaymentAnalytics analytics = presenter.analytics;
        analytics.trackAutopay("Autopay offer declined", analytics.merchantId);
        // Declining the autopay offer reloads the bill if it can still be paid.
        presenter.refreshIfPayable();
      }
      case "dialog_tag_autopay_confirmation" -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        BillPaymentAnalytics analytics = presenter.analytics;
        analytics.trackAutopay("Autopay confirmation canceled", analytics.merchantId);
        // Cancelling the autopay confirmation unchecks the switch, so the UI does not show autopay
        // as on.
        presenter.view.setAutopayChecked(false);
      }
      case "dialog_tag_payment_confirmation" -> {
        BillPaymentPresenter presenter = (BillPaymentPresenter) getPresenter();
        BillPaymentAnalytics analytics = presenter.analytics;
        if (presenter.getScheduleDate() != null) {
          analytics.trackPayLater("Pay Later confirmation canceled", analytics.merchantId);
        } else {
          analytics.trackPayment("Payment confirmation canceled", analytics.merchantId);
        }
      }
      // The negative button here is the leave choice, so it exits the screen.
      case "dialog_tag_payment_cancellation_warning" -> ((BillPaymentPresenter) getPresenter()).view.exit();
      case "dialog_tag_unschedule_confirmation" -> {
        BillPaymentAnalytics analytics = ((BillPaymentPresenter) getPresenter()).analytics;
        analytics.trackPayLater("Remove schedule confirmation canceled", analytics.merchantId);
      }
      default -> {
      }
    }
  }

  @Override
  public final void reload() {
    loadMerchant(String.valueOf(merchant.id()));
  }

  @Override
  public final void dismissCancellationWarning() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    DialogFragment dialogFragment = (DialogFragment)
        fragmentManager.findFragmentByTag("dialog_tag_payment_cancellation_warning");
    if (dialogFragment != null) {
      dialogFragment.dismissAllowingStateLoss();
    }
  }

  /**
   * Returns null when the content container holds no fragment yet, for example before the first
   * load succeeds.
   */
  public final BillPaymentFragment getBillPaymentFragment() {
    return (BillPaymentFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
  }

  /**
   * Cancels the merchant load and the fragment presenter's current request, then hides its loading
   * view; without a fragment only the merchant load is cancelled.
   */
  public final void unsubscribeAll() {
    subscription.unsubscribe();
    BillPaymentFragment fragment = getBillPaymentFragment();
    if (fragment != null) {
      BillPaymentPresenter presenter = fragment.presenter;
      presenter.subscription.unsubscribe();
      presenter.view.hideLoading();
    }
  }

  @Override
  public final void setFavourite(boolean isFavourite) {
    favouriteMenuItem.setVisible(true);
    favouriteMenuItem.setIcon(isFavourite ? R.drawable.ic_menu_favourite : R.drawable.ic_menu_favourite_divider_border);
  }

  @Override
  public final void showNotFavourite() {
    favouriteMenuItem.setVisible(false);
  }
}

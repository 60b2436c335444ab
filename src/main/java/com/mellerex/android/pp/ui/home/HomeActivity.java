/*
 * Runs the main signed-in screen: a toolbar, a navigation drawer and a bottom bar around one
 * content container whose fragments stand for navigation items. Taps go to HomeActivityPresenter,
 * which decides what to do and calls back into the HomeActivityView methods here to swap fragments
 * and restyle the toolbar. A root fragment carries the tag "bottomFragmentStackTag" and fixes the
 * bottom bar item. A drawer item shown on top of it becomes a back stack entry named after the
 * item, and that name is read back to find the selected item. The activity also opens
 * recurring-payment screens, refreshes their list from results, and listens for application model
 * events while resumed.
 */
package com.mellerex.android.pp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.components.DaggerActivityComponent;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.eo.model.PPRecurringPayment;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPNavigationDrawerFragment;
import com.mellerex.android.pp.ui.PPPaymentMethodListFragmentActivity;
import com.mellerex.android.pp.ui.PPRecurringPaymentDetailsActivity;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.home.landing.HomeNavigator;
import com.mellerex.android.pp.ui.home.landing.LandingPageFragment;
import com.mellerex.android.pp.ui.lockscreen.LockScreenActivity;
import com.mellerex.android.pp.ui.merchant.MerchantFragmentActivity;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.ui.merchant.MerchantViewModel;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentsFragment;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentsViewModel;
import com.mellerex.android.pp.ui.search.SearchActivity;
import com.mellerex.android.pp.ui.security.SecurityPreferencesFragment;
import com.mellerex.android.pp.ui.transactions.TransactionsFragment;
import com.mellerex.android.pp.ui.views.DrawShadowFrameLayout;
import com.mellerex.android.pp.ui.views.MellerexAlertDialogFragment;
import com.mellerex.android.pp.ui.webview.PPWebViewFragment;
import com.mellerex.android.pp.utils.AlertDialogOptions;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.transition.TransitionListener;

import java.util.Objects;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAKeyboardUtil;

public class HomeActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>, PPFavouritesFragment.FragmentListener, PPRecurringPaymentsFragment.FragmentListener, MellerexAlertDialogFragment.DialogListener, HomeNavigator, HomeActivityView, PPNavigationDrawerFragment.NavigationDrawerCallbacks {

    public static final int NONE = 0;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_compat_shadow_container)
    public DrawShadowFrameLayout mToolbarCompatShadowContainer;
    @BindView(R.id.toolbar_image)
    public ImageView mToolbarImage;
    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView mBottomNavigationView;

    @Inject
    public HomeActivityPresenter presenter;
    @Inject
    public PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter;
    @Inject
    public MerchantNavigator merchantNavigator;

    /**
     * Captured in onPrepareOptionsMenu and null until then, or when the home menu was not
     * inflated; navigateToSearch disables it while the search screen opens and onResume re-enables
     * it.
     */
    public MenuItem searchMenuItem;
    /**
     * Built in onCreate from a HomeModule; until then it is null, which getComponentServices
     * returns as is.
     */
    public HomeComponent component;
    /**
     * Looked up from the inflated layout in onCreate; onKeyDown, onResume and HomeModule all use
     * this one instance.
     */
    public PPNavigationDrawerFragment navigationDrawerFragment;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity in the task,
     * so home comes back to the front instead of stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Never inserts the lock screen; when login is not remembered the activation screen is still
     * placed on top.
     */
    public static void start(Context context) {
        Intent homeIntent = HomeActivity.createIntent(context);
        startWithTaskStack(context, homeIntent, false);
    }

    /**
     * Create a task stack for the home intent. Optionally, insert the lockscreen as well
     */
    public static void startWithTaskStack(Context context, Intent homeIntent, boolean includeLockScreen) {
        // The last intent added ends up on top, so home sits at the bottom with any activation or
        // lock screen shown first; for example, remembered login with includeLockScreen true gives
        // [home, lock screen], with the lock screen visible and home underneath.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(homeIntent);
        if (!PPApplication.getAppModel().getRememberLoginFlag()) {
            taskStackBuilder.addNextIntent(PPActivateFragmentActivity.createIntent(context));
        } else {
            if (includeLockScreen) {
                taskStackBuilder.addNextIntent(LockScreenActivity.createIntent(context));
            }
        }
        taskStackBuilder.startActivities();
    }

    @Override
    public final Object[] getComponentServices() {
        // Exposes both the activity-level component and the home subcomponent; the second entry is
        // null if asked for before onCreate has injected.
        return new Object[]{getActivityComponent(), component};
    }

    @Override
    public final PresentingErrorHandler.ErrorMessagePresenter getErrorPresenter() {
        return errorMessagePresenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContainer.setContentView(this, R.layout.activity_home);
        // Binding must follow setContentView, since the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        FragmentManager fm = getSupportFragmentManager();

        // The drawer fragment is declared in the layout, so it is found by id straight after
        // inflation; it is needed before HomeModule is built below.
        navigationDrawerFragment = (PPNavigationDrawerFragment) fm.findFragmentById(R.id.fragment_navigation_drawer);
        navigationDrawerFragment.setupDrawer((DrawerLayout) findViewById(R.id.drawer_layout));
        navigationDrawerFragment.populateMenus();

        // Returning true lets the bottom bar mark the tapped item; whether the screen actually
        // changes is left to the presenter.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            presenter.navigateFromBottomBar(BottomNavigationItem.fromMenuResId(item.getItemId()));
            return true;
        });

        // Takes the favourites title from the drawer item so the bottom bar and the drawer show
        // the same text.
        mBottomNavigationView.getMenu().findItem(BottomNavigationItem.FAVORITES.menuResId).setTitle(NavDrawerItem.FAVOURITES.getTitle(resourceHelper));

        HomeModule module = new HomeModule(this, navigationDrawerFragment);
        // Injection happens only here, after the views and drawer exist, so presenter and
        // merchantNavigator are null before this line.
        component = ((DaggerActivityComponent) getActivityComponent()).homeComponent(module);
        component.injectHomeActivity(this);

        HomeBackStackListener backStackListener = new HomeBackStackListener(this, fm);
        fm.addOnBackStackChangedListener(backStackListener);

        // With no root fragment the presenter shows HOME; after recreation the restored root
        // fragment is found and left in place.
        presenter.attachView(this);

        // Intent actions are handled only on first creation, so a recreated activity does not
        // replay a search or shortcut.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_SEARCH.equals(action)) {
                onNewIntent(intent);
            } else if ("shortcutActionSearch".equals(action)) {
                // The false argument tells SearchActivity that no shared-element transition is
                // running, unlike navigateToSearch from the toolbar.
                Intent searchIntent = SearchActivity.createIntent(HomeActivity.this, false);
                startActivity(searchIntent);
            } else if ("shortcutActionTransactions".equals(action)) {
                // Goes through the presenter, which has already put HOME in as root, so the login
                // check and analytics apply as for a drawer tap.
                presenter.navigateFromDrawerItem(NavDrawerItem.TRANSACTIONS);
            }
        }

        Transition transition = getWindow().getReenterTransition();
        // There is no listener to add when the window has no reenter transition.
        if (transition != null) {
            // fade the toolbar image in after a delay when returning to this screen
            transition.addListener(new TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
                    long duration = getResources().getInteger(R.integer.duration_toolbar_image_fade);
                    fadeInAnimation.setStartOffset(duration);
                    // The same resource value is both delay and length, so with a value d the fade
                    // starts d ms after the transition begins and finishes at 2d ms.
                    fadeInAnimation.setDuration(duration);
                    fadeInAnimation.setInterpolator(new LinearOutSlowInInterpolator());
                    mToolbarImage.startAnimation(fadeInAnimation);
                }
            });
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the drawer and is consumed; every other key falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // toggle the navigation drawer
            PPNavigationDrawerFragment drawerFragment = navigationDrawerFragment;
            if (drawerFragment.isDrawerOpen()) {
                drawerFragment.closeDrawer();
            } else {
                drawerFragment.drawerLayout.openDrawer(drawerFragment.drawerView);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        BottomNavigationItem bottomNavigationItem = getBottomNavigationItem();
        // The search action appears only at a root screen, with nothing pushed, whose bottom item
        // is HOME or FAVORITES; for example, a Recurring root or any pushed drawer item yields no
        // menu, so searchMenuItem becomes null.
        if (getSelectedDrawerItem() == null && (bottomNavigationItem == BottomNavigationItem.HOME || bottomNavigationItem == BottomNavigationItem.FAVORITES)) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.home, menu);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            navigateToSearch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // The presenter dereferences view without a null check, so no presenter call may run after
        // this point.
        presenter.view = null;
        super.onDestroy();
    }

    @Override
    public final BottomNavigationItem getBottomNavigationItem() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("bottomFragmentStackTag");
        if (fragment == null) {
            return null;
        } else if (fragment instanceof LandingPageFragment) {
            return BottomNavigationItem.HOME;
        } else if (fragment instanceof PPFavouritesFragment) {
            return BottomNavigationItem.FAVORITES;
        } else if (fragment instanceof PPRecurringPaymentsFragment) {
            return BottomNavigationItem.RECURRING;
        } else if (fragment instanceof PPWebViewFragment || fragment instanceof TransactionsFragment) {
            return BottomNavigationItem.TRANSACTIONS;
        } else {
            throw new UnsupportedOperationException("Unexpected fragment found: " + fragment);
        }
    }

    @Override
    public final NavDrawerItem getSelectedDrawerItem() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count != 0) {
            FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(count - 1);
            // valueOf throws for a name that is not a NavDrawerItem constant, so every back stack
            // entry must be named with one, as showFragment does.
            return NavDrawerItem.valueOf(backEntry.getName());
        }
        return null;
    }

    @Override
    public final void navigateBack() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PPWebViewFragment) {
            // check if can go back in webview
            PPWebViewFragment webFragment = (PPWebViewFragment) fragment;
            if (webFragment.mWebView.canGoBack()) {
                webFragment.mWebView.goBack();
                return;
            }
        }
        // otherwise pop the fragment back stack
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();
    }

    @Override
    public final void popToRoot() {
        getSupportFragmentManager().popBackStack(null, 0);
    }

    @Override
    public final void openLockScreen() {
        Intent intent = LockScreenActivity.createIntent(this);
        startActivity(intent);
    }

    @Override
    public final void navigateToSearch() {
        // The toolbar action view exists only when the home menu is showing; without it search
        // opens with no shared-element animation and options stays null.
        View searchMenuView = mToolbar.findViewById(R.id.action_search);
        Bundle options = null;
        if (searchMenuView != null) {
            // Disabling blocks a second tap while the transition runs; onResume turns it back on.
            searchMenuItem.setEnabled(false);
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, searchMenuView, getString(R.string.transition_search_back)).toBundle();
        }
        // The boolean tells SearchActivity whether it was started with a scene transition.
        Intent searchIntent = SearchActivity.createIntent(this, options != null);
        startActivity(searchIntent, options);
    }

    @Override
    public final void navigateToBills() {
        // Routed as a bottom bar tap, so the analytics event reports the navigation bar.
        presenter.navigateFromBottomBar(BottomNavigationItem.RECURRING);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 comes from openAddPayment and addPaymentForMerchant, and the list refreshes
        // whatever the result. Request 1002 comes from openPayment and refreshes only on
        // RESULT_PAYMENT_CHANGED. Both casts assume the recurring payments fragment is still current.
        if (requestCode == 1001) {
            PPRecurringPaymentsFragment fragment = (PPRecurringPaymentsFragment) getCurrentFragment();
            fragment.refreshPayments();
        } else if (requestCode == 1002) {
            if (resultCode == PPRecurringPaymentDetailsActivity.RESULT_PAYMENT_CHANGED) {
                PPRecurringPaymentsFragment fragment = (PPRecurringPaymentsFragment) getCurrentFragment();
                fragment.refreshPayments();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open drawer first, then leaves a pushed drawer item through navigateBack;
        // only at a root screen with the drawer closed does the default handling run, which leaves
        // the activity.
        HomeActivityPresenter presenter = this.presenter;
        boolean handled = true;
        // close drawer if open
        if (presenter.navigationDrawer.isDrawerOpen()) {
            presenter.navigationDrawer.closeDrawer();
        } else if (presenter.view.getSelectedDrawerItem() != null) {
            // return to root if we aren't already
            presenter.view.navigateBack();
        } else {
            handled = false;
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Fails fast if injection did not happen, instead of failing later inside a presenter
        // call.
        Objects.requireNonNull(presenter);
        JSAKeyboardUtil.hideKeyboard(this);
        PPApplicationModel model = applicationModel;
        String registrationAnticipatedPaymentToken = model.getRegistrationAnticipatedPaymentToken();
        String registrationMerchantId = model.getRegistrationMerchantId();
        // A bill payment is opened only when both the token and the merchant id are present.
        if (registrationAnticipatedPaymentToken != null && registrationMerchantId != null) {
            // Cleared before starting the activity, so the next onStart does not open the same
            // payment again.
            model.clearRegistrationAnticipation();
            startActivity(merchantNavigator.createBillPaymentIntent(MerchantSummary.forId(registrationMerchantId), registrationAnticipatedPaymentToken));
        }
    }

    @Override
    public final void onStop() {
        Objects.requireNonNull(presenter);
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        PPApplication.getAppModel().setLoggedIn(false);
        PPApplication.getAppModel().clearPendingFlag();

        // Paired with removeListener in onPause, so model events reach this activity only while it
        // is resumed.
        PPApplication.getAppModel().addListener(this);

        // re-populate the navigation drawer menus
        navigationDrawerFragment.populateMenus();

        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }

        // Lines the drawer and toolbar up with the fragment state, which may have changed while
        // another screen was in front.
        presenter.syncNavigation();
    }

    @Override
    public final void onPause() {
        PPApplication.getAppModel().removeListener(this);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Caches the item on every prepare; onResume and navigateToSearch depend on it.
        searchMenuItem = menu.findItem(R.id.action_search);
        return result;
    }

    @Override
    public final void onNavigationDrawerItemSelected(NavDrawerItem navDrawerItem) {
        presenter.navigateFromDrawerItem(navDrawerItem);
    }

    public final Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Gives the fragment that the content container holds on top: a pushed drawer fragment if
        // there is one, otherwise the root; several callers cast the result to the type they
        // expect.
        return fragmentManager.findFragmentById(R.id.content);
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent jsaPropertyChangeEvent) {
    }

    /*
     * Called when the client needs to be forced to update
     */
    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(JSAPropertyChangeEvent jsaPropertyChangeEvent) {
        // The event's value is passed as text to the force-upgrade alert.
        PPUtils.showForceUpgradeAlert(this, jsaPropertyChangeEvent.value.toString());
    }

    @JSAModel.EventMethod("loginRequired")
    public void onEventLoginRequired(JSAPropertyChangeEvent jsaPropertyChangeEvent) {
        // Resets to HOME when allowed, then pushes ACTIVATE, which starts the activation activity
        // rather than a fragment.
        presenter.navigateIfAllowed(NavDrawerItem.HOME);
        presenter.view.setSelectedDrawerItem(NavDrawerItem.ACTIVATE);
    }

    /**
     * Given a navigation item, show it in the foreground as the top-level item in a task (home stack)
     */
    @Override
    public final void showDrawerItem(NavDrawerItem navDrawerItem) {
        showFragment(navDrawerItem, false);
    }

    /**
     * Given a navigation drawer item show it the foreground, but as a subtree of the previous, saving state
     */
    @Override
    public final void setSelectedDrawerItem(NavDrawerItem navDrawerItem) {
        showFragment(navDrawerItem, true);
    }

    @Override
    public final void selectDrawerItem(NavDrawerItem navDrawerItem) {
        ActionBar actionBar = getSupportActionBar();
        // A HOME or bottom-bar screen shows the toolbar image with no title; any other item, e.g.
        // SECURITY, hides the image and shows its own title.
        boolean useWindowShadow = navDrawerItem == NavDrawerItem.HOME || navDrawerItem.hasBottomNavigationItem();
        if (useWindowShadow) {
            mToolbarImage.setVisibility(View.VISIBLE);
            actionBar.setTitle(null);
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            mToolbarImage.setVisibility(View.GONE);
            actionBar.setTitle(navDrawerItem.getTitle(resourceHelper));
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Given a state, create and display the appropriate fragment
     */
    public final void showFragment(NavDrawerItem navDrawerItem, boolean saveHierarchy) {
        // Six items build a fragment; ACTIVATE, SUPPORT and PAYMENT_METHODS start another activity
        // and return early, leaving the back stack and bottom bar unchanged; any other item
        // throws, though the presenter sends LOCK to the lock screen before it gets here.
        Fragment fragment;
        switch (navDrawerItem) {
            case HOME:
                fragment = new LandingPageFragment();
                break;
            case FAVOURITES:
                fragment = new PPFavouritesFragment();
                break;
            case RECURRING:
                fragment = new PPRecurringPaymentsFragment();
                break;
            case TRANSACTIONS:
                fragment = new TransactionsFragment();
                break;
            case PROFILE:
                // show the profile webpage
                fragment = PPWebViewFragment.newInstance("fetch/link/viewprofile");
                break;
            case SECURITY:
                // security page
                fragment = new SecurityPreferencesFragment();
                break;
            case ACTIVATE:
                PPActivateFragmentActivity.launch(this);
                return;
            case SUPPORT:
                // show the help page
                Intent webHelpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://care.example/s/contactsupport"));
                startActivity(webHelpIntent);
                return;
            case PAYMENT_METHODS:
                Intent intent = new Intent(this, PPPaymentMethodListFragmentActivity.class);
                intent.putExtra("extra_state", PPPaymentMethodListFragmentActivity.State.STANDARD);
                startActivity(intent);
                return;
            default:
                throw new UnsupportedOperationException("Unknown tag " + navDrawerItem);
        }
        String tag;
        // The tag decides the mode: null replaces the root, while an item name pushes an entry
        // that getSelectedDrawerItem can parse back.
        if (saveHierarchy) {
            tag = navDrawerItem.name();
        } else {
            tag = null;
        }
        if (tag == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // insert the new root fragment, overriding whatever was in the root view
            transaction.replace(R.id.content, fragment, "bottomFragmentStackTag");
            // Both the commit and the pop below run synchronously, so by the time syncNavigation
            // runs the new root is in place and the back stack is empty, making
            // getSelectedDrawerItem null.
            transaction.commitNow();
            // reset backstack
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // since we are going to show the fragment, synchronize the selected menu item and the drawer menu item
            presenter.syncNavigation();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The pushed fragment is added over the hidden current one rather than replacing it,
            // so popping the named entry shows the earlier fragment again.
            transaction.add(R.id.content, fragment, null);
            transaction.addToBackStack(tag);
            transaction.hide(getCurrentFragment());
            // This commit is asynchronous, so the back stack and getSelectedDrawerItem change only
            // after it runs.
            transaction.commit();
        }
        // update bottom navigation
        if (navDrawerItem.hasBottomNavigationItem()) {
            BottomNavigationItem bottomNavigationItem = BottomNavigationItem.findByNavDrawerItem(navDrawerItem);
            if (bottomNavigationItem != null) {
                int menuResId = bottomNavigationItem.menuResId;
                mBottomNavigationView.getMenu().findItem(menuResId).setChecked(true);
                // Rebuilds the options menu, so the search action follows the rules in
                // onCreateOptionsMenu for the new screen.
                supportInvalidateOptionsMenu();
            }
        }
    }

    @Override
    public final void openPayment(String token) {
        Tracker tracker = PPApplication.getTracker();
        // Records the view with the payment token as the event label.
        tracker.track(new HitBuilders.EventBuilder().setCategory("Recurring Payment").setAction("Viewed recurring payment").setLabel(token).build());

        Intent intent = new Intent(this, PPRecurringPaymentDetailsActivity.class);
        intent.putExtra("EXTRA_TOKEN", token);
        // When this details screen returns RESULT_PAYMENT_CHANGED, onActivityResult refreshes the list.
        this.startActivityForResult(intent, 1002);
    }

    @Override
    public final void openAddPayment() {
        // Opens search in recurring mode; when it returns, onActivityResult refreshes the
        // recurring list.
        Intent searchActivityIntent = SearchActivity.createIntent(this, false);
        searchActivityIntent.putExtra("extra_recurring", true);
        startActivityForResult(searchActivityIntent, 1001);
    }

    @Override
    public final void addPaymentForMerchant(MerchantSummary merchant) {
        // Builds the intent from the navigator's activity, in recurring-payment mode for the
        // chosen merchant.
        Intent intent = MerchantFragmentActivity.newIntent(merchantNavigator.activity, MerchantViewModel.Mode.RECURRING_PAYMENT, merchant);
        startActivityForResult(intent, 1001);
    }

    @Override
    public final void onMerchantClicked(MerchantSummary merchant, View imageView) {
        Intent intent = merchantNavigator.createIntent(merchant);
        // only animate shared transitions for bills intents
        if (intent.getBooleanExtra("extra_is_bills_intent", false)) {
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, "logo")
                    .toBundle();

            startActivity(intent, options);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public final void onPositiveClick(MellerexAlertDialogFragment dialog) {
        // Only the delete confirmation is handled; it deletes the payment held by the recurring
        // view model, using that payment's token and version, and assumes the recurring fragment
        // is current.
        if (dialog.getTag().equals("confirm_delete_recurring")) {
            PPRecurringPaymentsViewModel viewModel = ((PPRecurringPaymentsFragment) getCurrentFragment()).viewModel;
            PPRecurringPayment payment = viewModel.payment;
            viewModel.deletePaymentTask = viewModel.new DeletePaymentAsyncTask(PPApplication.getContext(), payment.Token, payment.Version);
            viewModel.deletePaymentTask.execute(new Bundle[0]);
        }
    }

    @Override
    public final void onNegativeClick(MellerexAlertDialogFragment dialog) {
        if (dialog.getTag().equals("confirm_delete_recurring")) {
            PPRecurringPaymentsFragment fragment = (PPRecurringPaymentsFragment) getCurrentFragment();
            // Cancelling the dialog restores the payment through the view model.
            fragment.viewModel.undoDelete();
        }
    }

    @Override
    public final void closeScreen() {
        // ask the user to confirm cancelling the recurring payment
        AlertDialogOptions.Builder optionsBuilder = AlertDialogOptions.builder();
        // Each dialog text is read from app resources and passed through MarkdownFormatter.
        optionsBuilder.setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.RECURRING_CANCEL_TITLE)));
        optionsBuilder.setMessage(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.RECURRING_CANCEL_MESSAGE)));
        optionsBuilder.setPositiveButton(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.RECURRING_CANCEL_POSITIVE_BUTTON)));
        optionsBuilder.setNegativeButton(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.RECURRING_CANCEL_NEGATIVE_BUTTON)));
        MellerexAlertDialogFragment dialog = MellerexAlertDialogFragment.newInstance(optionsBuilder.build());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag is what onPositiveClick and onNegativeClick match, and commitAllowingStateLoss
        // lets the dialog be added even after state has been saved.
        ft.add(dialog, "confirm_delete_recurring");
        ft.commitAllowingStateLoss();
    }
}

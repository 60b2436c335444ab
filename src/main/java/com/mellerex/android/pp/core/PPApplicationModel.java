/*
 * Holds the app's in-memory global state, such as favourites, payment methods, location, payment
 * polling and registration data, and announces changes to listeners through setProperty,
 * clearProperty or dispatchPropertyChange under a string property name. Stored values such as the
 * auth token, salt, device identifier, country code and mobile number are read and written through
 * the UserAuthentication instance built in the constructor. Viewed banners and the
 * registration-hints flag go straight to the given SharedPreferences. UserAuthentication reports
 * logout, session changes and credential clearing through authenticationDataCallbacks, which
 * either raises property changes or wipes the cached user state. start() asks a background service
 * for a high-accuracy location.
 */
package com.mellerex.android.pp.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.eo.model.PPBanner;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.job.PPFetchAllFavouritesJob;
import com.mellerex.android.pp.server.job.PPPayMerchantJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPFetchPaymentMethodsJob;
import com.mellerex.android.pp.utils.Coordinates;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationEvent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.meldavia.android.background.JSABackgroundJobIntentService;
import nz.co.meldavia.android.model.JSAModel;

import timber.log.Timber;

/**
 * Model object for storing global state
 */
public class PPApplicationModel extends JSAModel implements AppModelEventBus {
  /**
   * Owns the persisted credentials and session fields; most account getters and setters here
   * delegate to it, and it reports back through authenticationDataCallbacks.
   */
  private final UserAuthentication userAuthentication;
  /**
   * Cached favourites list; getRecentFavourites judges its age by mFavouriteRefreshDate.
   */
  private List<PPMerchantSearchResult> mNewFavourites;
  /**
   * Boxed so that an unset value can be told apart; isAppInBackgroundWhileProcessingPayment treats
   * null as true.
   */
  private Boolean mIsAppInBackgroundWhileProcessingPayment;
  /**
   * Time of the last setFavourites call; stays null until favourites are first set.
   */
  private Date mFavouriteRefreshDate;
  private Location mUserLocation;
  private List<PPPaymentMethod> mPaymentMethods;
  private PPPayMerchantJob.PPPayResult mPPPollingPaymentResult;
  private PreferredMerchantData mPreferredMerchant;
  /**
   * Loading flags whose setters only publish an event when the value really changes; each starts
   * false.
   */
  private boolean mFetchingFavourites;
  private boolean mSearchingLocationRecipients;
  private boolean mFetchingPaymentMethods;
  private String mRegistrationToken;
  private PPFetchPaymentMethodsJob.PPPaymentMethodResult mPPPaymentMethodResult;
  /**
   * Only set by markAppUpgraded and read back by wasUpgraded; nothing in this class resets it.
   */
  private boolean mAppWasUpgraded;
  private final SharedPreferences sharedPrefs;
  /**
   * The anticipated payment token and the merchant id below are set together by
   * setRegistrationAnticipation and cleared together, also when credentials are cleared.
   */
  private String mRegistrationAnticipatedPaymentToken;
  private String mRegistrationMerchantId;

  /**
   * Turns UserAuthentication events into model events: a logout raises loginRequired, and clearing
   * credentials drops every user-specific cache.
   */
  private final UserAuthentication.Callbacks authenticationDataCallbacks = new UserAuthentication.Callbacks() {
    @Override
    public void onLoggedOut() { dispatchPropertyChange("loginRequired", Boolean.TRUE); }

    @Override
    public void onSessionChanged() {
      dispatchPropertyChange("sessionChanged", null);
    }

    @Override
    public void onCredentialsCleared() {
      // Resets the preferred merchant, the payment methods (publishing null under
      // paymentMethodsFetched), the registration anticipation, the analytics label and the
      // favourites, and only then signals loginCleared.
      setPreferredMerchant(null);
      setPaymentMethods(null);
      clearRegistrationAnticipation();
      setSessionState(null);
      clearFavourites();
      clearProperty("loginCleared");
      final Context c = getContext();
      // Stops the two background services that fetch payment methods and favourites, so their
      // fetches do not go on after the credentials are gone.
      for (Class<?> service : Arrays.asList(PPServerJobUtil.GetPaymentMethodsIntentService.class, PPServerJobUtil.GetFavouritesIntentService.class)) {
        c.stopService(new Intent(c, service));
      }
    }
  };

  /**
   * The same preferences object backs getSharedPreferences and the UserAuthentication store, so
   * both sets of keys live in one store.
   */
  public PPApplicationModel(Context context, SharedPreferences preferences) {
    super(context);
    sharedPrefs = preferences;
    userAuthentication = new UserAuthentication(preferences, authenticationDataCallbacks);
  }

  /**
   * relativeUrl is appended unchanged after a fixed site base, with no encoding or slash handling.
   */
  public static String buildWebsiteUrl(String relativeUrl){
    return "https://app.example/" + relativeUrl;
  }

  @Override
  public void start() {
    Bundle bundle = new Bundle();
    // The location priority travels in the job bundle under location_request_type; the fix is
    // later handed to setLocation.
    bundle.putInt("location_request_type", LocationRequest.PRIORITY_HIGH_ACCURACY);
    JSABackgroundJobIntentService.startJob(context, PPServerJobUtil.GetUserLocationIntentService.class, bundle);
  }

  @Override
  public SharedPreferences getSharedPreferences() { return sharedPrefs; }

  public String getAuthToken() {
    return userAuthentication.getAuthToken();
  }

  /**
   * Stored under PP_AUTH_TOKEN in the UserAuthentication store, which getAuthToken reads back.
   */
  public void setAuthToken(String authToken) {
    if (authToken == null) {
      userAuthentication.removeValue("PP_AUTH_TOKEN");
    }
    userAuthentication.saveValue("PP_AUTH_TOKEN", authToken);
  }

  //region Device Identifier
  public String getDeviceIdentifier() { return userAuthentication.preferences.getString("DEVICE_IDENTIFIER", null); }

  /**
   * Writes the DEVICE_IDENTIFIER key that getDeviceIdentifier reads; until then that getter
   * returns null.
   */
  public void setDeviceId(String deviceIdentifier) {
    userAuthentication.saveValue("DEVICE_IDENTIFIER", deviceIdentifier);
  }
  //endregion

  public String getSessionSecret() {
    // Reads the session token field directly; PPLifecycleHandler nulls this same field once the
    // lock screen timeout has passed.
    return userAuthentication.sessionToken;
  }

  public String getSalt() {
    return userAuthentication.preferences.getString("PP_SALT", null);
  }

  public void setPasscodeSalt(String salt) {
    if (salt == null) {
      userAuthentication.removeValue("PP_SALT");
    }
    userAuthentication.saveValue("PP_SALT", salt);
  }

  /**
   * USER_COUNTRY_CODE is also read by setMobileNumber to pair the country with the number.
   */
  public void setCountryCode(String code) {
    userAuthentication.saveValue("USER_COUNTRY_CODE", code);
  }

  public String getUserCountryCode() {
    return userAuthentication.preferences.getString("USER_COUNTRY_CODE", null);
  }

  //region Viewed Banners
  public void markBannerViewed(PPBanner banner) {
    // copy the stored set, it must not be modified in place
    Set<String> viewedBanners = new HashSet<>(sharedPrefs.getStringSet("VIEWED_BANNERS", new HashSet<String>()));
    if (!viewedBanners.add(banner.getId())) {
      return; // exit now because this id is already in the set
    }

    // Writing the new copy under the same key replaces the stored set; apply commits it in the
    // background.
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putStringSet("VIEWED_BANNERS", viewedBanners);
    editor.apply();
  }

  public Set<PPBanner> getViewedBanners() {
    Set<String> viewedBannerIds = sharedPrefs.getStringSet("VIEWED_BANNERS", new HashSet<String>());

    Set<PPBanner> banners = new HashSet<>(viewedBannerIds.size());
    for (String bannerId : viewedBannerIds) {
      // Ids that PPBanner.fromId cannot resolve give null and are skipped, so unknown ids kept in
      // preferences never reach callers.
      PPBanner banner = PPBanner.fromId(bannerId);
      if (banner != null) {
        banners.add(banner);
      }
    }

    return banners;
  }

  //endregion

  public boolean isRememberLogin() {
    // Remember-login is answered by whether UserAuthentication counts the user as authenticated.
    return userAuthentication.isAuthenticated();
  }

  public Boolean getRememberLoginFlag() {
    return userAuthentication.isPasscodeSet();
  }

  /**
   * Listeners of userLocationUpdated get a null value and must read the new location through
   * getCoordinates or getUserLocation.
   */
  public void setLocation(Location userLocation) {
    mUserLocation = userLocation;
    setProperty("userLocationUpdated", null);
  }

  public boolean isLoggedIn() {
    return userAuthentication.loggedIn;
  }

  public boolean isPendingAuthentication() {
    return userAuthentication.pendingAuthentication;
  }

  public boolean isPasscodeSet() {
    return userAuthentication.preferences.getBoolean("PP_PASSCODE_SET", false);
  }

  public void clearPendingFlag() {
    userAuthentication.pendingAuthentication = false;
  }

  public void setLoggedIn(boolean loggedIn) {
    userAuthentication.loggedIn = loggedIn;
  }

  /**
   * countryCode may be null; unlike setMobileNumber this leaves the MOBILE_NUMBER key untouched.
   */
  public void updateCountryAndMobile(@Nullable String countryCode, @NonNull String mobileNumber) {
    userAuthentication.saveUnconfirmedMobileNumber(countryCode, mobileNumber);
  }

  /**
   * Stores the number as MOBILE_NUMBER and also as the unconfirmed number, paired with the saved
   * country code, which is null if none was saved.
   */
  public void setMobileNumber(String mobile) {
    userAuthentication.saveValue("MOBILE_NUMBER", mobile);
    userAuthentication.saveUnconfirmedMobileNumber(userAuthentication.preferences.getString("USER_COUNTRY_CODE", null), mobile);
  }

  /**
   * True while at least one activity sits between onActivityStarted and onActivityStopped, going
   * by the static counter in PPLifecycleHandler.
   */
  public boolean isAppInForeground() {
    return PPLifecycleHandler.startedActivityCount > 0;
  }

  /** Keeps the server's form of the number as the stored number, when the server sends one. */
  public void setNormalisedMobileNumber(@Nullable String normalisedMobile) {
    // A null normalised number leaves the number stored earlier in place.
    if (normalisedMobile != null) {
      userAuthentication.saveValue("MOBILE_NUMBER", normalisedMobile);
    }
  }

  public String getUserIdentity() {
    return userAuthentication.getMobileNumber();
  }

  public String getUserEmail() {
    return userAuthentication.getLoginUserId();
  }

  public void setLoginUserId(String email) {
    userAuthentication.saveValue("KEY_LOGIN_USER_ID", email);
  }

  /**
   * Publishes the list first and then stamps the refresh time that getRecentFavourites uses to
   * decide freshness.
   */
  public void setFavourites(List<PPMerchantSearchResult> newFavourites) {
    mNewFavourites = newFavourites;
    setProperty("favouriteListUpdated", mNewFavourites);
    mFavouriteRefreshDate = new Date();
  }

  public List<PPMerchantSearchResult> getRecentFavourites() {
    // Before any setFavourites call there is no timestamp, so whatever list is held (normally
    // null) is returned unchecked.
    if (mFavouriteRefreshDate != null) {
      // get the difference between dates and check if it is recent enough
      //milliseconds
      long different = Calendar.getInstance().getTime().getTime() - mFavouriteRefreshDate.getTime();
      long secondsInMilli = 1000;
      long minutesInMilli = secondsInMilli * 60;
      long hoursInMilli = minutesInMilli * 60;

      // Integer division rounds down: 59 minutes gives 3,540,000 / 3,600,000 = 0 hours, so the
      // list is returned, while 61 minutes gives 1 and null is returned.
      int elapsedHours = (int) (different / hoursInMilli);
      if (elapsedHours < 1) {
        // only things are recent enough if last refresh is less than 1 hour ago, return new favourites
        return mNewFavourites;
      } else {
        // these favourite results are not recent enough to be trustworthy
        return null;
      }
    } else {
      // if mFavouriteRefreshDate is null, favourites haven't been put in cache yet, return whatever is held.
      return mNewFavourites;
    }
  }

  /**
   * This method is called when fetching favourites failed.
   */
  public void setFavouritesResult(PPFetchAllFavouritesJob.FavouritesResult result) {
    setProperty("fetchingFavouritesFailed", result);
  }

  /**
   * This method is called when the app does not have network connectivity.
   */
  public void notifyNoNetwork() {
    setProperty("noNetwork", null);
  }

  /**
   * Publishes a job's result to listeners under the given property name.
   */
  public void postResult(String property, PPBaseResult result) {
    setProperty(property, result);
  }

  /**
   * Shows the server's nag (for example client_must_update) to listeners of that property, with
   * the server's message as the value.
   */
  public void showNagOverlay(String property, String message) {
    setProperty(property, message);
  }

  /**
   * Looks a method up by its PPPaymentMethod.Index field, not by its position in the list.
   */
  public PPPaymentMethod getPaymentMethod(int index) {
    return getPaymentMethodByIndex(index);
  }

  public PPPaymentMethod getPaymentMethodByIndex(int index) {
    if (mPaymentMethods == null) {
      return null;
    }

    // Linear scan; if two methods share an Index, the first one in the list wins.
    for (PPPaymentMethod pm : mPaymentMethods) {
      if (pm.Index == index) {
        return pm;
      }
    }

    return null;
  }

  /**
   * Only caches the result; unlike setPaymentMethods it notifies no listeners.
   */
  public void setPaymentMethodResult(PPFetchPaymentMethodsJob.PPPaymentMethodResult result) {
    mPPPaymentMethodResult = result;
  }

  public void setPaymentMethods(List<PPPaymentMethod> paymentMethods) {
    mPaymentMethods = paymentMethods;
    setProperty("paymentMethodsFetched", mPaymentMethods);
  }

  public void setPollingPaymentResult(@NonNull PPPayMerchantJob.PPPayResult result) {
    mPPPollingPaymentResult = result;
    setProperty("payment_polling_complete", mPPPollingPaymentResult);
  }

  public void setPreferredMerchant(PreferredMerchantData data) {
    mPreferredMerchant = data;
    clearProperty("preferred_merchant_set");
  }

  public void setRegistrationToken(String token) {
    mRegistrationToken = token;
  }

  public void setRegistrationAnticipation(String anticipatedPaymentToken, String merchantId) {
    mRegistrationAnticipatedPaymentToken = anticipatedPaymentToken;
    mRegistrationMerchantId = merchantId;
  }

  public void clearRegistrationAnticipation() {
    mRegistrationAnticipatedPaymentToken = null;
    mRegistrationMerchantId = null;
  }

  public void markAppUpgraded() {
    mAppWasUpgraded = true;
  }

  public void setFetchingFavourites(boolean fetchingFavourites) {
    // Drops repeat values, so a first call with false is silent because the field starts false.
    if (fetchingFavourites == mFetchingFavourites) {
      return; // ignore change
    }

    mFetchingFavourites = fetchingFavourites;
    setProperty("fetchingFavourites", fetchingFavourites);
  }

  public void setPaymentMethodsLoading(boolean fetchingPaymentMethods) {
    if (fetchingPaymentMethods == mFetchingPaymentMethods) {
      return; // ignore change
    }

    mFetchingPaymentMethods = fetchingPaymentMethods;
    setProperty("fetchingPaymentMethods", fetchingPaymentMethods);
  }

  public void setAppInBackgroundWhileProcessingPayment(boolean appInBackgroundWhileProcessingPayment) {
    mIsAppInBackgroundWhileProcessingPayment = appInBackgroundWhileProcessingPayment;
  }

  @Deprecated
  public Location getUserLocation() {
    return mUserLocation;
  }

  @Override
  @Nullable
  public Coordinates getCoordinates() {
    // Builds a new Coordinates on every call, and returns null until setLocation has supplied a
    // location.
    return mUserLocation == null ? null : new Coordinates(mUserLocation.getLatitude(), mUserLocation.getLongitude());
  }

  @Override
  public boolean hasLocationPermission() {
    // Either the fine or the coarse location permission is enough.
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  public boolean isFetchingFavourites() {
    return mFetchingFavourites;
  }

  public boolean isFavouritesLoading() {
    return isFetchingFavourites();
  }

  public boolean isFetchingPaymentMethods() {
    return mFetchingPaymentMethods;
  }

  public boolean wasUpgraded() {
    return mAppWasUpgraded;
  }

  public String getRegistrationToken() {
    return mRegistrationToken;
  }

  public String getRegistrationAnticipatedPaymentToken() {
    return mRegistrationAnticipatedPaymentToken;
  }

  public String getRegistrationMerchantId() {
    return mRegistrationMerchantId;
  }

  public PPFetchPaymentMethodsJob.PPPaymentMethodResult getPaymentMethodResult() {
    return mPPPaymentMethodResult;
  }

  public List<PPPaymentMethod> getPaymentMethods() {
    return mPaymentMethods;
  }

  public PPPayMerchantJob.PPPayResult getPollingPaymentResult() {
    return mPPPollingPaymentResult;
  }

  public PreferredMerchantData getPreferredMerchant() {
    return mPreferredMerchant;
  }

  public boolean isAppInBackgroundWhileProcessingPayment() {
    // An unset value counts as being in the background, so this returns true until
    // setAppInBackgroundWhileProcessingPayment is first called.
    return mIsAppInBackgroundWhileProcessingPayment == null || mIsAppInBackgroundWhileProcessingPayment;
  }

  public void setFetchingLocation(Boolean searchingLocationRecipients) {
    // Publishes searchingRecipients only on a real change, like the other loading setters.
    if (searchingLocationRecipients == mSearchingLocationRecipients) {
      return; // ignore possible change
    }
    mSearchingLocationRecipients = searchingLocationRecipients;
    setProperty("searchingRecipients", searchingLocationRecipients);
  }

  public void clearFavourites() {
    // Empties the list in place rather than dropping it, so while the refresh time is recent
    // getRecentFavourites returns an empty list, not null, and any holder of the same list sees it
    // emptied.
    if (mNewFavourites != null) {
      mNewFavourites.clear();
    }
  }

  public void setSessionState(String sessionState) {
    // The session state only becomes the payment analytics label; onCredentialsCleared passes null
    // to reset it.
    setPaymentAnalyticsLabel(sessionState);
  }

  public void enableGoogleRegistrationHints() {
    sharedPrefs.edit().putBoolean("use_google_registration_hints", true).apply();
  }

  public void resetAuthentication() {
    userAuthentication.clearCredentials();
  }

  public void revokeAuthentication() {
    userAuthentication.logOut();
  }

  public void clearUserSession() {
    userAuthentication.setSessionToken(null);
  }

  /**
   * Drops the stored credentials after the server rejected the auth token.
   */
  public void clearUserInfo() {
    userAuthentication.clearCredentials();
  }

  /**
   * A rejected auth token means the user has to log in again; listeners of loginRequired react.
   */
  public void setIsBadTokenDetected(boolean badTokenDetected) {
    // Only true raises loginRequired; false does not cancel an earlier request.
    if (badTokenDetected) {
      dispatchPropertyChange("loginRequired", Boolean.TRUE);
    }
  }

  public UserAuthentication getUserAuthentication() {
    return userAuthentication;
  }

  /**
   * These clear methods drop the cached value without notifying listeners, unlike
   * setPaymentMethods(null).
   */
  public void clearPollingPaymentResult() {
    mPPPollingPaymentResult = null;
  }

  public void clearPaymentMethods() {
    mPaymentMethods = null;
  }

  @Override
  public void onFingerprintEvent(FingerprintAuthenticationEvent event) {
    Timber.d("Dispatch FingerprintAuthenticationEvent: %s", event);
    setProperty("FingerprintAuthenticationEvent", event);
  }
}

/*
 * Reacts to the outcome of a device unlock, with the mode fixed at construction choosing whether
 * call receives a DeviceUnlockData result or a Throwable. On a successful result it stores the new
 * unlock and session tokens on the shared UserAuthentication, derives the secure cache key from
 * the request's passcode hash, and queues the payment-method and favourites fetches. A rejected
 * unlock (invalid auth token or too many attempts), or an ApiCallException whose status is not
 * REQUEST_SUCCESS, clears the credentials and flags the session as expired.
 */
package com.mellerex.android.pp.data.interactor.device;

import android.content.Context;

import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.StatusCode;

import rx.functions.Action1;

public final class UnlockDeviceResultHandler
  implements Action1<Object>
{
  /**
   * Set once in the constructor, so each instance only ever takes results (0) or only ever takes
   * errors (anything else).
   */
  public final int mode;
  public final UnlockDevice device;
  
  public UnlockDeviceResultHandler(UnlockDevice device, int mode)
  {
    this.mode = mode;
    this.device = device;
  }
  
  // Mode 0 handles an unlock result, any other mode an unlock error.
  @Override
  public void call(Object o)
  {
    switch (mode) {
      case 0:
      {
        // In mode 0 the value must be a DeviceUnlockData; anything else fails this cast with a
        // ClassCastException.
        DeviceUnlockData data = (DeviceUnlockData) o;
        if (data.success()) {
          // Only a successful result writes tokens; neither failure branch below sets them.
          device.userAuthentication.deviceUnlockToken = data.deviceUnlockToken();
          device.userAuthentication.setSessionToken(data.sessionToken());
          // The cache key is derived from the unlocking passcode, so cached objects can be read.
          device.secureCache.deriveKey(device.request.getPasscodeHash());
          // Nothing loaded yet: fetch payment methods and favourites
          if (device.prefetchServiceUtil.applicationModel.getPaymentMethods() == null) {
            Context applicationContext = device.prefetchServiceUtil.context.getApplicationContext();
            PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(applicationContext);
            PPServerJobUtil.GetFavouritesIntentService.enqueueFavouritesFetch(applicationContext);
          }
        } else if (data.resultCode() == DeviceUnlockData.ResultCode.INVALID_AUTH_TOKEN
            || data.resultCode() == DeviceUnlockData.ResultCode.TOO_MANY_ATTEMPTS) {
          // Both rejection codes end the session; any other failure code leaves credentials and
          // the expiry flag as they are.
          device.userAuthentication.clearCredentials();
          device.userAuthentication.sessionExpired = true;
        }
        return;
      }
      default:
      {
        // An error that is not an ApiCallException, or one carrying REQUEST_SUCCESS, leaves the
        // credentials untouched.
        Throwable e = (Throwable) o;
        if (e instanceof ApiCallException && ((ApiCallException) e).getStatusCode() != StatusCode.REQUEST_SUCCESS) {
          device.userAuthentication.clearCredentials();
          device.userAuthentication.sessionExpired = true;
        }
        return;
      }
    }
  }
}

package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.utils.PPRaygunUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Handles a device unlock result for the passcode flow. A failed unlock leaves the flag, the user
 * info and the shortcuts untouched.
 */
public final class SetPasscodeUnlockHandler
  implements Action1<DeviceUnlockData>
{
  public final SetPasscode passcode;
  
  public SetPasscodeUnlockHandler(SetPasscode passcode)
  {
    this.passcode = passcode;
  }
  
  // Marks the passcode as set once the device unlock succeeded.
  @Override
  public void call(DeviceUnlockData data)
  {
    if (data.success()) {
      UserAuthentication userAuthentication = passcode.userAuthentication;
      // apply() updates the in-memory preferences at once and writes to disk later, so reads in
      // this process see the flag before it is persisted.
      userAuthentication.preferences.edit().putBoolean("PP_PASSCODE_SET", true).apply();
      PPRaygunUtil.setUser(userAuthentication);
      passcode.shortcutUtils.refreshShortcuts();
    }
  }
  
  // After a successful unlock, checks in before passing the unlock data on; otherwise emits it as is.
  public Observable checkIn(DeviceUnlockData data)
  {
    Observable observable;
    if (data.success()) {
      CheckinWithResources checkin = passcode.checkinWithResources;
      observable = checkin.source.execute().flatMap(new ResourcesCacheOperator(checkin))
          .map(new com.google.firebase.components.ConstantFunction(data, 1))
          .onErrorReturn(new com.google.firebase.components.ConstantFunction(data, 2));
    } else {
      // A failed unlock skips the check-in and is emitted unchanged as a single value.
      observable = ScalarSynchronousObservable.create(data);
    }
    return observable;
  }
}

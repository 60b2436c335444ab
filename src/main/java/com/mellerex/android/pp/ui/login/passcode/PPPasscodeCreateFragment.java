/*
 * First step of passcode creation. It hosts a PinInputView and receives each completed PIN. A PIN
 * found in the weak list is cleared and reported as weak. Any other PIN is passed to the host as
 * accepted. The fragment is retained across configuration changes and clears partial input
 * whenever it pauses.
 */
package com.mellerex.android.pp.ui.login.passcode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PPPasscodeCreateFragment extends PPTrackedFragment implements PinInputView.Callbacks {

  /**
   * The lookup is an exact string match through contains, so only these four-character strings are
   * rejected and a repeated entry has no extra effect.
   */
  public static final List<String> WEAK_PASSCODES = Collections.unmodifiableList(Arrays.asList(
    "1234", "2580", "5555", "5683", "0852", "1212", "1998", "0000", "1111", "2222", "3333",
    "4444", "5555", "6666", "7777", "8888", "9999"));
  public FragmentListener listener;
  public boolean activityReady;
  @BindView(R.id.pin_input_view) public PinInputView pinInputView;


  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    super.setRetainInstance(true);
    activityReady = true;
    // Focus moves to the PIN field once the activity exists and the fragment is added, so typing
    // goes straight into it.
    if (isAdded() && activityReady) {
      pinInputView.getInputView().requestFocus();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // listener stays null when the host does not implement FragmentListener.
    if (context instanceof FragmentListener) {
      listener = (FragmentListener) context;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_passcode_create, container, false);
    ButterKnife.bind(this, layout);
    pinInputView.setCallbacks(this);
    return layout;
  }

  @Override
  public final void onPause() {
    // Clearing on pause means a half-typed PIN is not kept when the user comes back.
    pinInputView.clearPin();
    super.onPause();
  }

  @Override
  public final void onPinComplete(String pin) {
    if (WEAK_PASSCODES.contains(pin)) {
      // The field is cleared before the host is told, so it is empty when the weak-passcode dialog
      // closes.
      pinInputView.clearPin();
      listener.onWeakPasscode(pin);
    } else {
      listener.onPasscodeAccepted(pin);
    }
  }

  @Override
  public final String getTrackingName() {
    return "Enter passcode";
  }

  public interface FragmentListener {
    void onPasscodeAccepted(String pin);

    void onWeakPasscode(String pin);
  }
}

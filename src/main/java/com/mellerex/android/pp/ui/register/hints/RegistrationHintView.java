/*
 * Callbacks that the hint presenter and helper drive: progress display, the permission prompt, the
 * final hint data and launching the picker intent.
 */
package com.mellerex.android.pp.ui.register.hints;

import android.app.PendingIntent;

import com.mellerex.android.pp.data.model.RegistrationHintResult;

public interface RegistrationHintView {
    void showProgress();
    void hideProgress();

    void showPermissionRequest();

    void showHintResult(RegistrationHintResult.Data result);

    void launchHintPicker(PendingIntent intent);
}

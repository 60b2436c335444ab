/*
 * Analytics subclass for the merchant screens that forwards events to the Tracker passed to
 * Analytics. The Screen and Action annotations have source retention, so they only mark the
 * sendEvent parameters in the source and are dropped at compile time. The two track methods send
 * fixed "Payment" confirmation actions with a label supplied by the caller.
 */
package com.mellerex.android.pp.ui.merchant;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.Analytics;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

class MerchantAnalytics extends Analytics {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Screen {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    @Inject public MerchantAnalytics(Tracker tracker) {
        super(tracker);
    }

    @Override public void sendEvent(@Screen String screen, @Action String action, @Nullable String label) {
        super.sendEvent(screen, action, label);
    }

    /**
     * Uses super.sendEvent directly, so an override of sendEvent in this class would not be called
     * on this path.
     */
    public void trackConfirmationAccepted(String label) {
        super.sendEvent("Payment", "Payment confirmation accepted", label);
    }

    public void trackConfirmationCanceled(String label) {
        super.sendEvent("Payment", "Payment confirmation canceled", label);
    }
}

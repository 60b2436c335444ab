/*
 * PresentingErrorHandler that can divert the "unknown recipient" status to a listener.
 * handleStatus returns true once the listener has been told, so the parent class does not present
 * anything for that status. Every other status, and every status while no listener is set, goes to
 * the parent.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;

public class MerchantErrorHandler extends PresentingErrorHandler {
    public interface UnknownMerchantListener {
        void onUnknownMerchant();
    }

    /**
     * Public and null until assigned; while null, UNKNOWN_RECIPIENT_ID is handled like any other
     * status by the parent.
     */
    public UnknownMerchantListener unknownMerchantListener;

    @Override public boolean handleStatus(@NonNull Status status, ApiCallException apiCallException) {
        if (unknownMerchantListener != null && status.statusCode() == StatusCode.UNKNOWN_RECIPIENT_ID) {
            unknownMerchantListener.onUnknownMerchant();
            return true;
        } else {
            return super.handleStatus(status, apiCallException);
        }
    }

    public MerchantErrorHandler(PPApplicationModel applicationModel,
                                Resources resources,
                                ErrorMessagePresenter errorMessagePresenter) {
        super(applicationModel, resources, errorMessagePresenter);
    }
}

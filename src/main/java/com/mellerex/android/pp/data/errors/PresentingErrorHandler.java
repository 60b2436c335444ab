/*
 * Turns a failed call into feedback for the user. API exceptions that carry a status go first to
 * handleStatus, which a subclass may extend. Anything it does not claim, and every other
 * throwable, is converted by PPApiUnavailableUtils into a title and message. The
 * ErrorMessagePresenter then shows that message, with a details link when one exists.
 */
package com.mellerex.android.pp.data.errors;

import android.content.res.Resources;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;

public class PresentingErrorHandler implements ErrorHandler {

    public final PPApplicationModel appModel;
    public final Resources resources;
    /**
     * Not final, so the presenter can be swapped after construction; handleError uses whichever
     * presenter is set at the time.
     */
    public ErrorMessagePresenter presenter;

    public PresentingErrorHandler(PPApplicationModel appModel, Resources resources, ErrorMessagePresenter presenter) {
        this.appModel = appModel;
        this.resources = resources;
        this.presenter = presenter;
    }

    @Override
    public final void handleError(Throwable throwable) {
        if (throwable instanceof ApiCallException) {

            ApiCallException e = (ApiCallException) throwable;
            Status apiStatus = e.getApiStatus();
            // A null status, or handleStatus returning false, falls through to the generic message
            // below.
            if (apiStatus != null && handleStatus(apiStatus, e)) {
                return;
            }
        }

        PPApiUnavailableUtils.PPApiUnavailableMessage message = PPApiUnavailableUtils.forError(throwable, resources);
        // A message without a link is shown plainly; with a link, the presenter also receives the
        // link title and the link.
        if (message.link == null) {
            presenter.showMessage(message.title, message.message);
        } else {
            presenter.showErrorWithDetails(message.title, message.message, message.linkTitle, message.link);
        }
    }

    /**
     * Handles error status.
     *
     * @param status    error status
     * @param exception original exception
     * @return if status has been handled return {@code true} otherwise fallbacks to default behaviour (shows error message).
     */
    @CallSuper
    public boolean handleStatus(@NonNull Status status, ApiCallException exception) {
        switch (status.statusCode()) {
            case INVALID_AUTH_TOKEN:
                // Treated as handled; no error message is shown
                return true;
            // No message is presented here. The text built for this exception is stored on the
            // application model under client_must_update, and the error counts as handled.
            case CLIENT_MUST_UPGRADE:
                PPApiUnavailableUtils.PPApiUnavailableMessage message = PPApiUnavailableUtils.forError(exception, resources);
                appModel.setProperty("client_must_update", message.message);
                return true;
            default:
                return false;
        }
    }

    public interface ErrorMessagePresenter {
        void showErrorWithDetails(String title, String message, String linkTitle, String link);

        void showMessage(String title, String message);
    }
}

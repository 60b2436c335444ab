package com.mellerex.android.pp.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;

import nz.co.meldavia.android.background.JSABackgroundJob;
import nz.co.meldavia.android.background.JSABackgroundJobAsyncTask;

/**
 * Runs one server job off the main thread and sorts its result on the main thread: a successful
 * result goes to handleSuccess, a failed server request that no hook claims is shown through the
 * message presenter. Subclasses refine the hooks below; each has a default.
 */
public class PPServerRequestAsyncTask<T extends PPBaseResult> extends JSABackgroundJobAsyncTask<T> {

    /**
     * Shows the errors of failed requests; null shows none.
     */
    @Nullable
    public final PresentingErrorHandler.ErrorMessagePresenter errorPresenter;

    public PPServerRequestAsyncTask(JSABackgroundJob<T> job, Context context,
            @Nullable PresentingErrorHandler.ErrorMessagePresenter errorPresenter) {
        super(job, context);
        this.errorPresenter = errorPresenter;
    }

    public PPServerRequestAsyncTask(JSABackgroundJob<T> job, Context context, Bundle params,
            @Nullable PresentingErrorHandler.ErrorMessagePresenter errorPresenter) {
        super(job, context, params);
        this.errorPresenter = errorPresenter;
    }

    /**
     * A successful result goes to handleSuccess. A failed one is offered to isErrorHandled,
     * isFinalStatus, isDeletedStatus and onResultReceived in that order; if none of them takes it
     * and the server request itself failed, its error message is shown.
     */
    @Override
    public void onPostExecute(T result) {
        super.onPostExecute(result);
        if (result == null) {
            return;
        }
        if (isSuccessful(result)) {
            handleSuccess(result);
        } else if (!isErrorHandled(result) && !isFinalStatus(result) && !isDeletedStatus(result)
                && !onResultReceived(result) && !result.wasServerRequestSuccessful()) {
            showError(result);
        }
    }

    /**
     * Successful when the request, the result's validity and the result itself all pass.
     */
    public boolean isSuccessful(T result) {
        return isRequestSuccessful(result) && isResultValid(result) && isResultSuccessful(result);
    }

    /**
     * The request reached the server and came back with status 0.
     */
    public boolean isRequestSuccessful(T result) {
        return result.wasServerRequestSuccessful();
    }

    public boolean isResultValid(T result) {
        return true;
    }

    public boolean isResultSuccessful(T result) {
        return true;
    }

    public void handleSuccess(T result) {
    }

    /**
     * True when the subclass has dealt with the failure itself, so no message is shown.
     */
    public boolean isErrorHandled(T result) {
        return false;
    }

    /**
     * A status after which nothing more is to be done with the failed result.
     */
    public boolean isFinalStatus(T result) {
        return false;
    }

    /**
     * True when the status says the item is gone, which needs no message.
     */
    public boolean isDeletedStatus(T result) {
        return false;
    }

    /**
     * Last hook offered a failed result; true when the subclass has answered it itself.
     */
    public boolean onResultReceived(T result) {
        return false;
    }

    /**
     * API unavailable shows the server's text with its link; any other code its own message.
     */
    public void showError(T result) {
        if (errorPresenter == null) {
            return;
        }
        int statusCode = result.getStatusCode();
        PPApiUnavailableUtils.PPApiUnavailableMessage message = statusCode == StatusCode.API_MAINTENANCE.value
                ? PPApiUnavailableUtils.fromResult(result)
                : PPApiUnavailableUtils.forErrorCode(appContext.getResources(), statusCode);
        if (message.link == null) {
            errorPresenter.showMessage(message.title, message.message);
        } else {
            errorPresenter.showErrorWithDetails(message.title, message.message, message.linkTitle, message.link);
        }
    }
}

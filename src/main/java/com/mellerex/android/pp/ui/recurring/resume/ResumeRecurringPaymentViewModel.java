/*
 * Holds the listener and the request task for resuming a recurring payment. The inner task wraps a
 * PPResumeRecurringPaymentJob with a bundle of token and version, takes its message presenter from
 * the listener when constructed, and hands the typed result to the listener after the base class
 * has processed it.
 */
package com.mellerex.android.pp.ui.recurring.resume;

import android.content.Context;
import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.job.recurring.PPResumeRecurringPaymentJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;

class ResumeRecurringPaymentViewModel {
    public interface ViewModelListener {
        PPMessagePresenter getMessagePresenter();

        void onResumeResult(PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult result);
    }

    public final ViewModelListener listener;

    public ResumeRecurringPaymentAsyncTask asyncTask;

    public ResumeRecurringPaymentViewModel(PPRecurringPaymentDetails recurringPaymentDetails,
            ViewModelListener listener) {
        this.listener = listener;
    }

    /**
     * Packs token and version under EXTRA_TOKEN and EXTRA_VERSION for the job.
     */
    private static Bundle createBundle(String recurringPaymentToken, String recurringPaymentVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TOKEN", recurringPaymentToken);
        bundle.putString("EXTRA_VERSION", recurringPaymentVersion);
        return bundle;
    }

    public class ResumeRecurringPaymentAsyncTask extends PPServerRequestAsyncTask {
        public ResumeRecurringPaymentAsyncTask(Context context, String token, String version) {
            super(new PPResumeRecurringPaymentJob(), context, createBundle(token, version),
                    listener.getMessagePresenter());
        }

        @Override
        public boolean isFinalStatus(PPBaseResult result) {
            // A status code of 5 counts as final; any other code does not.
            return ((PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult) result).getStatusCode().intValue()
                    == 5;
        }

        @Override
        public void onPostExecute(PPBaseResult result) {
            PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult resumePaymentResult =
                    (PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult) result;
            // The base class handles the result first; only then is the listener told, which in
            // the activity ends the screen.
            super.onPostExecute(resumePaymentResult);
            listener.onResumeResult(resumePaymentResult);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}

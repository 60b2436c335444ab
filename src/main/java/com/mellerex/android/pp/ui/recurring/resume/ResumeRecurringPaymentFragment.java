/*
 * Runs the resume request for one recurring payment and passes its outcome to the hosting
 * activity. onActivityCreated injects dependencies, takes the activity as FragmentListener, and on
 * first creation builds a ResumeRecurringPaymentViewModel whose task sends the payment's token and
 * version. The fragment is retained, so the view model and its task outlive configuration changes,
 * and it forwards the view model's presenter and result calls to the activity.
 */
package com.mellerex.android.pp.ui.recurring.resume;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPBaseFragment;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.job.recurring.PPResumeRecurringPaymentJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;

public class ResumeRecurringPaymentFragment extends PPBaseFragment implements ResumeRecurringPaymentViewModel.ViewModelListener {
    /**
     * Implemented by the hosting activity; onActivityCreated casts getActivity() to it, so any
     * other host fails there.
     */
    public interface FragmentListener {
        PPMessagePresenter getMessagePresenter();

        void onResumeResult(PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult result);
    }

    public ResumeRecurringPaymentViewModel viewModel;

    public FragmentListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Retaining the instance keeps viewModel across configuration changes, which makes the
        // check below return before a second task is created.
        super.setRetainInstance(true);
        getComponent(ActivityComponent.class).injectResumeRecurringPaymentFragment(this);

        // Reassigned on every call so results reach the current activity after a recreation; the
        // task's constructor reads the presenter through this field, so it must be set before the
        // task is built.
        listener = (FragmentListener) getActivity();

        PPRecurringPaymentDetails item =
                (PPRecurringPaymentDetails) getArguments().getSerializable("EXTRA_RECURRING_PAYMENT");

        if (viewModel != null) {
            return;
        }
        ResumeRecurringPaymentViewModel model = new ResumeRecurringPaymentViewModel(item, this);
        viewModel = model;
        // The resume request starts once, when the activity is first created. Token and version come
        // from the payment details in the arguments.
        model.asyncTask = model.new ResumeRecurringPaymentAsyncTask(PPApplication.getContext(),
                item.Token, item.Version);
        model.asyncTask.execute(new Bundle[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pp_fragment_resume_recurring_payment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a task still running is cancelled, with interruption, when the view goes away
        // other than for a configuration change.
        AsyncTask asyncTask = viewModel.asyncTask;
        if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING
                && !getActivity().isChangingConfigurations()) {
            viewModel.asyncTask.cancel(true);
        }
    }

    @Override
    public PPMessagePresenter getMessagePresenter() {
        return listener.getMessagePresenter();
    }

    @Override
    public void onResumeResult(PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult result) {
        listener.onResumeResult(result);
    }
}

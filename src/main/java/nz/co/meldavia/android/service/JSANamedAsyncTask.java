package nz.co.meldavia.android.service;

import android.os.AsyncTask;

/**
 * AsyncTask whose background work runs on a thread named after the task class, so the work shows
 * up by name in thread dumps and traces. Subclasses call super.doInBackground first.
 */
public abstract class JSANamedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @Override
    protected Result doInBackground(Params... params) {
        Thread.currentThread().setName(getClass().getSimpleName());
        return null;
    }
}

/*
 * Runs a JSABackgroundJob on an AsyncTask worker thread and returns its result, or the job's
 * handleError result when it throws. The task passes itself to the job as the stoppable process,
 * so the job can poll isStopped to notice cancellation.
 */
package nz.co.meldavia.android.background;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import nz.co.meldavia.android.service.JSANamedAsyncTask;
import nz.co.meldavia.android.service.JSAStoppableProcess;
import nz.co.meldavia.android.util.JSALogUtil;

@Deprecated
public class JSABackgroundJobAsyncTask<T> extends JSANamedAsyncTask<Bundle, Void, T> implements JSAStoppableProcess {
    /**
     * Created on the thread that builds the task, so the job can post work back to that thread's
     * looper.
     */
    public final Handler handler = new Handler();
    public final Context appContext;
    public final JSABackgroundJob<T> job;
    public final Bundle params;

    @Override // nz.co.meldavia.android.service.JSAStoppableProcess
    public final boolean isStopped() {
        // Cancelling the task is the only way a running job sees itself as stopped.
        return isCancelled();
    }

    public JSABackgroundJobAsyncTask(JSABackgroundJob<T> job, Context applicationContext) {
        // Only the application context is kept, so the task does not hold on to an Activity.
        this.appContext = applicationContext.getApplicationContext();
        this.params = null;
        this.job = job;
    }

    public JSABackgroundJobAsyncTask(JSABackgroundJob<T> job, Context applicationContext, Bundle params) {
        this.appContext = applicationContext.getApplicationContext();
        this.params = params;
        this.job = job;
    }

    @Override
    public final T doInBackground(Bundle... args) {
        // A bundle passed to execute wins over the constructor bundle; for example, execute() with
        // no arguments, or with a null first argument, falls back to this.params.
        Bundle arg = args.length != 0 ? args[0] : null;
        Bundle jobParams = arg == null ? this.params : arg;
        super.doInBackground(args);
        try {
            return this.job.execute2(this.appContext, jobParams, this.handler, this);
        } catch (Exception e) {
            JSALogUtil.logError("error handling background job [" + this.job.getClass().getSimpleName() + "]", JSABackgroundJob.class, this.job.getClass());
            return this.job.handleError(this.appContext, jobParams, e, this.handler, this);
        }
    }
}

/*
 * Defines a background job contract in which execute2 produces a result and handleError produces
 * the fallback result when execute2 throws. SimpleBackgroundJob routes both calls to the older
 * single-argument hooks compute and handleException, which return null unless overridden.
 * SimpleAsynchronousBackgroundJob adds a terminator slot, so a job that finishes later can be told
 * how to signal its end. Helper.runJob runs any job, logs a failure and returns whatever
 * handleError gives instead.
 */
package nz.co.meldavia.android.background;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import nz.co.meldavia.android.service.JSAStoppableProcess;
import nz.co.meldavia.android.util.JSALogUtil;

@Deprecated
public interface JSABackgroundJob<T> {
    T execute2(Context context, Bundle bundle, Handler handler, JSAStoppableProcess stoppableProcess) throws Exception;

    T handleError(Context context, Bundle bundle, Exception e, Handler handler, JSAStoppableProcess stoppableProcess);

    public interface AsynchronousBackgroundJob<T> {

        public interface JobTerminator {
            void terminate();
        }

        JobTerminator getTerminator();

        void setTerminator(JobTerminator jobTerminator);
    }

    public static abstract class SimpleAsynchronousBackgroundJob<T> extends SimpleBackgroundJob<T> implements AsynchronousBackgroundJob<T> {
        /**
         * Set by the runner before execute2 is called; the job calls its terminate method once its
         * asynchronous work is done.
         */
        public AsynchronousBackgroundJob.JobTerminator terminator;

        @Override
        public final AsynchronousBackgroundJob.JobTerminator getTerminator() {
            return this.terminator;
        }

        @Override
        public final void setTerminator(AsynchronousBackgroundJob.JobTerminator terminator) {
            this.terminator = terminator;
        }
    }

    public static abstract class SimpleBackgroundJob<T> implements JSABackgroundJob<T> {
        @Override
        public T execute2(Context applicationContext, Bundle params, Handler handler, JSAStoppableProcess stoppableProcess) throws Exception {
            // The cast is unchecked, so a compute result of the wrong type only fails where the
            // caller uses it as T.
            return (T) compute(params);
        }

        @Override
        public T handleError(Context applicationContext, Bundle params, Exception e, Handler handler, JSAStoppableProcess stoppableProcess) {
            return (T) handleException(e);
        }

        @Deprecated
        public Object compute(Bundle params) throws Exception {
            return null;
        }

        @Deprecated
        public Object handleException(Exception e) {
            return null;
        }
    }

    public static class Helper {
        public static Object runJob(JSABackgroundJob job, Context applicationContext, Bundle params, Handler handler, JSAStoppableProcess stoppableProcess) {
            try {
                // the job's result is handed back to the caller
                return job.execute2(applicationContext, params, handler, stoppableProcess);
            } catch (Exception e) {
                // The log names the job's concrete class, so failures of different jobs can be
                // told apart.
                JSALogUtil.logError("error handling background job [" + job.getClass().getSimpleName() + "]", JSABackgroundJob.class, job.getClass());
                // The job's own error handler supplies the result on failure.
                return job.handleError(applicationContext, params, e, handler, stoppableProcess);
            }
        }
    }
}

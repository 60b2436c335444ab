/*
 * Adapts SimpleBackgroundJob into a job whose parameters of type P travel in a Bundle, either as a
 * Parcelable under "parcelable_params" or as a Serializable under "serializable_params". Both
 * execute2 and compute first run getParams as a check, which throws when the parameters are
 * absent, and then call the subclass's perform. Both error hooks rethrow the exception wrapped in
 * a RuntimeException, so a failure is never turned into a fallback result, and Helper.runJob lets
 * it escape.
 */
package nz.co.meldavia.android.background;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import nz.co.meldavia.android.service.JSAStoppableProcess;

public abstract class JSAJob<P, T> extends JSABackgroundJob.SimpleBackgroundJob<T> {

    @Deprecated
    @Override // nz.co.meldavia.android.background.JSABackgroundJob.SimpleBackgroundJob
    @Nullable
    public final T execute2(Context context, Bundle bundle, Handler handler, JSAStoppableProcess stoppableProcess) throws Exception {
        // fails when the bundle lacks the parameters
        getParams(bundle);
        // The result of perform is cast to T unchecked.
        return (T) perform();
    }

    @Deprecated
    @Override // nz.co.meldavia.android.background.JSABackgroundJob.SimpleBackgroundJob
    @Nullable
    public final Object compute(Bundle params) throws Exception {
        getParams(params);
        return perform();
    }

    @Deprecated
    @Override // nz.co.meldavia.android.background.JSABackgroundJob.SimpleBackgroundJob
    public final T handleError(Context context, Bundle bundle, Exception e, Handler handler, JSAStoppableProcess stoppableProcess) {
        // Wrapping the exception means callers that expect handleError to return a fallback value
        // get the exception instead.
        throw new RuntimeException(e);
    }

    @Deprecated
    @Override // nz.co.meldavia.android.background.JSABackgroundJob.SimpleBackgroundJob
    public final Object handleException(Exception e) {
        throw new RuntimeException(e);
    }

    @Nullable
    public final P getParams(@Nullable Bundle params) {
        String msg = null;
        if (params != null) {
            msg = "The given bundle: " + params + " did not contain the parameters";
        } else {
            msg = "No bundle was provided";
        }
        if (params == null) {
            throwMissingParams(msg);
            return null;
        } else if (params == null) {
            return null;
        } else {
            P actualParams = null;
            if (params.containsKey("parcelable_params")) {
                actualParams = (P) params.getParcelable("parcelable_params");
            } else if (params.containsKey("serializable_params")) {
                actualParams = (P) params.getSerializable("serializable_params");
            }
            if (actualParams == null) {
                throwMissingParams(msg);
                return null;
            }
            return actualParams;
        }
    }

    public final void throwMissingParams(@Nullable String msg) throws IllegalStateException {
        // The message names the job's runtime class and appends the detail text built in
        // getParams.
        throw new IllegalStateException("The " + getClass() + " requires parameters for execution. " + "Either supply the parameters to the job or update the {@link #isParamsRequired()} method in the job to reflect that no parameters are required. " + msg);
    }

    /**
     * This Context constructor is the one JSABackgroundJobIntentService looks up first; the
     * context is not stored.
     */
    public JSAJob(Context context) {
    }

    @Nullable
    public abstract Object perform() throws Exception;
}

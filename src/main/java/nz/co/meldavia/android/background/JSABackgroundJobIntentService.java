/*
 * Runs a JSABackgroundJob class inside a wake-holding intent service, building one job instance
 * per delivered intent. startJob checks that the service class can be instantiated, puts the
 * caller's bundle under the "bundle" extra and starts the service from the main thread.
 * onHandleIntent builds the job by reflection, reads that same extra and calls execute2, falling
 * back to handleError on failure. For jobs that implement AsynchronousBackgroundJob, finishIntent
 * is suppressed, so the intent stays open until the job calls its JobTerminator. The terminator
 * then finishes the intent on the thread that created it.
 */
package nz.co.meldavia.android.background;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import nz.co.meldavia.android.log.JSAAndroidLogger;
import nz.co.meldavia.android.service.JSAAwakeIntentService;

@Deprecated
public abstract class JSABackgroundJobIntentService<J extends JSABackgroundJob<?>> extends JSAAwakeIntentService {
    public static final int NO_FLAGS = 0;
    /**
     * Fixed once from the job class, this decides whether intents finish right after
     * onHandleIntent or only when the job's terminator is called.
     */
    public final boolean asynchronous;
    /**
     * Handed to jobs as their handler, so anything they post runs on the main thread rather than
     * the service worker.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Class<J> jobClass;

    /**
     * The raw class argument is the job class, not the service; its simple name is passed twice to
     * the superclass constructor.
     */
    public JSABackgroundJobIntentService(Class clazz) {
        super(clazz.getSimpleName(), clazz.getSimpleName());
        this.jobClass = clazz;
        this.asynchronous = JSABackgroundJob.AsynchronousBackgroundJob.class.isAssignableFrom(clazz);
    }

    /**
     * The reflective newInstance only checks that the service class has an accessible no-argument
     * constructor; if it does not, an IllegalStateException is thrown and no service is started.
     */
    public static <A extends JSABackgroundJobIntentService> void startJob(final Context context, final Class<A> serviceClass, final Bundle bundle) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, serviceClass);
                try {
                    // fails early when the service cannot be created
                    A service = serviceClass.newInstance();
                    if (bundle != null) {
                        intent.putExtra("bundle", bundle);
                    }
                    context.startService(intent);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("service cannot be instantiated");
                } catch (InstantiationException e) {
                    throw new IllegalStateException("service cannot be instantiated");
                }
            }
        };
        // Posting to the main looper means that, off the main thread, startService runs later and
        // any instantiation error is thrown there, not to the caller.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        J job;
        Class<J> cls = this.jobClass;
        try {
            // A constructor taking a Context is tried first and made accessible even if private,
            // with the service as argument; only when none exists is the public no-argument
            // constructor used.
            Constructor<J> declaredConstructor = cls.getDeclaredConstructor(Context.class);
            declaredConstructor.setAccessible(true);
            job = declaredConstructor.newInstance(this);
        } catch (NoSuchMethodException e) {
            try {
                job = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException ex) {
                JSAAndroidLogger.getInstance();
                throw new RuntimeException(ex);
            }
        } catch (InstantiationException e) {
            JSAAndroidLogger.getInstance();
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            JSAAndroidLogger.getInstance();
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            JSAAndroidLogger.getInstance();
            throw new RuntimeException(e);
        }
        // Reads the key written by startJob; an intent started some other way yields a null
        // bundle.
        Bundle bundle = intent.getBundleExtra("bundle");
        Context applicationContext = getApplicationContext();
        JSABackgroundJob.AsynchronousBackgroundJob asyncJob = this.asynchronous ? (JSABackgroundJob.AsynchronousBackgroundJob) job : null;
        try {
            if (asyncJob != null) {
                // The terminator is built on this worker thread, so it records this thread's id
                // and a Handler bound to its looper.
                asyncJob.setTerminator(new JobTerminator(intent));
            }
            job.execute2(applicationContext, bundle, this.handler, this);
        } catch (Exception e) {
            JSAAndroidLogger.getInstance();
            try {
                job.handleError(applicationContext, bundle, e, this.handler, this);
            } catch (Exception handlerError) {
                JSAAndroidLogger.getInstance();
            }
            // After a failure the asynchronous job may never call its terminator, so the intent is
            // finished here to avoid leaving it open.
            if (asyncJob != null) {
                asyncJob.getTerminator().terminate();
            }
        }
    }

    @Override
    public final void finishIntent(Looper looper, Intent intent) {
        // For asynchronous jobs this does nothing; the intent is finished only through
        // JobTerminator.terminate, which calls the superclass version directly.
        if (!this.asynchronous) {
            super.finishIntent(looper, intent);
        }
    }

    /**
     * Lets an asynchronous job end its intent from any thread, with the actual finish always done
     * on the worker thread that handled the intent.
     */
    public class JobTerminator implements JSABackgroundJob.AsynchronousBackgroundJob.JobTerminator {
        public final Intent intent;
        public final Handler mHandler;
        public final int tid;
        public boolean terminated;

        public JobTerminator(Intent i) {
            this.intent = i;
            this.tid = Process.myTid();
            this.mHandler = new Handler();
        }

        @Override // nz.co.meldavia.android.background.JSABackgroundJob.AsynchronousBackgroundJob.JobTerminator
        public final synchronized void terminate() {
            // The terminated flag makes repeated calls harmless, so the intent is finished at most
            // once.
            if (!this.terminated) {
                // Called from another thread, the terminator posts itself back to the recorded
                // thread and returns; the posted run then passes this check.
                if (Process.myTid() != this.tid) {
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JobTerminator.this.terminate();
                        }
                    });
                    return;
                }
                // The recorded thread must be a HandlerThread, since its looper is passed to
                // finishIntent; any other thread type would throw ClassCastException here.
                HandlerThread thread = (HandlerThread) Thread.currentThread();
                JSABackgroundJobIntentService.super.finishIntent(thread.getLooper(), this.intent);
                this.terminated = true;
            }
        }
    }
}

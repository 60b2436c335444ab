package nz.co.meldavia.android.model;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import nz.co.meldavia.android.event.JSAICompositeEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.util.JSAThreadUtil;

/**
 * The base model containing the event infrastructure of a JSAModel.
 */
abstract class JSAModelBase implements JSAICompositeEventListener<JSAPropertyChangeEvent> {

    // store the event listener and main thread handler
    public transient final JSAEventMethodListener eventListener;
    public transient final Handler mainHandler;

    // handler of the optional background thread, null when none is managed
    public transient final Handler backgroundHandler;

    /**
     * Constructs a new JSAModelBase.
     */
    public JSAModelBase() {
        this(false);
    }

    /**
     * Constructs a new JSAModelBase, optionally starting a background
     * thread with its own handler.
     */
    public JSAModelBase(final boolean manageBackgroundThread) {
        this.eventListener = new JSAEventMethodListener();
        // Main-looper handler used to move events raised on other threads onto the ui thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        final HandlerThread thread = manageBackgroundThread ? new HandlerThread("JSAModelBackgroundThread") : null;
        if (thread != null) {
            // Started before getLooper is read. getLooper waits until the thread has prepared its
            // looper.
            thread.start();
        }
        this.backgroundHandler = !manageBackgroundThread ? null : new Handler(thread.getLooper());
    }

    public boolean dispatchPropertyChange(final String name, final Object value) {
        final boolean isUIThread = JSAThreadUtil.isMainThread();
        // Listeners run only on the ui thread. Other threads post the event and get false, so the
        // result says whether listeners have already run.
        if (isUIThread) {
            eventListener.onEvent(new JSAPropertyChangeEvent(name, value));
        } else {
            mainHandler.post(new DispatchEventRunnable(this, name, value));
        }
        return isUIThread;
    }

    /**
     * Provide a SharedPreferences instance to enable Google Registration Hints.
     * @return A SharedPreferences instance
     */
    public SharedPreferences getSharedPreferences() {
        // Returning null makes JSAModel's preference getters and setters throw
        // IllegalStateException until a subclass overrides this.
        return null;
    }

    public static final class DispatchEventRunnable implements Runnable {

        public final JSAModelBase model;
        public final String name;
        public final Object value;

        public DispatchEventRunnable(final JSAModelBase model,
                                     final String name,
                                     final Object value) {
            // Checked here so a bad call fails at the caller instead of later on the main thread.
            if (model == null || name == null) {
                throw new IllegalArgumentException();
            }
            this.model = model;
            this.name = name;
            this.value = value;
        }

        /** INHERITED FROM Runnable */
        @Override
        public final void run() {
            // Goes through whatever override the model has of dispatchPropertyChange.
            model.dispatchPropertyChange(name, value);
        }
    }
}

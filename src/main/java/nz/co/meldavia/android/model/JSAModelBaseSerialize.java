/*
 * Serializable model that keeps persistent properties in a map, delivers property changes to its
 * event listener on the main thread, and saves itself to a private file on a background thread.
 * applyProperty is the central path. On the main thread it fires the event, schedules a delayed
 * save and tells the dispatch listeners. On any other thread it reposts itself to the main
 * handler. LoadModelIntoRunnable reads a stored copy, copies in its properties except those
 * changed in the meantime, replays them through applyProperty and reports the result on the main
 * thread. The instance monitor guards the dispatch listeners, the save, and copying during a load.
 */
package nz.co.meldavia.android.model;

import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.log.JSAAndroidLogger;
import nz.co.meldavia.android.tuple.JSATuple;
import nz.co.meldavia.android.util.JSASerializationUtil;
import nz.co.meldavia.android.util.JSAThreadUtil;

/**
 * JSAModelBase is not Serializable, so its fields are not written, and on reading its no-argument
 * constructor runs, which leaves backgroundHandler null in the read copy.
 */
public abstract class JSAModelBaseSerialize extends JSAModelBase implements Serializable {

	private static final long serialVersionUID = 6510088073905116630L;

    public transient final Context context;
	/**
	 * Transient, so it is null after construction and after deserialization; each user checks for
	 * null before use.
	 */
	public transient HashSet<EventDispatchListener> dispatchListeners;
    public final Map<String, Serializable> mPersistentProperties;
	public transient Runnable pendingSave;

	public JSAModelBaseSerialize(final Context context) {
		// true starts the background HandlerThread, which the save and load runnables are posted
		// to.
		super(true);
        if (context == null) {
            throw new IllegalArgumentException();
        }
        this.context = context;
        mPersistentProperties = new HashMap<>();
	}

    public final boolean applyProperty(final String name, final Object value, final boolean isLoading, final boolean isFromSetProperty) {
        final boolean isUIThread = JSAThreadUtil.isMainThread();
        // The boolean return tells the caller whether the change was applied now (true) or
        // deferred to the main thread (false).
        if (isUIThread) {
            eventListener.onEvent(new JSAPropertyChangeEvent(name, value));
        } else {
            // The whole call is repeated on the main thread with the same flags, so the save and
            // listener steps below also happen there.
            mainHandler.post(new JSAModelBaseSerialize.DispatchEventRunnable(this, name, value, isLoading, isFromSetProperty));
        }

        // Saving is skipped while loading and for PPApplicationModel instances.
        if (isUIThread && !isLoading && !(this instanceof PPApplicationModel)) {
            if (!JSAThreadUtil.isMainThread()) {
                throw new IllegalStateException("method must be called on the ui thread");
            }
            final Runnable saveModelRunnable = new JSAModelBaseSerialize.SaveModelRunnable();
            // Each change cancels the pending save and schedules a new one 500 ms later. For
            // example, changes at 0, 100 and 200 ms produce a single save at about 700 ms.
            if (pendingSave != null) {
                backgroundHandler.removeCallbacks(pendingSave);
            }
            backgroundHandler.postDelayed(saveModelRunnable, 500L);
            pendingSave = saveModelRunnable;
        }

        // Only changes coming from setProperty are reported. Replays from a load pass false, so a
        // load's watched set holds only outside changes.
        if (isUIThread && isFromSetProperty) {
            synchronized (this) {
                final HashSet<EventDispatchListener> listeners = dispatchListeners;
                if (listeners != null) {
                    for (final EventDispatchListener listener : listeners) {
                        listener.onPropertyChanged(name);
                    }
                }
            }
        }
        return isUIThread;
    }

    /**
     * Copies every entry whose key is not in excluded into this map, overwriting existing keys,
     * and returns the copied pairs so they can be replayed. A null excluded set copies everything.
     */
    public List<JSATuple<String, Object>> copyPropertiesFrom(final JSAModelBaseSerialize persisted,
                                                             final Set<String> excluded) {

        final List<JSATuple<String, Object>> pairs = new ArrayList<>();

        for (final Map.Entry<String, Serializable> loaded : persisted.mPersistentProperties.entrySet()) {
            if (excluded != null && excluded.contains(loaded.getKey())) {
                continue;
            }
            mPersistentProperties.put(loaded.getKey(), loaded.getValue());
            pairs.add(new JSATuple<>(loaded.getKey(), loaded.getValue()));
        }

        return pairs;
    }

	/**
	 * Carries the two flags of applyProperty so a deferred call behaves exactly as the original
	 * would have on the main thread.
	 */
	public static final class DispatchEventRunnable implements Runnable {

        public final JSAModelBaseSerialize model;
		public final String name;
		public final Object value;
        public final boolean isLoading;
        public final boolean isFromSetProperty;

        public DispatchEventRunnable(final JSAModelBaseSerialize model,
                                     final String name,
                                     final Object value,
                                     final boolean isLoading,
                                     final boolean isFromSetProperty) {
			if (model == null || name == null) {
				throw new IllegalArgumentException();
			}
            this.model = model;
			this.name = name;
			this.value = value;
            this.isLoading = isLoading;
            this.isFromSetProperty = isFromSetProperty;
		}

		/** INHERITED FROM Runnable */
		@Override
		public final void run() {
			model.applyProperty(name, value, isLoading, isFromSetProperty);
		}
	}

    public class LoadModelIntoRunnable implements Runnable {

        public final OnLoadModelIntoListener listener;

        public LoadModelIntoRunnable(final OnLoadModelIntoListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            // When run from the background handler this is false, so the callbacks below are
            // posted to the main handler.
            final boolean isUIThread = JSAThreadUtil.isMainThread();

            try {
                final JSAModelBaseSerialize persisted = (JSAModelBaseSerialize) JSASerializationUtil.readModel(context);

                // A null result is turned into an exception, so it follows the same failure path
                // as a read error.
                if (persisted == null) {
                    if (listener != null) {
                        removeDispatchListener(listener);
                    }
                    throw new IllegalStateException("model cannot be null");
                }

                final List<JSATuple<String, Object>> pairs;

                // Removing the listener and reading its watched set under the monitor that
                // applyProperty holds while notifying keeps the set from changing while it is
                // read.
                synchronized (JSAModelBaseSerialize.this) {
                    if (listener != null) {
                        removeDispatchListener(listener);
                    }
                    // When shouldLoad returns false, neither callback runs; the finally block
                    // still detaches the listener.
                    if (listener != null && !listener.shouldLoad()) {
                        return;
                    }
                    // Properties set since the listener was attached are excluded, so a newer
                    // in-memory value is not overwritten by the stored one.
                    final Set<String> excluded = listener != null ? listener.getWatchedProperties() :
                                                                    null;
                    pairs = copyPropertiesFrom(persisted, excluded);
                }

                for (final JSATuple<String, Object> pair : pairs) {
                    // Called off the main thread, each replay is reposted there. With isLoading
                    // false, it then also schedules a save.
                    applyProperty(pair.mA, pair.mB, false, false);
                }

                final Runnable notifySucceeded = new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onLoadSucceeded();
                        }
                    }
                };

                if (isUIThread) {
                    notifySucceeded.run();
                } else {
                    mainHandler.post(notifySucceeded);
                }

            } catch (final Exception e) {

                // fileExists lets the listener tell an absent model file apart from one that could
                // not be read.
                final File modelFile = context.getFileStreamPath("model.dat");
                final boolean fileExists = modelFile != null &&
                                           modelFile.exists();
                final Runnable notifyFailed = new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onLoadFailed(e, fileExists);
                        } else if (fileExists) {
                            Objects.requireNonNull(JSAAndroidLogger.getInstance());
                        }
                    }
                };

                if (isUIThread) {
                    notifyFailed.run();
                } else {
                    mainHandler.post(notifyFailed);
                }
            } finally {
                // Removing an already removed listener has no effect, so this is harmless after
                // the earlier removals.
                if (listener != null) {
                    removeDispatchListener(listener);
                }
            }
        }
    }

    public class SaveModelRunnable implements Runnable {

        public final OnSaveModelListener listener = null;

        public SaveModelRunnable() { }

        @Override
        public final void run() {
            final boolean isUiThread = JSAThreadUtil.isMainThread();
            try {
                // Holding the monitor keeps the persistent map from being changed through the
                // synchronized paths while it is serialized.
                synchronized (JSAModelBaseSerialize.this) {

                    if (context != null) {
                        // The model is written to a temporary file and then renamed over the
                        // previous one, so a failure leaves the previous file in place.
                        final FileOutputStream fileOutputStream = context.openFileOutput("model.dat.tmp", Context.MODE_PRIVATE);
                        try {
                            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                            try {
                                // Writes the whole object graph; transient fields, including the
                                // context, handlers and listeners, are left out.
                                objectOutputStream.writeObject(JSAModelBaseSerialize.this);
                                objectOutputStream.flush();
                                fileOutputStream.flush();
                            } finally {
                                objectOutputStream.close();
                            }
                        } finally {
                            fileOutputStream.close();
                        }
                        // A failed rename throws, which routes to the error callback and leaves
                        // the previous file in place.
                        if (!context.getFileStreamPath("model.dat.tmp").renameTo(context.getFileStreamPath("model.dat"))) {
                            throw new IllegalStateException("model file could not be replaced");
                        }
                    } else {
                        throw new IllegalArgumentException();
                    }
                }

                final Runnable runnable = new Runnable() {
                    @SuppressWarnings("synthetic-access")
                    @Override
					public final void run() {
                        if (listener != null) {
                            listener.onSaveSucceeded();
                        }
					}
                };

                if (isUiThread) {
                    runnable.run();
                } else {
                    mainHandler.post(runnable);
                }
            } catch (final Exception e) {
                final Runnable errorRunnable = new Runnable() {
					@Override
					public final void run() {
                        if (listener != null) {
                            listener.onSaveFailed();
                        } else {
                            Objects.requireNonNull(JSAAndroidLogger.getInstance());
                        }
					}
                };
                if (isUiThread) {
                    errorRunnable.run();
                } else {
                    mainHandler.post(errorRunnable);
                }
            }
        }
    }

	/**
	 * The set is created on first use. Adding a listener already present does nothing.
	 */
	public final void addDispatchListener(final EventDispatchListener listener) {
		synchronized (this) {
			if (dispatchListeners == null) {
				dispatchListeners = new HashSet<EventDispatchListener>();
			}
			if (dispatchListeners.contains(listener)) {
				return;
			}
			dispatchListeners.add(listener);
		}
	}

	public final void removeDispatchListener(final EventDispatchListener listener) {
		synchronized (this) {
			if (dispatchListeners == null) {
				return;
			}
			dispatchListeners.remove(listener);
		}
	}

    public boolean setProperty(final String name,
                               final Object value) {
        return applyProperty(name, value, false, true);
    }

    /**
     * Overrides the base version so every dispatch goes through applyProperty and therefore also
     * saves and notifies dispatch listeners.
     */
    @Override
    public boolean dispatchPropertyChange(final String name,
                                          final Object value) {
        return setProperty(name, value);
    }

    public interface OnSaveModelListener {
        public void onSaveSucceeded();
        public void onSaveFailed();
    }

    /**
     * getWatchedProperties names the properties a load must not overwrite; onPropertyChanged is
     * told of each setProperty change made on the main thread.
     */
    public interface EventDispatchListener {

        public void onPropertyChanged(final String property);

        public Set<String> getWatchedProperties();

    }

    /**
     * Attached for the duration of a load; shouldLoad is asked once, after the stored model has
     * been read.
     */
    public interface OnLoadModelIntoListener extends EventDispatchListener {

        public void onLoadSucceeded();

        public void onLoadFailed(final Exception e,
                                 final boolean fileExists);

        public boolean shouldLoad();

    }
}

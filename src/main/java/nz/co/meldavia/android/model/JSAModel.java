package nz.co.meldavia.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.tuple.JSATuple;
import nz.co.meldavia.android.util.JSAThreadUtil;

public abstract class JSAModel extends JSAModelBaseSerialize {

    private static final long serialVersionUID = -3782700165369705457L;

    /**
     * Placed on a listener class to skip the scan for EventMethod annotations.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface IgnoreEventMethods { }

    public JSAModel(final Context context) {
        super(context);
    }

    public final Context getContext() {
        return context;
    }

	/**
	 * Static entry points that reach the model's background handler and dispatch listeners.
	 */
	public static class Trojan {

		public static boolean postRunnable(final JSAModel model, final Runnable runnable) {
            final Handler handler = model.backgroundHandler;
            // Returns false instead of posting when the model has no background handler.
            if (handler == null) {
                return false;
            }
            handler.post(runnable);
            return true;
		}

        public static void loadModelInto(final JSAModel model, final OnLoadModelIntoListener listener) {
            if (!JSAThreadUtil.isMainThread()) {
                throw new IllegalStateException("method must be called on the ui thread");
            }
            // Registered before the load is queued, so properties set in the meantime reach the
            // listener. If it reports them from getWatchedProperties, the load skips them rather
            // than overwriting the newer values.
            model.addDispatchListener(listener);
            // The load runs on the background thread. A zero delay only queues it behind work
            // already posted there.
            model.backgroundHandler.postDelayed(model.new LoadModelIntoRunnable(listener), 0L);
        }

        public static void addDispatchListener(final JSAModel model, final EventDispatchListener listener) {
            model.addDispatchListener(listener);
        }

    }

    /**
     * Collects the name of every property changed through setProperty while attached, and reports
     * them as its watched properties.
     */
    public static class SimpleEventDispatchListener implements EventDispatchListener {

        public final HashSet<String> properties;

        public SimpleEventDispatchListener() {
            properties = new HashSet<String>();
        }

        /** INHERITED FROM EventDispatchListener */
        @Override
        public final void onPropertyChanged(final String property) {
            // A set, so a property changed repeatedly is recorded once.
            properties.add(property);
        }

        /** INHERITED FROM EventDispatchListener */
        @Override
        public final Set<String> getWatchedProperties() {
            return properties;
        }

    }

    /**
     * Attaches a listener for event dispatches issued by properties
     * of this model instance.
     *
     * @param listener  the listener
     * @return true if the listener was attached, false otherwise
     */
    public final boolean addListener(final JSAOnEventListener<JSAPropertyChangeEvent> listener) {
        final JSAEventMethodListener evt = eventListener;
        // Locks the same monitor that the listener's synchronized add and remove use.
        // removeListener relies on that method's own lock.
        synchronized (evt) {
            return evt.addListener(listener);
        }
    }

    /**
     * Detaches a listener for event dispatches issued by properties
     * of this model instance.
     *
     * @param listener  the listener
     * @return true if the listener was detached, false otherwise
     */
    public final boolean removeListener(final JSAOnEventListener<JSAPropertyChangeEvent> listener) {
        return eventListener.removeListener(listener);
    }

	/**
	 * SOURCE retention, so this annotation is absent at runtime and has no effect on the
	 * reflection scan.
	 */
	@Target({ElementType.METHOD,
			 ElementType.FIELD})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Event { }

	/**
	 * RUNTIME retention is needed because JSAEventMethodListener reads it by reflection. value
	 * lists the event names the method handles.
	 */
	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface EventMethod {
		String[] value();
	}

    @Override
    public final List<JSATuple<String, Object>> copyPropertiesFrom(final JSAModelBaseSerialize persisted,
                                                                   final Set<String> excluded) {
        // the persisted model must be a JSAModel
        final JSAModel model = (JSAModel) persisted;
        return super.copyPropertiesFrom(persisted, excluded);
    }

    @Override
    public final boolean dispatchPropertyChange(final String name,
                                                final Object value) {
        // Routed through setProperty, so a dispatch also schedules a save and reaches dispatch
        // listeners.
        return setProperty(name, value);
    }

    @Override
    public final boolean setProperty(final String name,
                                     final Object value) {
        return applyProperty(name, value, false, true);
    }

    /* model reset methods */

    /**
     * Sets the property with the specified name to null and
     * dispatches the change.
     *
     * @param name  the property being reset
     * @return true if the change was dispatched on the ui thread
     */
    public final boolean clearProperty(final String name) {
        return setProperty(name, null);
    }

    /* Google Registration Hints */

    public final boolean isGoogleRegistrationHintsEnabled() {
        final SharedPreferences prefs = getSharedPreferences();
        if (prefs == null) {
            throw new IllegalStateException("error accessing shared preference. override getSharedPreferences() to use");
        }
        // False when the key was never stored.
        return prefs.getBoolean("use_google_registration_hints", false);
    }

    /* Supported card logos */

    public final Serializable getSupportedLogoUrls() {
        synchronized (this) {
            // Reads under the model lock, which the save runnable holds while writing the map.
            return mPersistentProperties.get("supported_logo_urls");
        }
    }

    public final void setSupportedLogoUrls(Serializable logoUrls) {
        synchronized (this) {
            mPersistentProperties.put("supported_logo_urls", logoUrls);
        }
        // Stored first, so the save that setProperty schedules includes the new value.
        setProperty("supported_logo_urls", logoUrls);
    }

    /** Payment analytics label **/
    @Nullable
    public final String getPaymentAnalyticsLabel() {
        final SharedPreferences prefs = getSharedPreferences();
        if (prefs == null) {
            throw new IllegalStateException("error accessing shared preference. override getSharedPreferences() to use");
        }
        // The empty string when unset.
        return prefs.getString("KEY_PAYMENT_ANALYTICS_LABEL", "");
    }

    public final void setPaymentAnalyticsLabel(@Nullable String analyticsLabel) {
        final SharedPreferences prefs = getSharedPreferences();
        if (prefs == null) {
            throw new IllegalStateException("error accessing shared preference. override getSharedPreferences() to use");
        }
        final SharedPreferences.Editor editor = prefs.edit();
        // Passing null removes the key, so the getter then returns the empty string.
        editor.putString("KEY_PAYMENT_ANALYTICS_LABEL", analyticsLabel);
        // apply writes asynchronously and reports no result.
        editor.apply();
    }
}

/*
 * Abstract Application base that sets up the subclass's model in onCreate. It attaches the event
 * dispatch listener and works out the debuggable flag when it is not already set. It then starts a
 * model load tagged with a load id, except in a PPApplication, and posts a write of the current
 * version code through the model. In a PPApplication it also compares the stored version with the
 * current one and calls onVersionUpgraded when the stored one is lower. createModel must return
 * non-null or onCreate throws.
 */
package nz.co.meldavia.android.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.mellerex.android.pp.core.PPApplication;

import java.util.HashSet;
import java.util.Set;

import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.model.JSAModelBaseSerialize;
import nz.co.meldavia.android.util.JSALogUtil;
import nz.co.meldavia.android.util.JSAPreferenceUtil;

public abstract class JSAApplication extends Application {

	public Boolean debuggable;
	public JSAModel model;
	public final JSAModel.SimpleEventDispatchListener eventDispatchListener = new JSAModel.SimpleEventDispatchListener();
	/**
	 * Volatile because listeners read it in shouldLoad, which may run on another thread. Each new
	 * load takes nextLoadId and then increments it, so a listener from an older load sees a
	 * different id and stops loading.
	 */
	public volatile int modelLoadId = -1;
	public int nextLoadId = 0;

	public class OnLoadModelIntoListener implements JSAModelBaseSerialize.OnLoadModelIntoListener {
		/**
		 * Collects every property-change message, and the same set is returned as the watched
		 * properties.
		 */
		public final HashSet<String> messages = new HashSet<String>();
		public final int loadId;

		public OnLoadModelIntoListener(int loadId) {
			this.loadId = loadId;
		}

		@Override
		public final boolean shouldLoad() {
			return modelLoadId == loadId;
		}

		@Override
		public final void onLoadSucceeded() {}

		@Override
		public final void onPropertyChanged(String message) {
			messages.add(message);
		}

		@Override
		public final void onLoadFailed(Exception e, boolean modelReset) {
			if(modelReset) {
				JSALogUtil.logError("error loading model", JSAApplication.class, getClass());
			}
		}

		@Override
		public final Set<String> getWatchedProperties() {
			return messages;
		}
		
	}

	public JSAApplication() {
		final Handler mainHandler = new Handler();

	}

	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		onBaseContextAttached();
	}

	/**
	 * Called from attachBaseContext once the base context has been attached.
	 */
	public void onBaseContextAttached() {}

	@Override
	public void onCreate() {
		super.onCreate();
		model = createModel();

		if(model == null) {
			throw new IllegalStateException("model must not be null");
		}

		JSAModel.Trojan.addDispatchListener(model, eventDispatchListener);

		try {
			// Throws NullPointerException while debuggable is still null, which sends control into
			// the catch to compute it. A value preset by a subclass skips the computation.
			debuggable.booleanValue();
		}
		catch(NullPointerException e) {
			if(getBaseContext() != null) {
				Context appContext = getBaseContext();
				boolean isDebuggable;
				try {
					// Debuggable when ApplicationInfo.FLAG_DEBUGGABLE is set in the package flags;
					// any exception while reading them yields false. With no base context the
					// field stays null.
					isDebuggable = (appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).applicationInfo.flags
							& ApplicationInfo.FLAG_DEBUGGABLE) != 0;
				} catch(Exception ex) {
					isDebuggable = false;
				}
				debuggable = isDebuggable;
			}
		}

		if(model == null) {
			throw new IllegalArgumentException("model cannot be null");
		}

		// On the first onCreate this gives modelLoadId 0 and leaves nextLoadId at 1.
		modelLoadId = nextLoadId++;

		boolean isPPApplication = this instanceof PPApplication;
		if(!isPPApplication) {
			JSAModel.Trojan.loadModelInto(model, new OnLoadModelIntoListener(modelLoadId));
		}


		//retrieve the last app version we were running at
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);


		//set the current version
		Context context = getApplicationContext();
		// getApplicationContext is overridden to return this, so both calls yield the application
		// itself.
		if(context.getApplicationContext() != null) {
			context = context.getApplicationContext();
		}
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {}
		// Stays null when package info cannot be found.
		Integer version = null;
		if(pInfo != null) {
			version = pInfo.versionCode;
		}

		if(isPPApplication) {
			int oldVersion = prefs.getInt("jsaapplication_current_application_version", -1);
			// The default of -1 treats a missing stored value as older than any real version code.
			// For example, stored 3 and current 5 calls onVersionUpgraded.
			if(oldVersion < version) {
				onVersionUpgraded();
			}
		}

		JSAPreferenceUtil.WriteSharedPreferenceRunable writePreferenceRunnable = new JSAPreferenceUtil.WriteSharedPreferenceRunable(prefs, version);

		// The version write is handed to the model as a runnable rather than run here.
		JSAModel.Trojan.postRunnable(model, writePreferenceRunnable);

	}

	/**
	 * Called when the application version has been upgraded.
	 */
	public void onVersionUpgraded() {}

	public abstract JSAModel createModel();

	/**
	 * Final and returns this, so callers always get this instance rather than the framework's
	 * application context.
	 */
	@Override
	public final Context getApplicationContext() {
		return this;
	}

}

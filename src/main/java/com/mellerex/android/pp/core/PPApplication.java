/*
 * Application entry point that builds the Dagger component graph, injects its own fields and
 * exposes the single instance and its model through static getters. onCreate wires the graph
 * before the superclass runs. It then sets up time zone data and Raygun crash reporting with SIM
 * and network country data. It also plants a Timber tree that forwards error logs with a throwable
 * to Raygun, and registers lifecycle callbacks, shortcuts and goal timing. Typefaces come from an
 * injected cache of soft references and are loaded from assets on a miss.
 */
package com.mellerex.android.pp.core;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.view.SharedFunctions;
import androidx.multidex.MultiDex;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent;
import com.mellerex.android.pp.core.dagger.components.DaggerApplicationComponent;
import com.mellerex.android.pp.core.dagger.modules.AnalyticsModule;
import com.mellerex.android.pp.core.dagger.modules.ApiModule;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule;
import com.mellerex.android.pp.core.dagger.modules.DataModule;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule;
import com.mellerex.android.pp.core.dagger.modules.ResourcesModule;
import com.mellerex.android.pp.core.dagger.modules.UiModule;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;
import com.mellerex.android.pp.utils.PPRaygunUtil;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.RaygunException;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.TypefaceCache;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import main.java.com.mindscapehq.android.raygun4android.RaygunClient;

import nz.co.meldavia.android.app.JSAApplication;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.JSAFontCache;

import timber.log.Timber;

public class PPApplication extends JSAApplication implements JSAFontCache {
   public static PPApplication instance;
   /**
    * Set once in onCreate and handed out by getSystemService under the component service name.
    */
   public ApplicationComponent[] components;
   @Inject
   public PPApplicationModel model2;
   @Inject
   public PPLifecycleHandler lifecycleHandler;
   @Inject
   public UserAuthentication userAuthentication;
   @Inject
   public TypefaceCache typefaceCache;
   @Inject
   public Tracker tracker;

   @Inject
   public ShortcutUtils shortcutUtils;

   @Inject
   public GoalTimeTracker goalTimeTracker;

   public PPApplication() {
      // Set during construction, so the static getters work from then on; before that they throw
      // NullPointerException.
      instance = this;
   }

   public static Context getContext() {
      return instance.getApplicationContext();
   }

   public static PPApplicationModel getAppModel() {
      // Reads the superclass's model field and casts it; any other model type there throws
      // ClassCastException.
      return (PPApplicationModel)instance.model;
   }

   public static PPApplicationModel getModel() {
      // getModel, getApplicationModel and getApp are plain aliases of getAppModel.
      return getAppModel();
   }

   public static PPApplicationModel getApplicationModel() {
      return getAppModel();
   }

   public static PPApplicationModel getApp() {
      return getAppModel();
   }

   public static PPApplication getInstance() {
      return instance;
   }

   @Override
   public final JSAModel createModel() {
      // Returns the injected field, which stays null until onCreate has run injection.
      return this.model2;
   }

   @Override
   public final Typeface getTypeface(String typefaceName) {
      TypefaceCache cache = this.typefaceCache;
      SoftReference reference = (SoftReference)cache.typefaces.get(typefaceName);
      Typeface typeface;
      // A missing entry and a cleared SoftReference both count as a miss.
      if (reference == null) {
         typeface = null;
      } else {
         typeface = (Typeface)reference.get();
      }

      if (typeface == null) {
         try {
            // Example: the first request for fonts/a.ttf misses, loads from assets and caches a
            // soft reference; later calls reuse it until memory pressure clears it.
            typeface = Typeface.createFromAsset(cache.assetManager, typefaceName);
            cache.typefaces.put(typefaceName, new SoftReference<>(typeface));
         } catch (RuntimeException e) {
            // Sent through the planted tree's d override, which logs at ERROR with the typeface
            // name as the message, so it reaches Raygun. On failure null is returned and nothing
            // is cached, so the next call tries again.
            Timber.d(new NonFatalRaygunThrowable("Could not load typeface"), typefaceName);
         }
      }

      return typeface;
   }

   public static synchronized Tracker getTracker() {
      // Null until onCreate has injected the fields.
      return instance.tracker;
   }

   @Override
   public final void onVersionUpgraded() {
      this.model2.markAppUpgraded();
   }

   @Override
   public final Object getSystemService(@NonNull String name) {
      // Code that calls getSystemService on this application with this name gets the component
      // array; every other name goes to the platform.
      if ("com.mellerex.android.pp.component_service".equals(name)) {
         return this.components;
      } else {
         return super.getSystemService(name);
      }
   }

   @Override
   public final void onBaseContextAttached() {
      // Installs secondary dex files so classes stored in them can be loaded.
      MultiDex.install(this);
   }

   @Override
   public final void onCreate() {
      DaggerApplicationComponent.Builder componentBuilder = new DaggerApplicationComponent.Builder();
      componentBuilder.applicationModule = new ApplicationModule(this);
      // Each module the builder does not already hold is created with its default constructor;
      // only the application module needs this instance.
      if (componentBuilder.dataModule == null) {
         componentBuilder.dataModule = new DataModule();
      }

      if (componentBuilder.apiModule == null) {
         componentBuilder.apiModule = new ApiModule();
      }

      if (componentBuilder.analyticsModule == null) {
         componentBuilder.analyticsModule = new AnalyticsModule();
      }

      if (componentBuilder.fingerprintModule == null) {
         componentBuilder.fingerprintModule = new FingerprintModule();
      }

      if (componentBuilder.uiModule == null) {
         componentBuilder.uiModule = new UiModule();
      }

      if (componentBuilder.resourcesModule == null) {
         componentBuilder.resourcesModule = new ResourcesModule();
      }

      DaggerApplicationComponent daggerApplicationComponent = new DaggerApplicationComponent(componentBuilder);
      // Injection runs before super.onCreate, so model2 and the other injected fields are already
      // set when the superclass code runs.
      daggerApplicationComponent.applicationMembersInjector.injectMembers(this);
      this.components = new ApplicationComponent[]{daggerApplicationComponent};
      super.onCreate();
      // Time zone rules come from the TZDB.dat asset; only the first call in the process
      // registers them.
      AndroidThreeTen.init(this);

      UserAuthentication userAuth = this.userAuthentication;
      RaygunClient.Init(this, "YOUR_RAYGUN_API_KEY");
      // From here on, uncaught exceptions are reported through Raygun.
      RaygunClient.AttachExceptionHandler();
      RaygunClient.SetOnBeforeSend(SharedFunctions.SEND_CRASH_REPORT_UNCHANGED);
      // The format joins its two parts with a dot, giving 7.5.1252.
      RaygunClient.SetVersion(String.format("%s.%s", new Object[]{"7.5", Integer.valueOf(1252)}));
      // This goes through the override above; "phone" is not the component name, so the platform
      // service comes back, and it may be null.
      TelephonyManager tm = (TelephonyManager)this.getSystemService("phone");
      String simCountry = null;
      String networkCountry = null;
      if (tm != null) {
         simCountry = tm.getSimCountryIso();
         networkCountry = tm.getNetworkCountryIso();
         // On CDMA the network country is tagged as possibly unreliable rather
         // than dropped.
         if (!PPTextUtils.isEmpty(networkCountry) && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            networkCountry = networkCountry + " (may be unreliable)";
         }
      }

      // Missing or empty values become Unknown, so both keys always hold a value.
      if (PPTextUtils.isEmpty(simCountry)) {
         simCountry = "Unknown";
      }

      if (PPTextUtils.isEmpty(networkCountry)) {
         networkCountry = "Unknown";
      }

      Map postData = new HashMap(2);
      postData.put("sim country", simCountry);
      postData.put("network country", networkCountry);
      Map currentCustomData = RaygunClient.GetUserCustomData();
      // Existing custom data is kept: the two country keys are merged into it, replacing earlier
      // values, and the merged map is set back.
      if (currentCustomData != null) {
         currentCustomData.putAll(postData);
         postData = currentCustomData;
      }

      RaygunClient.SetUserCustomData((Map)postData);
      PPRaygunUtil.setUser(userAuth);
      RaygunReportingTree tree = new RaygunReportingTree();
      // Only logs made after planting go through this tree to Raygun.
      Timber.plant(tree);

      // The lifecycle handler receives activity callbacks from this point on.
      this.registerActivityLifecycleCallbacks(this.lifecycleHandler);
      this.shortcutUtils.refreshShortcuts();
      // Records whether a passcode was set at launch and the launch time in milliseconds.
      this.goalTimeTracker.signedInWhenStarted = this.userAuthentication.isPasscodeSet();
      this.goalTimeTracker.startTime = System.currentTimeMillis();
   }

   public static class RaygunReportingTree extends Timber.Tree {

      @Override
      public final void log(int priority, String tag, String message, Throwable t) {
         // Other levels, and errors without a throwable, are not sent.
         if (priority == Log.ERROR && t != null) {
            // A plain throwable with a message is sent with that message as its only tag. A
            // RaygunException is unwrapped, and its cause is sent with the exception's own tags,
            // whatever the message. A plain throwable without a message is sent with no tags.
            if (message != null && !(t instanceof RaygunException)) {
               PPRaygunUtil.sendException(t, Collections.singletonList(message));
            } else if (t instanceof RaygunException) {
               RaygunException e = (RaygunException)t;
               PPRaygunUtil.sendException(t.getCause(), e.getTags());
            } else {
               PPRaygunUtil.sendException(t, null);
            }
         }

      }

      @Override
      public final void d(Throwable throwable, String s, Object... args) {
         // An empty message counts as none, and formatting runs only when arguments are passed.
         // Example: d(e, "Load %s failed", "x") logs "Load x failed".
         if (s != null && s.length() == 0) {
            s = null;
         }

         if (s != null && args.length > 0) {
            s = String.format(s, args);
         }

         // Every d call is raised to ERROR priority with no tag, so log forwards it to Raygun
         // whenever the throwable is not null.
         this.log(Log.ERROR, (String)null, s, throwable);
      }
   }
}

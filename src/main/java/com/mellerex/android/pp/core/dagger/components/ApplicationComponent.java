/*
 * Singleton Dagger component built from seven modules. It is the root of the graph. It sets the
 * @Inject fields of the base activity, three specific activities and the fingerprint dialog
 * fragment. Its provision methods are the only bindings that dependent components such as
 * ActivityComponent can reach. PPDaggerAppCompatActivity reads it from index 0 of the application
 * context's component array.
 */
package com.mellerex.android.pp.core.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.preference.PreferenceManager;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.modules.AnalyticsModule;
import com.mellerex.android.pp.core.dagger.modules.ApiModule;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule;
import com.mellerex.android.pp.core.dagger.modules.DataModule;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule;
import com.mellerex.android.pp.core.dagger.modules.ResourcesModule;
import com.mellerex.android.pp.core.dagger.modules.UiModule;
import com.mellerex.android.pp.core.dagger.qualifiers.ResourcesCacheFile;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;
import com.mellerex.android.pp.data.interactor.register.RegistrationHint;
import com.mellerex.android.pp.data.mock.MockMellerexService;
import com.mellerex.android.pp.server.utils.BlockingSessionRetriever;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.server.utils.LegacyResponseParser;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPPaymentCCBaseActivity;
import com.mellerex.android.pp.ui.PPRecurringPaymentDetailsActivity;
import com.mellerex.android.pp.ui.checkin.CheckinUtil;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationDialogFragment;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintPromptPreferences;
import com.mellerex.android.pp.utils.storage.SecureCache;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;
import com.squareup.picasso.Picasso;

import dagger.Component;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

import okhttp3.OkHttpClient;

import retrofit2.mock.NetworkBehavior;

@Singleton @Component(modules = {ApplicationModule.class, DataModule.class, ApiModule.class, AnalyticsModule.class,
        FingerprintModule.class, UiModule.class, ResourcesModule.class})
public interface ApplicationComponent
{
    // Called from PPAppCompatActivity.onCreate; it fills only the fields declared on
    // PPAppCompatActivity and its supertypes, not the fields that subclasses add.
    void injectActivity(PPAppCompatActivity activity);

    void injectActivateFragmentActivity(PPActivateFragmentActivity ppActivateFragmentActivity);

    void injectPaymentCCBaseActivity(PPPaymentCCBaseActivity ppPaymentCCBaseActivity);

    void injectRecurringPaymentDetailsActivity(PPRecurringPaymentDetailsActivity ppRecurringPaymentDetailsActivity);

    void injectFingerprintDialogFragment(FingerprintAuthenticationDialogFragment fingerprintAuthenticationDialogFragment);

    /**
     * Dependencies exposed to subcomponents
     */
    Resources resources();
    // Removing one of these provision methods stops any dependent component that needs that type
    // from compiling.
    Context context();
    JDDActivityContainer jddActivityContainer();
    Tracker tracker();

    MellerexService mellerexService();
    /**
     * The real and mock services are both exposed; which one mellerexService returns is fixed by
     * the mock-mode flag of this graph.
     */
    MockMellerexService mockMellerexService();

    ApiCallTransformer apiCallTransformer();

    SharedPreferences sharedPreferences();
    SecureCache secureCache();
    UserAuthentication userAuthentication();
    PrefetchServiceUtil prefetchServiceUtil();

    PPPasscodeUtils ppPasscodeUtils();

    JsonHelper jsonHelper();

    PreferenceManager preferenceManager();

    Picasso getPicasso();
    // Both Picasso methods resolve the same binding; dependents may call either one.
    Picasso picasso();

    LegacyResponseParser getLegacyResponseParser();
    FingerprintPromptPreferences fingerprintPromptPreferences();
    ResourceHelper resourceHelper();
    GetPreferredMerchant getPreferredMerchant();
    RegistrationHint registrationHint();
    GoalTimeTracker goalTimeTracker();
    AppModelEventBus appModelEventBus();
    CheckinUtil checkinUtil();
    ShortcutUtils shortcutUtils();
    FingerprintHelper fingerprintHelper();

    OkHttpClient getOkHttpClient();
    // NetworkBehavior comes from Retrofit's mock library, where it sets the simulated delay,
    // variance and failure of mock-backed calls.
    NetworkBehavior networkBehavior();

    PPApplicationModel applicationModel();

    FingerprintManagerCompat fingerprintManagerCompat();
    // Marked @Nullable so that a null provision is allowed; Dagger also requires every place that
    // injects this object to be marked @Nullable.
    @Nullable FingerprintManagerCompat.CryptoObject cryptoObject();

    BlockingSessionRetriever getBlockingSessionRetriever();

    ErrorReporter getErrorReporter();

    /**
     * Whether the app was upgraded since its last run. The qualifier must match the providing
     * binding exactly, or the graph will not compile.
     */
    @Named boolean enabledFlag();
    // The @ResourcesCacheFile qualifier picks this File binding out from any other File bindings,
    // and the result may be null.
    @ResourcesCacheFile
    @Nullable File cacheDir();
}

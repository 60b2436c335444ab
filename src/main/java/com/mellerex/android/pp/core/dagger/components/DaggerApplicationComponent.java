/*
 * Wires the application's object graph with Dagger. The constructor turns the seven modules held
 * by a Builder into one provider per dependency, and the interface methods either hand out
 * instances or fill the fields of four activity types and a fingerprint dialog fragment. Most
 * providers are wrapped in DoubleCheck, so the first get() builds the object and every later get()
 * from any accessor or injector returns that same instance. The few kept as bare factories build a
 * new object each time they are asked. Networking runs from context and preferences through the
 * headers interceptor, proxy and OkHttpClient to Retrofit and the service, which then feed the API
 * call transformer and the interactors built on it.
 */
package com.mellerex.android.pp.core.dagger.components;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.LocationRetriever_Factory;
import com.mellerex.android.pp.core.LockScreenConfig;
import com.mellerex.android.pp.core.LockScreenConfig_Factory;
import com.mellerex.android.pp.core.LockScreenLifecycleHandler;
import com.mellerex.android.pp.core.LockScreenLifecycleHandler_Factory;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.PPApplication_MembersInjector;
import com.mellerex.android.pp.core.PPLifecycleHandler;
import com.mellerex.android.pp.core.PPLifecycleHandler_Factory;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.core.dagger.modules.AnalyticsModule;
import com.mellerex.android.pp.core.dagger.modules.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import com.mellerex.android.pp.core.dagger.modules.AnalyticsModule_ProvideTrackerFactory;
import com.mellerex.android.pp.core.dagger.modules.ApiModule;
import com.mellerex.android.pp.core.dagger.modules.ApiModule_ProvideMockRetrofitFactory;
import com.mellerex.android.pp.core.dagger.modules.ApiModule_ProvideNetworkBehaviorFactory;
import com.mellerex.android.pp.core.dagger.modules.ApiModule_ProvideMellerexServiceFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_AuthenticationDataFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideAppModelEventBusFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideAppWasUpgradedFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideApplicationModelFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideAssetManagerFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideConnectivityHelperFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideContextFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideFeaturePreferencesFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvidePreferenceManagerFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideResourcePreferencesFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideResourcesFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideSettingPreferencesFactory;
import com.mellerex.android.pp.core.dagger.modules.ApplicationModule_ProvideSharedPreferencesFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ErrorResponseParserFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvideHttpClientFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvideInternalFileDirFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvideMockModeFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvideMoshiFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvidePicassoFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvideProxyFactory;
import com.mellerex.android.pp.core.dagger.modules.DataModule_ProvideRetrofitFactory;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule_ProvideCipherFactory;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule_ProvideCryptoObjectFactory;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule_ProvideFingerprintManagerFactory;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule_ProvideKeyGeneratorFactory;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule_ProvideKeyguardManagerFactory;
import com.mellerex.android.pp.core.dagger.modules.FingerprintModule_ProvideKeystoreFactory;
import com.mellerex.android.pp.core.dagger.modules.ResourcesModule;
import com.mellerex.android.pp.core.dagger.modules.ResourcesModule_ProvideResourcesCacheFileFactory;
import com.mellerex.android.pp.core.dagger.modules.UiModule;
import com.mellerex.android.pp.core.dagger.modules.UiModule_ProvideActivityContainerFactory;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiCallTransformer_Factory;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.errors.ErrorReporter_Factory;
import com.mellerex.android.pp.data.interactor.GetResourcesFactory_Factory;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory_Factory;
import com.mellerex.android.pp.data.interactor.device.Checkin;
import com.mellerex.android.pp.data.interactor.device.CheckinWithResources_Factory;
import com.mellerex.android.pp.data.interactor.device.Checkin_Factory;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant_Factory;
import com.mellerex.android.pp.data.interactor.register.RegistrationHint;
import com.mellerex.android.pp.data.interactor.register.RegistrationHint_Factory;
import com.mellerex.android.pp.data.mock.MockMellerexService;
import com.mellerex.android.pp.data.mock.MockMellerexService_Factory;
import com.mellerex.android.pp.data.source.PreferredMerchantApiDataSourceFactory_Factory;
import com.mellerex.android.pp.data.source.PreferredMerchantDataSource;
import com.mellerex.android.pp.data.source.PreferredMerchantDataSource_Factory;
import com.mellerex.android.pp.server.MultiformatPicassoRequestHandler;
import com.mellerex.android.pp.server.MultiformatPicassoRequestHandler_Factory;
import com.mellerex.android.pp.server.utils.BlockingSessionRetriever;
import com.mellerex.android.pp.server.utils.BlockingSessionRetriever_Factory;
import com.mellerex.android.pp.server.utils.ConnectivityHelper;
import com.mellerex.android.pp.server.utils.ErrorResponseParser;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.server.utils.JsonHelper_Factory;
import com.mellerex.android.pp.server.utils.LegacyResponseParser;
import com.mellerex.android.pp.server.utils.LegacyResponseParser_Factory;
import com.mellerex.android.pp.server.utils.MellerexHeadersInterceptor;
import com.mellerex.android.pp.server.utils.MellerexHeadersInterceptor_Factory;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity_MembersInjector;
import com.mellerex.android.pp.ui.PPPaymentCCBaseActivity;
import com.mellerex.android.pp.ui.PPPaymentCCBaseActivity_MembersInjector;
import com.mellerex.android.pp.ui.PPRecurringPaymentDetailsActivity;
import com.mellerex.android.pp.ui.PPRecurringPaymentDetailsActivity_MembersInjector;
import com.mellerex.android.pp.ui.checkin.CheckinUtil;
import com.mellerex.android.pp.ui.checkin.CheckinUtil_Factory;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.PPPasscodeUtils_Factory;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.PrefetchServiceUtil_Factory;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.ResourceHelper_Factory;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.ShortcutUtils_Factory;
import com.mellerex.android.pp.utils.TypefaceCache;
import com.mellerex.android.pp.utils.TypefaceCache_Factory;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationDialogFragment;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationDialogFragment_MembersInjector;
import com.mellerex.android.pp.utils.fingerprint.FingerprintConfiguration;
import com.mellerex.android.pp.utils.fingerprint.FingerprintConfiguration_Factory;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper_Factory;
import com.mellerex.android.pp.utils.fingerprint.FingerprintPromptPreferences;
import com.mellerex.android.pp.utils.fingerprint.FingerprintPromptPreferences_Factory;
import com.mellerex.android.pp.utils.fingerprint.FingerprintUiHelper_FingerprintUiHelperBuilder_Factory;
import com.mellerex.android.pp.utils.storage.Base64EncodedPreferences;
import com.mellerex.android.pp.utils.storage.Base64EncodedPreferences_Factory;
import com.mellerex.android.pp.utils.storage.EncryptedStorageManager_Factory;
import com.mellerex.android.pp.utils.storage.SecureCache;
import com.mellerex.android.pp.utils.storage.SecureCache_Factory;
import com.mellerex.android.pp.utils.storage.SecureCache_SaltStorage_Factory;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker_Factory;
import com.mellerex.android.pp.utils.timetracking.TimingAnalytics_Factory;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import java.io.File;
import java.net.Proxy;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * Implements ApplicationComponent by reading field providers. Nothing is built on demand in the
 * accessors themselves; each accessor is a single get() or injectMembers() on a field the
 * constructor assigned, so every accessor depends on the constructor having completed.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Application Context from ApplicationModule. It is the root of the platform side of the
     * graph: resources, the four SharedPreferences providers, analytics, connectivity, fingerprint
     * and keyguard services, Picasso and the asset manager are all built from this one wrapper.
     */
    public Provider<Context> contextProvider;
    public Provider<Resources> resourcesProvider;
    public Provider<Moshi> moshiProvider;
    /**
     * The default SharedPreferences, separate from the resource, feature and setting stores below.
     * It feeds the application model, proxy, mock-mode flag, network behavior, mock service,
     * lock-screen config, Base64 preferences and fingerprint prompt preferences.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Central application model built from context and default preferences. The headers
     * interceptor, authentication data, event bus, passcode utils, prefetch util, shortcut utils,
     * upgrade flag, registration hint and every activity injector share the one memoized instance.
     */
    public Provider<PPApplicationModel> applicationModelProvider;
    public Provider<MellerexHeadersInterceptor> headersInterceptorProvider;
    public Provider<Proxy> proxyProvider;
    public Provider<SharedPreferences> resourcePreferencesProvider;
    public Provider<SharedPreferences> featurePreferencesProvider;
    public Provider<SharedPreferences> settingPreferencesProvider;
    public Provider<ResourceHelper> resourceHelperProvider;
    public Provider<OkHttpClient> httpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    /**
     * Mock-mode Boolean from DataModule. Because it is memoized, whatever the module computes on
     * the first get() stays fixed for the life of this component, for the service choice,
     * lock-screen config and application injection alike.
     */
    public Provider<Boolean> mockModeProvider;
    public Provider<NetworkBehavior> networkBehaviorProvider;
    public Provider<MockRetrofit> mockRetrofitProvider;
    public Provider<MockMellerexService> mockMellerexServiceProvider;
    /**
     * Service used by every interactor. It is produced from the real Retrofit, the mock-mode flag
     * and the mock service together, so one memoized service object is shared by all of them.
     */
    public Provider<MellerexService> mellerexServiceProvider;
    public Provider<UserAuthentication> authenticationDataProvider;
    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<Tracker> trackerProvider;
    public Provider<AuthenticateSessionFactory> authenticateSessionFactoryProvider;
    public Provider<ErrorReporter> errorReporterProvider;
    public Provider<ConnectivityHelper> connectivityHelperProvider;
    public Provider<JsonHelper> jsonHelperProvider;
    public Provider<ErrorResponseParser> errorResponseParserProvider;
    public Provider<ApiCallTransformer> apiCallTransformerProvider;
    /**
     * Kept as the concrete factory, not a DoubleCheck wrapper, so each get() builds a new
     * MultiformatPicassoRequestHandler.
     */
    public MultiformatPicassoRequestHandler_Factory picassoRequestHandlerFactory;
    public Provider<Picasso> picassoProvider;
    public Provider<AppModelEventBus> appModelEventBusProvider;
    public Provider<Base64EncodedPreferences> base64EncodedPreferencesProvider;
    /**
     * Unscoped: each get() asks FingerprintModule for a cipher anew, and
     * EncryptedStorageManager_Factory calls it for every manager it builds.
     */
    public FingerprintModule_ProvideCipherFactory cipherFactory;
    /**
     * Unscoped, so each consumer that calls get() receives its own EncryptedStorageManager.
     * FingerprintHelper and SecureCache each hold this factory; they do not share a manager
     * through memoization.
     */
    public EncryptedStorageManager_Factory storageManagerFactory;
    public Provider<FingerprintManagerCompat> fingerprintManagerProvider;
    public Provider<FingerprintConfiguration> fingerprintConfigurationProvider;
    public Provider<KeyguardManager> keyguardManagerProvider;
    public Provider<KeyStore> keystoreProvider;
    public Provider<KeyGenerator> keyGeneratorProvider;
    public Provider<FingerprintHelper> fingerprintHelperProvider;
    public Provider<FingerprintManagerCompat.CryptoObject> cryptoObjectProvider;
    public Provider<PreferenceManager> preferenceManagerProvider;
    public Provider<FingerprintPromptPreferences> fingerprintPromptPreferencesProvider;
    public UiModule_ProvideActivityContainerFactory activityContainerFactory;
    public RegistrationHint_Factory registrationHintFactory;
    public Provider<LegacyResponseParser> legacyResponseParserProvider;
    public Provider<PPPasscodeUtils> passcodeUtilsProvider;
    public Provider<PrefetchServiceUtil> prefetchServiceUtilProvider;
    public Provider<BlockingSessionRetriever> blockingSessionRetrieverProvider;
    public Provider<ShortcutUtils> shortcutUtilsProvider;
    public Provider<File> internalFileDirProvider;
    public Provider<File> resourcesCacheFileProvider;
    /**
     * Unscoped salt storage over the shared Base64EncodedPreferences; SecureCache holds this
     * factory alongside the storage manager factory.
     */
    public SecureCache_SaltStorage_Factory saltStorageFactory;
    public Provider<SecureCache> secureCacheProvider;
    public Provider<Boolean> appWasUpgradedProvider;
    /**
     * Checkin, GetResourcesFactory and CheckinWithResources are all unscoped, so the chain yields
     * new objects per get(). CheckinUtil is the only memoized holder of the chain.
     */
    public Checkin_Factory checkinFactory;
    public GetResourcesFactory_Factory getResourcesFactoryFactory;
    public CheckinWithResources_Factory checkinWithResourcesFactory;
    public Provider<CheckinUtil> checkinUtilProvider;
    public Provider<LockScreenConfig> lockScreenConfigProvider;
    /**
     * Unscoped: each get() builds a new TimingAnalytics over the shared Tracker.
     */
    public TimingAnalytics_Factory timingAnalyticsFactory;
    public Provider<GoalTimeTracker> goalTimeTrackerProvider;
    /**
     * Unscoped factory; the memoized PreferredMerchantDataSource is its consumer here.
     */
    public PreferredMerchantApiDataSourceFactory_Factory preferredMerchantApiDataSourceFactoryFactory;
    public LocationRetriever_Factory locationRetrieverFactory;
    public Provider<PreferredMerchantDataSource> preferredMerchantDataSourceProvider;
    public Provider<GetPreferredMerchant> getPreferredMerchantProvider;
    public Provider<LockScreenLifecycleHandler> lockScreenLifecycleHandlerProvider;
    public Provider<PPLifecycleHandler> lifecycleHandlerProvider;
    public Provider<AssetManager> assetManagerProvider;
    public Provider<TypefaceCache> typefaceCacheProvider;
    /**
     * Member injectors hold providers rather than instances. Each injectMembers() call therefore
     * pulls values at injection time: the memoized ones repeat, and unscoped ones such as the
     * activity container are built anew.
     */
    public PPApplication_MembersInjector applicationMembersInjector;
    public PPAppCompatActivity_MembersInjector appCompatActivityMembersInjector;
    public PPActivateFragmentActivity_MembersInjector activateFragmentActivityMembersInjector;
    public PPRecurringPaymentDetailsActivity_MembersInjector recurringPaymentDetailsActivityMembersInjector;
    public PPPaymentCCBaseActivity_MembersInjector paymentCCBaseActivityMembersInjector;
    public FingerprintUiHelper_FingerprintUiHelperBuilder_Factory fingerprintUiHelperBuilderFactory;
    public FingerprintAuthenticationDialogFragment_MembersInjector fingerprintDialogFragmentMembersInjector;

    /**
     * Assigns fields in dependency order. Each factory is handed fields set on earlier lines, so
     * moving a line above a provider it reads would pass null into that factory. DoubleCheck
     * defers the wrapped factory's get() until its own first get(), so construction only creates
     * factory and wrapper objects.
     */
    public DaggerApplicationComponent(Builder builder) {
        // Every module argument is read from the Builder only during this constructor; later
        // changes to the Builder's fields have no effect on this component.
        this.contextProvider = DoubleCheck.provider(new ApplicationModule_ProvideContextFactory(builder.applicationModule));
        this.resourcesProvider = DoubleCheck.provider(new ApplicationModule_ProvideResourcesFactory(builder.applicationModule, this.contextProvider));
        this.moshiProvider = DoubleCheck.provider(new DataModule_ProvideMoshiFactory(builder.dataModule));
        this.sharedPreferencesProvider = DoubleCheck.provider(new ApplicationModule_ProvideSharedPreferencesFactory(builder.applicationModule, this.contextProvider));
        // Depends on the memoized default preferences, so the model and the proxy, mock-mode and
        // lock-screen providers all see the same SharedPreferences instance.
        this.applicationModelProvider = DoubleCheck.provider(new ApplicationModule_ProvideApplicationModelFactory(builder.applicationModule, this.contextProvider, this.sharedPreferencesProvider));
        // The interceptor combines context and application model and is passed only into the HTTP
        // client factory.
        this.headersInterceptorProvider = DoubleCheck.provider(new MellerexHeadersInterceptor_Factory(this.contextProvider, this.applicationModelProvider));
        // The proxy is memoized, so the value the module derives from the default preferences on
        // first use stays in the one OkHttpClient for the process.
        this.proxyProvider = DoubleCheck.provider(new DataModule_ProvideProxyFactory(builder.dataModule, this.sharedPreferencesProvider));
        this.resourcePreferencesProvider = DoubleCheck.provider(new ApplicationModule_ProvideResourcePreferencesFactory(builder.applicationModule, this.contextProvider));
        this.featurePreferencesProvider = DoubleCheck.provider(new ApplicationModule_ProvideFeaturePreferencesFactory(builder.applicationModule, this.contextProvider));
        this.settingPreferencesProvider = DoubleCheck.provider(new ApplicationModule_ProvideSettingPreferencesFactory(builder.applicationModule, this.contextProvider));
        // ResourceHelper reads three separate preference stores plus context. It is later shared
        // by the HTTP client, the resources check-in, lock-screen config, fingerprint UI builder
        // and every activity and fragment injector.
        this.resourceHelperProvider = DoubleCheck.provider(new ResourceHelper_Factory(this.contextProvider, this.resourcePreferencesProvider, this.featurePreferencesProvider, this.settingPreferencesProvider));
        // One OkHttpClient combining interceptor, proxy and ResourceHelper. Retrofit, the Picasso
        // request handler and getOkHttpClient() all reach this same client.
        this.httpClientProvider = DoubleCheck.provider(new DataModule_ProvideHttpClientFactory(builder.dataModule, this.headersInterceptorProvider, this.proxyProvider, this.resourceHelperProvider));
        // Retrofit over the shared client and the shared Moshi; JsonHelper, LegacyResponseParser
        // and SecureCache use that same Moshi.
        this.retrofitProvider = DoubleCheck.provider(new DataModule_ProvideRetrofitFactory(builder.dataModule, this.httpClientProvider, this.moshiProvider));
        this.mockModeProvider = DoubleCheck.provider(new DataModule_ProvideMockModeFactory(builder.dataModule, this.sharedPreferencesProvider));
        // NetworkBehavior comes from the default preferences. It is memoized, so the instance
        // returned by networkBehavior() is the one this MockRetrofit factory is given.
        this.networkBehaviorProvider = DoubleCheck.provider(new ApiModule_ProvideNetworkBehaviorFactory(builder.apiModule, this.sharedPreferencesProvider));
        this.mockRetrofitProvider = DoubleCheck.provider(new ApiModule_ProvideMockRetrofitFactory(builder.apiModule, this.retrofitProvider, this.networkBehaviorProvider));
        // noOp() means MockMellerexService gets no field injection; it receives only its
        // constructor arguments: mock Retrofit, real Retrofit and default preferences.
        this.mockMellerexServiceProvider = DoubleCheck.provider(new MockMellerexService_Factory(MembersInjectors.<MockMellerexService>noOp(), this.mockRetrofitProvider, this.retrofitProvider, this.sharedPreferencesProvider));
        // ApiModule receives the real Retrofit, the mock-mode flag and the mock service provider.
        // Whichever service the module returns on the first get() is kept for every later caller.
        this.mellerexServiceProvider = DoubleCheck.provider(new ApiModule_ProvideMellerexServiceFactory(builder.apiModule, this.retrofitProvider, this.mockModeProvider, this.mockMellerexServiceProvider));
        // UserAuthentication is derived from the application model, not from preferences directly.
        // The session factory, check-in, shortcut utils, preferred-merchant lookup, lock-screen
        // handler and application injector share it.
        this.authenticationDataProvider = DoubleCheck.provider(new ApplicationModule_AuthenticationDataFactory(builder.applicationModule, this.applicationModelProvider));
        this.firebaseAnalyticsProvider = DoubleCheck.provider(new AnalyticsModule_ProvideFirebaseAnalyticsFactory(builder.analyticsModule, this.contextProvider));
        // Tracker wraps the memoized FirebaseAnalytics. Session authentication, error reporting,
        // fingerprint helper, timing analytics, lifecycle handling and two activity injectors
        // share it.
        this.trackerProvider = DoubleCheck.provider(new AnalyticsModule_ProvideTrackerFactory(builder.analyticsModule, this.firebaseAnalyticsProvider));
        // The session factory combines the chosen service with authentication data and tracking.
        // The API call transformer and the blocking session retriever both receive this same
        // memoized factory.
        this.authenticateSessionFactoryProvider = DoubleCheck.provider(new AuthenticateSessionFactory_Factory(this.mellerexServiceProvider, this.authenticationDataProvider, this.trackerProvider));
        this.errorReporterProvider = DoubleCheck.provider(new ErrorReporter_Factory(this.trackerProvider));
        this.connectivityHelperProvider = DoubleCheck.provider(new ApplicationModule_ProvideConnectivityHelperFactory(builder.applicationModule, this.contextProvider));
        this.jsonHelperProvider = DoubleCheck.provider(new JsonHelper_Factory(this.moshiProvider));
        // The error parser works through JsonHelper, so API error bodies are read with the shared
        // Moshi.
        this.errorResponseParserProvider = DoubleCheck.provider(new DataModule_ErrorResponseParserFactory(builder.dataModule, this.jsonHelperProvider));
        // ApiCallTransformer combines session authentication, error reporting, connectivity checks
        // and error parsing. Registration hint, blocking session retriever, check-in, resources,
        // and preferred-merchant API data sources all receive this one instance.
        this.apiCallTransformerProvider = DoubleCheck.provider(new ApiCallTransformer_Factory(this.authenticateSessionFactoryProvider, this.errorReporterProvider, this.connectivityHelperProvider, this.errorResponseParserProvider));
        this.picassoRequestHandlerFactory = new MultiformatPicassoRequestHandler_Factory(MembersInjectors.<MultiformatPicassoRequestHandler>noOp(), this.httpClientProvider, this.moshiProvider);
        // Picasso is memoized while its request handler factory is not. Any handler obtained while
        // the module builds Picasso becomes part of that single Picasso, which is also given to
        // shortcut utils and every activity injector.
        this.picassoProvider = DoubleCheck.provider(new DataModule_ProvidePicassoFactory(builder.dataModule, this.contextProvider, this.picassoRequestHandlerFactory));
        this.appModelEventBusProvider = DoubleCheck.provider(new ApplicationModule_ProvideAppModelEventBusFactory(builder.applicationModule, this.applicationModelProvider));
        // Base64-encoded view over the default preferences, shared by the encrypted storage
        // manager factory and the salt storage factory.
        this.base64EncodedPreferencesProvider = DoubleCheck.provider(new Base64EncodedPreferences_Factory(this.sharedPreferencesProvider));
        this.cipherFactory = new FingerprintModule_ProvideCipherFactory(builder.fingerprintModule);
        this.storageManagerFactory = new EncryptedStorageManager_Factory(this.base64EncodedPreferencesProvider, this.cipherFactory);
        this.fingerprintManagerProvider = DoubleCheck.provider(new FingerprintModule_ProvideFingerprintManagerFactory(builder.fingerprintModule, this.contextProvider));
        // Fingerprint configuration depends only on the FingerprintManagerCompat built from
        // context.
        this.fingerprintConfigurationProvider = DoubleCheck.provider(new FingerprintConfiguration_Factory(this.fingerprintManagerProvider));
        this.keyguardManagerProvider = DoubleCheck.provider(new FingerprintModule_ProvideKeyguardManagerFactory(builder.fingerprintModule, this.contextProvider));
        this.keystoreProvider = DoubleCheck.provider(new FingerprintModule_ProvideKeystoreFactory(builder.fingerprintModule));
        this.keyGeneratorProvider = DoubleCheck.provider(new FingerprintModule_ProvideKeyGeneratorFactory(builder.fingerprintModule));
        // FingerprintHelper joins the unscoped storage manager factory with keyguard, keystore,
        // key generator and tracker. It is memoized, and the crypto object, lifecycle handler and
        // fingerprintHelper() all use this one helper.
        this.fingerprintHelperProvider = DoubleCheck.provider(new FingerprintHelper_Factory(this.storageManagerFactory, this.fingerprintConfigurationProvider, this.keyguardManagerProvider, this.keystoreProvider, this.keyGeneratorProvider, this.trackerProvider));
        // The CryptoObject is memoized. The helper is asked for it once, and that same object goes
        // to cryptoObject() and to every FingerprintUiHelper builder.
        this.cryptoObjectProvider = DoubleCheck.provider(new FingerprintModule_ProvideCryptoObjectFactory(builder.fingerprintModule, this.fingerprintHelperProvider));
        this.preferenceManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvidePreferenceManagerFactory(builder.applicationModule, this.contextProvider));
        // Prompt preferences sit on the default SharedPreferences; the fragment injector and
        // fingerprintPromptPreferences() share the instance.
        this.fingerprintPromptPreferencesProvider = DoubleCheck.provider(new FingerprintPromptPreferences_Factory(this.sharedPreferencesProvider));
        // Unscoped: each get() calls UiModule again, so activities do not share a container
        // through this component.
        this.activityContainerFactory = new UiModule_ProvideActivityContainerFactory(builder.uiModule);
        // Unscoped factory: registrationHint() returns a new RegistrationHint on every call.
        this.registrationHintFactory = new RegistrationHint_Factory(MembersInjectors.<RegistrationHint>noOp(), this.mellerexServiceProvider, this.apiCallTransformerProvider, this.applicationModelProvider);
        // The legacy parser shares Moshi and ErrorReporter with the rest of the networking graph.
        this.legacyResponseParserProvider = DoubleCheck.provider(new LegacyResponseParser_Factory(this.moshiProvider, this.errorReporterProvider));
        this.passcodeUtilsProvider = DoubleCheck.provider(new PPPasscodeUtils_Factory(this.applicationModelProvider));
        this.prefetchServiceUtilProvider = DoubleCheck.provider(new PrefetchServiceUtil_Factory(this.contextProvider, this.applicationModelProvider));
        // Uses the same memoized session factory and call transformer as the API interactors, so
        // blocking and asynchronous session paths share their state.
        this.blockingSessionRetrieverProvider = DoubleCheck.provider(new BlockingSessionRetriever_Factory(this.authenticateSessionFactoryProvider, this.apiCallTransformerProvider));
        // Shortcut utils combine the event bus, Picasso, application model and authentication
        // data; all four are memoized instances shared with other consumers.
        this.shortcutUtilsProvider = DoubleCheck.provider(new ShortcutUtils_Factory(this.contextProvider, this.appModelEventBusProvider, this.picassoProvider, this.applicationModelProvider, this.authenticationDataProvider));
        this.internalFileDirProvider = DoubleCheck.provider(new DataModule_ProvideInternalFileDirFactory(builder.dataModule, this.contextProvider));
        // The resources cache file is derived from the internal file directory; check-in with
        // resources and cacheDir() both read this one File.
        this.resourcesCacheFileProvider = DoubleCheck.provider(new ResourcesModule_ProvideResourcesCacheFileFactory(builder.resourcesModule, this.internalFileDirProvider));
        this.saltStorageFactory = new SecureCache_SaltStorage_Factory(this.base64EncodedPreferencesProvider);
        // SecureCache holds the storage manager and salt storage factories instead of instances,
        // so it may obtain new ones when it calls get(). The cache object itself is memoized.
        this.secureCacheProvider = DoubleCheck.provider(new SecureCache_Factory(this.moshiProvider, this.storageManagerFactory, this.saltStorageFactory));
        // The upgrade flag is computed from the application model on first get() and then fixed
        // for the life of this component.
        this.appWasUpgradedProvider = DoubleCheck.provider(new ApplicationModule_ProvideAppWasUpgradedFactory(builder.applicationModule, this.applicationModelProvider));
        this.checkinFactory = new Checkin_Factory(MembersInjectors.<Checkin>noOp(), this.mellerexServiceProvider, this.apiCallTransformerProvider, this.authenticationDataProvider);
        this.getResourcesFactoryFactory = new GetResourcesFactory_Factory(this.mellerexServiceProvider, this.apiCallTransformerProvider);
        // Built from unscoped check-in and resources factories plus memoized cache file, JSON and
        // resource helpers; each get() yields a new CheckinWithResources.
        this.checkinWithResourcesFactory = new CheckinWithResources_Factory(this.resourcesCacheFileProvider, this.jsonHelperProvider, this.resourceHelperProvider, this.checkinFactory, this.getResourcesFactoryFactory);
        // CheckinUtil is memoized but receives the unscoped factory, so it can build a new
        // CheckinWithResources whenever it calls get().
        this.checkinUtilProvider = DoubleCheck.provider(new CheckinUtil_Factory(this.contextProvider, this.checkinWithResourcesFactory));
        // Lock-screen config reads the memoized mock-mode flag, so it sees the same mode as the
        // service selection.
        this.lockScreenConfigProvider = DoubleCheck.provider(new LockScreenConfig_Factory(this.mockModeProvider, this.sharedPreferencesProvider, this.resourceHelperProvider));
        this.timingAnalyticsFactory = new TimingAnalytics_Factory(this.trackerProvider);
        // The memoized GoalTimeTracker holds the unscoped TimingAnalytics factory. The lifecycle
        // handler, application injector and goalTimeTracker() share this tracker.
        this.goalTimeTrackerProvider = DoubleCheck.provider(new GoalTimeTracker_Factory(this.timingAnalyticsFactory));
        this.preferredMerchantApiDataSourceFactoryFactory = new PreferredMerchantApiDataSourceFactory_Factory(this.mellerexServiceProvider, this.apiCallTransformerProvider);
        this.locationRetrieverFactory = new LocationRetriever_Factory(this.appModelEventBusProvider);
        // The API data source and location retriever factories are unscoped. The cache is the
        // single memoized SecureCache, shared with secureCache().
        this.preferredMerchantDataSourceProvider = DoubleCheck.provider(new PreferredMerchantDataSource_Factory(this.preferredMerchantApiDataSourceFactoryFactory, this.locationRetrieverFactory, this.secureCacheProvider));
        // Preferred-merchant lookup joins the data source with the event bus and authentication
        // data; the location retriever factory given to the data source also uses that event bus.
        this.getPreferredMerchantProvider = DoubleCheck.provider(new GetPreferredMerchant_Factory(this.preferredMerchantDataSourceProvider, this.appModelEventBusProvider, this.authenticationDataProvider));
        this.lockScreenLifecycleHandlerProvider = DoubleCheck.provider(new LockScreenLifecycleHandler_Factory(this.authenticationDataProvider, this.lockScreenConfigProvider));
        // The lifecycle handler combines tracking, fingerprint helper, lock-screen handling and
        // goal timing, so building it builds those chains on first get().
        this.lifecycleHandlerProvider = DoubleCheck.provider(new PPLifecycleHandler_Factory(this.trackerProvider, this.fingerprintHelperProvider, this.lockScreenLifecycleHandlerProvider, this.goalTimeTrackerProvider));
        this.assetManagerProvider = DoubleCheck.provider(new ApplicationModule_ProvideAssetManagerFactory(builder.applicationModule, this.contextProvider));
        // The typeface cache reads assets through the memoized AssetManager from context.
        this.typefaceCacheProvider = DoubleCheck.provider(new TypefaceCache_Factory(this.assetManagerProvider));
        // Collects nine providers for PPApplication's injectable fields, including the lifecycle
        // handler and the mock-mode flag.
        this.applicationMembersInjector = new PPApplication_MembersInjector(this.applicationModelProvider, this.authenticationDataProvider, this.shortcutUtilsProvider, this.proxyProvider, this.trackerProvider, this.lifecycleHandlerProvider, this.mockModeProvider, this.typefaceCacheProvider, this.goalTimeTrackerProvider);
        // The four activity injectors share the unscoped container factory and the memoized model,
        // Picasso and ResourceHelper; two of them also take the Tracker.
        this.appCompatActivityMembersInjector = new PPAppCompatActivity_MembersInjector(this.activityContainerFactory, this.applicationModelProvider, this.picassoProvider, this.resourceHelperProvider);
        this.activateFragmentActivityMembersInjector = new PPActivateFragmentActivity_MembersInjector(this.activityContainerFactory, this.applicationModelProvider, this.picassoProvider, this.resourceHelperProvider, this.trackerProvider);
        this.recurringPaymentDetailsActivityMembersInjector = new PPRecurringPaymentDetailsActivity_MembersInjector(this.activityContainerFactory, this.applicationModelProvider, this.picassoProvider, this.resourceHelperProvider);
        this.paymentCCBaseActivityMembersInjector = new PPPaymentCCBaseActivity_MembersInjector(this.activityContainerFactory, this.applicationModelProvider, this.picassoProvider, this.resourceHelperProvider, this.trackerProvider);
        // Unscoped builder factory over the memoized FingerprintManagerCompat, CryptoObject and
        // ResourceHelper; each get() yields a new builder around the same crypto object.
        this.fingerprintUiHelperBuilderFactory = new FingerprintUiHelper_FingerprintUiHelperBuilder_Factory(this.fingerprintManagerProvider, this.cryptoObjectProvider, this.resourceHelperProvider);
        // The fragment injector receives the builder factory, not a builder, so each injection can
        // obtain a fresh FingerprintUiHelper builder.
        this.fingerprintDialogFragmentMembersInjector = new FingerprintAuthenticationDialogFragment_MembersInjector(this.appModelEventBusProvider, this.fingerprintPromptPreferencesProvider, this.fingerprintUiHelperBuilderFactory, this.resourceHelperProvider);
    }

    /**
     * Unboxes the memoized Boolean; a null from ApplicationModule would make booleanValue() throw
     * NullPointerException.
     */
    @Override
    public final boolean enabledFlag() {
        // The app-was-upgraded flag. Unboxes the memoized value, so every call returns the result computed on the first call.
        return this.appWasUpgradedProvider.get().booleanValue();
    }

    /**
     * Returns the same memoized mock service that ApiModule was offered when choosing the service.
     */
    @Override
    public final MockMellerexService mockMellerexService() {
        return this.mockMellerexServiceProvider.get();
    }

    @Override
    public final void injectActivity(PPAppCompatActivity ppAppCompatActivity) {
        // Fills a base activity's fields from the injector's providers; each call gets the shared
        // model, Picasso and ResourceHelper and a container from the unscoped factory.
        this.appCompatActivityMembersInjector.injectMembers(ppAppCompatActivity);
    }

    @Override
    public final JDDActivityContainer jddActivityContainer() {
        // Calls UiModule anew on each call, so two calls can return different containers.
        return (JDDActivityContainer) this.activityContainerFactory.get();
    }

    @Override
    public final FingerprintPromptPreferences fingerprintPromptPreferences() {
        return this.fingerprintPromptPreferencesProvider.get();
    }

    @Override
    public final MellerexService mellerexService() {
        return this.mellerexServiceProvider.get();
    }

    /**
     * getPicasso() and picasso() read the same memoized provider and return the identical Picasso
     * instance.
     */
    @Override
    public final Picasso getPicasso() {
        return this.picassoProvider.get();
    }

    @Override
    public final Picasso picasso() {
        return this.picassoProvider.get();
    }

    /**
     * The retriever shares its session factory and call transformer with all API interactors.
     */
    @Override
    public final BlockingSessionRetriever getBlockingSessionRetriever() {
        return this.blockingSessionRetrieverProvider.get();
    }

    /**
     * Returns the same cache the preferred-merchant data source holds; SecureCache holds storage
     * factories, not storage instances.
     */
    @Override
    public final SecureCache secureCache() {
        return this.secureCacheProvider.get();
    }

    @Override
    public final PPPasscodeUtils ppPasscodeUtils() {
        return this.passcodeUtilsProvider.get();
    }

    /**
     * The same client Retrofit and the Picasso request handler factory were built with, including
     * the headers interceptor and proxy.
     */
    @Override
    public final OkHttpClient getOkHttpClient() {
        return this.httpClientProvider.get();
    }

    /**
     * The JsonHelper also used by the error response parser and the resources check-in.
     */
    @Override
    public final JsonHelper jsonHelper() {
        return this.jsonHelperProvider.get();
    }

    @Override
    public final Tracker tracker() {
        // Returns the one Tracker that every tracking consumer in this graph shares.
        return this.trackerProvider.get();
    }

    @Override
    public final PreferenceManager preferenceManager() {
        return this.preferenceManagerProvider.get();
    }

    @Override
    public final UserAuthentication userAuthentication() {
        // Returns the authentication data derived from the application model; it is the same
        // object used by session authentication and lock-screen handling.
        return this.authenticationDataProvider.get();
    }

    @Override
    public final Context context() {
        return this.contextProvider.get();
    }

    @Override
    public final LegacyResponseParser getLegacyResponseParser() {
        return this.legacyResponseParserProvider.get();
    }

    @Override
    public final CheckinUtil checkinUtil() {
        // Memoized CheckinUtil; repeated calls return the same utility, though it builds check-in
        // work through an unscoped factory.
        return this.checkinUtilProvider.get();
    }

    @Override
    public final FingerprintManagerCompat fingerprintManagerCompat() {
        return this.fingerprintManagerProvider.get();
    }

    @Override
    public final ApiCallTransformer apiCallTransformer() {
        // The same transformer instance wired into every API interactor in the constructor.
        return this.apiCallTransformerProvider.get();
    }

    @Override
    public final RegistrationHint registrationHint() {
        return (RegistrationHint) this.registrationHintFactory.get();
    }

    @Override
    public final void injectPaymentCCBaseActivity(PPPaymentCCBaseActivity ppPaymentCCBaseActivity) {
        // Same pattern as injectActivity, with the Tracker as an extra dependency for this
        // activity type.
        this.paymentCCBaseActivityMembersInjector.injectMembers(ppPaymentCCBaseActivity);
    }

    @Override
    public final GoalTimeTracker goalTimeTracker() {
        return this.goalTimeTrackerProvider.get();
    }

    /**
     * Returns the resources cache File from ResourcesModule, derived from the internal file
     * directory, not a separately created directory.
     */
    @Override
    public final File cacheDir() {
        return this.resourcesCacheFileProvider.get();
    }

    @Override
    public final FingerprintManagerCompat.CryptoObject cryptoObject() {
        // Always the CryptoObject taken from FingerprintHelper on first use, the same one handed
        // to FingerprintUiHelper builders.
        return this.cryptoObjectProvider.get();
    }

    @Override
    public final void injectFingerprintDialogFragment(FingerprintAuthenticationDialogFragment fingerprintAuthenticationDialogFragment) {
        // Injects the event bus, prompt preferences, ResourceHelper and the unscoped UI helper
        // builder factory into the fragment.
        this.fingerprintDialogFragmentMembersInjector.injectMembers(fingerprintAuthenticationDialogFragment);
    }

    @Override
    public final ErrorReporter getErrorReporter() {
        return this.errorReporterProvider.get();
    }

    @Override
    public final NetworkBehavior networkBehavior() {
        // The memoized behavior given to the MockRetrofit factory; whether mock calls observe
        // changes depends on how ApiModule uses it.
        return this.networkBehaviorProvider.get();
    }

    @Override
    public final Resources resources() {
        return this.resourcesProvider.get();
    }

    @Override
    public final GetPreferredMerchant getPreferredMerchant() {
        // Memoized interactor built on the data source, event bus and authentication data.
        return this.getPreferredMerchantProvider.get();
    }

    @Override
    public final FingerprintHelper fingerprintHelper() {
        // Returns the shared helper that the lifecycle handler and CryptoObject were built from.
        return this.fingerprintHelperProvider.get();
    }

    @Override
    public final void injectActivateFragmentActivity(PPActivateFragmentActivity ppActivateFragmentActivity) {
        // Same injection as the base activities plus the Tracker.
        this.activateFragmentActivityMembersInjector.injectMembers(ppActivateFragmentActivity);
    }

    @Override
    public final AppModelEventBus appModelEventBus() {
        return this.appModelEventBusProvider.get();
    }

    @Override
    public final ResourceHelper resourceHelper() {
        return this.resourceHelperProvider.get();
    }

    @Override
    public final PPApplicationModel applicationModel() {
        // Returns the one application model every model-dependent provider received.
        return this.applicationModelProvider.get();
    }

    @Override
    public final SharedPreferences sharedPreferences() {
        // The default preferences only; the resource, feature and setting stores have no accessor
        // here and reach callers only through ResourceHelper.
        return this.sharedPreferencesProvider.get();
    }

    @Override
    public final PrefetchServiceUtil prefetchServiceUtil() {
        return this.prefetchServiceUtilProvider.get();
    }

    @Override
    public final void injectRecurringPaymentDetailsActivity(PPRecurringPaymentDetailsActivity ppRecurringPaymentDetailsActivity) {
        // Same injection set as injectActivity, applied to the recurring-payment details activity.
        this.recurringPaymentDetailsActivityMembersInjector.injectMembers(ppRecurringPaymentDetailsActivity);
    }

    @Override
    public final ShortcutUtils shortcutUtils() {
        // Returns the memoized ShortcutUtils also injected into PPApplication.
        return this.shortcutUtilsProvider.get();
    }

    /**
     * Plain holder of the seven modules the constructor reads. No field has a default value, so an
     * unset module stays null and is passed as null into every factory that takes it.
     */
    public static final class Builder {
        /**
         * Used by the largest number of factories: context, preferences, application model,
         * authentication, event bus, connectivity, upgrade flag, preference manager and asset
         * manager.
         */
        public ApplicationModule applicationModule;
        /**
         * Supplies Moshi, proxy, HTTP client, Retrofit, mock-mode flag, Picasso, internal file
         * directory and the error parser.
         */
        public DataModule dataModule;
        /**
         * Supplies network behavior, MockRetrofit and the final service selection.
         */
        public ApiModule apiModule;
        public AnalyticsModule analyticsModule;
        /**
         * Supplies cipher, fingerprint manager, keyguard, keystore, key generator and
         * CryptoObject.
         */
        public FingerprintModule fingerprintModule;
        public UiModule uiModule;
        /**
         * Supplies only the resources cache file, derived from DataModule's internal file
         * directory.
         */
        public ResourcesModule resourcesModule;
    }
}

/*
 * Builds and runs the developer screen for switching mock behaviour. onCreatePreferences inflates
 * the XML categories into the "PPSP" preferences file. onActivityCreated then injects dependencies
 * and adds rows in code: lock screen actions, a bill screen launcher, a selector for each mock
 * response and the network behaviour lists. Clicks and changes go through
 * MockSettingsActionListener, MockPreferenceListener and EnumPreferenceChangeListener, which
 * update the mock service, the network behaviour and other rows. While the fragment is started,
 * changes to the mock toggle, the proxy or the lock screen time-out restart the whole app process.
 */
package com.mellerex.android.pp.ui.mock;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceManager;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ComponentProvider;
import com.mellerex.android.pp.data.mock.MockAuthenticateResponse;
import com.mellerex.android.pp.data.mock.MockAutopayResponse;
import com.mellerex.android.pp.data.mock.MockBillResponse;
import com.mellerex.android.pp.data.mock.MockCheckinResponse;
import com.mellerex.android.pp.data.mock.MockDeviceUnlockResponse;
import com.mellerex.android.pp.data.mock.MockLogoutResponse;
import com.mellerex.android.pp.data.mock.MockMerchantResponse;
import com.mellerex.android.pp.data.mock.MockPayBillResponse;
import com.mellerex.android.pp.data.mock.MockPaymentMethodsResponse;
import com.mellerex.android.pp.data.mock.MockPreferredMerchantResponse;
import com.mellerex.android.pp.data.mock.MockMellerexService;
import com.mellerex.android.pp.data.mock.MockScheduleBillResponse;
import com.mellerex.android.pp.data.mock.MockTransactionsResponse;
import com.mellerex.android.pp.ui.EnumPreference;
import com.mellerex.android.pp.ui.ListPreference;

import java.util.Iterator;

import javax.inject.Inject;

import retrofit2.mock.NetworkBehavior;

import rx.functions.Action1;

/**
 * Display the options for developers to mock particular functionality in the app
 */
public class MockSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * These four fields are null until injectFragment runs in onActivityCreated.
     */
    @Inject public MockMellerexService mellerexService;
    @Inject public PPApplicationModel appModel;
    @Inject public SharedPreferences sharedPreferences;
    @Inject public NetworkBehavior networkBehavior;

    /**
     * Looked up by key in onCreatePreferences; each is cast straight to PreferenceCategory, so a
     * key missing from the XML surfaces as a NullPointerException when the field is first used.
     */
    public PreferenceCategory lockScreenCategory;
    public PreferenceCategory billsCategory;
    public PreferenceCategory responsesCategory;
    public PreferenceCategory networkCategory;

    /**
     * Bill-screen choices, built without a null entry and not persisted, so each visit starts at
     * the first constant.
     */
    public EnumPreference<MockPaymentMethodsResponse> billPaymentMethodPreference;
    public EnumPreference<MockMerchantResponse> billMerchantPreference;

    /**
     * Kept so a bill click can copy its choices into these response selectors.
     */
    public EnumPreference<MockPaymentMethodsResponse> responsePaymentMethodsPreference;
    public EnumPreference<MockMerchantResponse> responseMerchantPreference;
    public EnumPreference<MockBillResponse> responseBillPreference;


    @Override public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // inflate the preference screen from XML and attach it
        PreferenceManager manager = getPreferenceManager();
        // The file name is set before inflating so the XML preferences read and write that file.
        manager.setSharedPreferencesName("PPSP");
        addPreferencesFromResource(R.xml.mock_settings);

        lockScreenCategory = (PreferenceCategory) findPreference("mock_view_lock_screen");
        billsCategory = (PreferenceCategory) findPreference("mock_view_bills");
        responsesCategory = (PreferenceCategory) findPreference("mock_responses");
        networkCategory = (PreferenceCategory) findPreference("mock_network_behavior");

        // Only these two categories are made visible here.
        responsesCategory.setVisible(true);
        networkCategory.setVisible(true);
    }

    /**
     * Adds the preference first, attaching it to the hierarchy so the dependency key can be
     * resolved. From then on, its enabled state follows the mock_mode_toggle preference.
     */
    public static void addPreferenceToCategory(final Preference preference, final PreferenceCategory category) {
        category.addPreference(preference);
        preference.setDependency("mock_mode_toggle");
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come first: addEnumPreference reads mellerexService, and the listeners
        // later read appModel and networkBehavior.
        Object[] components = ComponentProvider.getComponents(getActivity());
        MockSettingsComponent mockComponentServices = (MockSettingsComponent) components[0];
        mockComponentServices.injectFragment(this);

        // lock screen
        {
            Preference preference = new Preference(getActivity(), null);
            preference.setTitle("Start lock screen");
            preference.setOnPreferenceClickListener(new MockSettingsActionListener(this, 0));
            preference.setPersistent(false);
            addPreferenceToCategory(preference, lockScreenCategory);

            // No select action is passed; a change to this value is handled in
            // onSharedPreferenceChanged, which restarts the app.
            addListPreference(lockScreenCategory, R.string.mock_settings_lock_screen_time_out, MockConfigurations.lockScreenTimeOut, null);
        }

        // bills user interface
        {
            // Keys are set so these rows can be found, but with persistence off no value is
            // written under them.
            billMerchantPreference = createEnumPreference(MockMerchantResponse.class, R.string.mock_settings_bill_merchant_title, false);
            billMerchantPreference.setKey("mock_bill_merchant_preference");
            billMerchantPreference.setValueIndex(0);

            billPaymentMethodPreference = createEnumPreference(MockPaymentMethodsResponse.class, R.string.mock_settings_bill_payment_method_title, false);
            billPaymentMethodPreference.setKey("mock_bill_payment_method_preference");
            billPaymentMethodPreference.setValueIndex(0);

            addPreferenceToCategory(billMerchantPreference, billsCategory);
            addPreferenceToCategory(billPaymentMethodPreference, billsCategory);

            // Adds one clickable row per mock bill, titled by its toString; a click launches the
            // bill screen for that bill.
            for (MockBillResponse bill : MockBillResponse.values()) {
                final String text = bill.toString();
                final Preference preference = new Preference(getActivity(), null);
                preference.setTitle(text);
                preference.setOnPreferenceClickListener(new MockPreferenceListener(this, bill));
                preference.setPersistent(false);
                addPreferenceToCategory(preference, billsCategory);
            }
        }

        // network responses
        {
            // Each call adds a selector that includes a "no selection" entry and starts from the
            // response the mock service currently has.
            addEnumPreference(R.string.mock_settings_response_checkin_title, MockCheckinResponse.class);
            addEnumPreference(R.string.mock_settings_response_preferred_merchant_title, MockPreferredMerchantResponse.class);
            addEnumPreference(R.string.mock_settings_response_authenticate_title, MockAuthenticateResponse.class);
            addEnumPreference(R.string.mock_settings_response_device_unlock_title, MockDeviceUnlockResponse.class);
            responsePaymentMethodsPreference =
                    addEnumPreference(R.string.mock_settings_bill_payment_method_title, MockPaymentMethodsResponse.class);
            responseMerchantPreference =
                    addEnumPreference(R.string.mock_settings_bill_merchant_title, MockMerchantResponse.class);
            responseBillPreference =
                    addEnumPreference(R.string.mock_settings_response_preferred_bill_title, MockBillResponse.class);
            addEnumPreference(R.string.mock_settings_response_pay_bill_title, MockPayBillResponse.class);
            addEnumPreference(R.string.mock_settings_response_schedule_bill_title, MockScheduleBillResponse.class);
            addEnumPreference(R.string.mock_settings_response_autopay_title, MockAutopayResponse.class);
            addEnumPreference(R.string.mock_settings_response_logout_title, MockLogoutResponse.class);
            addEnumPreference(R.string.mock_settings_response_transactions_title, MockTransactionsResponse.class);
            {
                Preference resetListPreferences = new Preference(getActivity(), null);
                resetListPreferences.setTitle(R.string.mock_settings_response_reset_title);
                resetListPreferences.setVisible(true);
                // Mode 4 falls to the reset branch of MockSettingsActionListener.
                resetListPreferences.setOnPreferenceClickListener(new MockSettingsActionListener(this, 4));
                addPreferenceToCategory(resetListPreferences, responsesCategory);
            }
        }

        // network behavior
        {
            // Modes 1, 2 and 3 route each parsed value to the failure, variance and delay setters
            // of the injected NetworkBehavior.
            addListPreferenceAndRefresh(networkCategory, R.string.mock_settings_response_failure_title, MockNetworkBehavior.failurePercent,
                    new MockSettingsActionListener(this, 1));
            addListPreferenceAndRefresh(networkCategory, R.string.mock_settings_response_variance_title, MockNetworkBehavior.variancePercent,
                    new MockSettingsActionListener(this, 2));
            addListPreferenceAndRefresh(networkCategory, R.string.mock_settings_response_delay_title, MockNetworkBehavior.delay,
                    new MockSettingsActionListener(this, 3));
        }

        // The proxy row shows the saved address, or no summary when none is stored.
        Preference proxyPreference = findPreference("mock_proxy");
        proxyPreference.setSummary(sharedPreferences.getString("mock_proxy", null));
    }

    /**
     * Same as addListPreference, and also marks the new row visible.
     */
    public final <T> Preference addListPreferenceAndRefresh(final PreferenceCategory category, @StringRes final int title,
                                               final ListPreference<T> listPreference, @Nullable final Action1<T> onSelectAction) {
        Preference preference = addListPreference(category, title, listPreference, onSelectAction);

        preference.setVisible(true);
        return preference;
    }

    /**
     * Builds a persisted list row whose stored value is its label, saved under listPreference.key.
     * The entries and entry values are the same labels, and the "%s" summary shows the current
     * one. Changes go through MockPreferenceListener, which parses the label and passes the value
     * to onSelectAction when one is given.
     */
    public final <T> Preference addListPreference(final PreferenceCategory category, @StringRes final int title,
                                 final ListPreference<T> listPreference, @Nullable final Action1<T> onSelectAction) {

        final androidx.preference.ListPreference preference = new androidx.preference.ListPreference(getActivity(), null);
        preference.setKey(listPreference.key);
        preference.setSummary("%s");
        preference.setTitle(title);
        preference.setDialogTitle(title);
        preference.setEntries(listPreference.labels);
        preference.setEntryValues(listPreference.labels);
        preference.setDefaultValue(listPreference.defaultLabel);
        preference.setOnPreferenceChangeListener(new MockPreferenceListener(onSelectAction, listPreference));
        addPreferenceToCategory(preference, category);

        return preference;
    }

    /**
     * Builds a selector that allows null and is keyed by the enum's canonical name, which is the
     * key its change listener writes. Its starting position is shifted by one for the null entry.
     * For example, a selected constant with ordinal 1 starts at index 2, and no selection starts
     * at index 0.
     */
    public final <T extends Enum<T>> EnumPreference<T> addEnumPreference(@StringRes final int title,
                                                            final Class<T> constantsClass) {

        EnumPreference<T> preference = createEnumPreference(constantsClass, title, true);
        preference.setKey(constantsClass.getCanonicalName());
        preference.setVisible(true);
        preference.setOnPreferenceChangeListener(new EnumPreferenceChangeListener(this, constantsClass, preference));

        Enum selectedResponse = mellerexService.getSelectedResponse(constantsClass);
        preference.setValueIndex(selectedResponse == null ? 0 : selectedResponse.ordinal() + 1);
        addPreferenceToCategory(preference, responsesCategory);
        return preference;
    }

    /**
     * Rows are not persisted by the preference itself; for response selectors,
     * EnumPreferenceChangeListener stores the choice instead.
     */
    public final <T extends Enum<T>> EnumPreference<T> createEnumPreference(final Class<T> constantsClass,
                                                               @StringRes final int title,
                                                               final boolean allowNull) {
        EnumPreference<T> preference = new EnumPreference<>(getActivity(), constantsClass, allowNull);
        preference.setPersistent(false);
        preference.setSummary("%s");
        preference.setTitle(title);
        preference.setDialogTitle(title);
        return preference;
    }

    /**
     * Puts every ListPreference row in the responses category back to index 0, which for the
     * null-allowing selectors is the "no selection" entry. Rows that are not ListPreferences, such
     * as the reset row, are skipped.
     */
    public final void resetListPreferences() {
        for (int i = 0; i < responsesCategory.getPreferenceCount(); ++i) {
            Preference preference = responsesCategory.getPreference(i);
            if (preference instanceof androidx.preference.ListPreference) {
                ((androidx.preference.ListPreference) preference).setValueIndex(0);
            }
        }
    }

    @Override public final void onResume() {
        super.onResume();
    }

    @Override public final void onStart() {
        super.onStart();
        // Listening only between onStart and onStop means a change made while the screen is not
        // started triggers no restart.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override public final void onStop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    /**
     * Runs for every change in the injected SharedPreferences; only the three keys below cause a
     * restart.
     */
    @Override public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("mock_proxy")) {
            // The proxy value is read and written back with commit, so it is on disk before the
            // restart below.
            final String ip = sharedPreferences.getString(key, null);
            sharedPreferences
                    .edit()
                    .putString("mock_proxy", ip)
                    .commit();
        }
        if (key.equals("mock_mode_toggle")
                || key.equals("mock_proxy")
                || key.equals(MockConfigurations.lockScreenTimeOut.key)) {
            // relaunch app
            Activity activity = getActivity();
            Intent launchIntent = new Intent("android.intent.action.MAIN", null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent.addCategory("android.intent.category.DEFAULT");
            String packageName = activity.getPackageName();
            // Asks for all activities that answer MAIN with the DEFAULT category and keeps the
            // first one in this package.
            Iterator<ResolveInfo> iterator = activity.getPackageManager().queryIntentActivities(launchIntent, 0).iterator();
            ActivityInfo activityInfo;
            // find the default launch activity of this package
            do {
                if (!iterator.hasNext()) {
                    // Reached when no matching activity belongs to this package; the restart
                    // cannot pick a target.
                    throw new IllegalStateException("Unable to determine default activity for " + packageName
                            + ". Does an activity specify the DEFAULT category in its intent filter?");
                }
                activityInfo = iterator.next().activityInfo;
            } while (!activityInfo.packageName.equals(packageName));
            launchIntent.setComponent(new ComponentName(packageName, activityInfo.name));
            // The preference screen applies its changes (written to disk later): commit writes them
            // now, before the process exits below.
            sharedPreferences.edit().commit();
            // ProcessPhoenix receives the launch intent in the extras its own version reads.
            ProcessPhoenix.triggerRebirth(activity, launchIntent);
            activity.finish();
            // Ends the current process right away, so nothing after this line runs;
            // ProcessPhoenix's launch intent brings the app back up.
            Runtime.getRuntime().exit(0);
        }
    }
}

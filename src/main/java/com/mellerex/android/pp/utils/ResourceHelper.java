/*
 * Resolves display strings, integer settings and feature flags in three layers: an in-memory
 * override map, then a SharedPreferences store, then a default taken from the resource or setting
 * itself. Text templates are filled by literal replacement of $…$ placeholders and then passed to
 * MarkdownFormatter. Several public methods only delegate to another one, so behaviour lives in
 * getResourceString, paymentConfirmTitle, paymentConfirmDescription, formatWithMerchantName,
 * getIntSetting and isFeatureEnabled.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.style.CharacterStyle;

import androidx.annotation.StringRes;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.qualifiers.AppSettingPreferences;
import com.mellerex.android.pp.core.dagger.qualifiers.FeaturePreferences;
import com.mellerex.android.pp.core.dagger.qualifiers.ResourcePreferences;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Func0;

/**
 * Helper class for anything relating to resources and features.
 */
@Singleton
public class ResourceHelper {

    public final Context context;
    public final SharedPreferences resourcePreferences;
    public final SharedPreferences featurePreferences;
    public final SharedPreferences appSettingPreferences;
    /**
     * The override maps are keyed by the getKey() value of the resource, setting or feature, and
     * are read before any preference store. This class never clears them, so an entry stays in
     * force until other code removes it.
     */
    public final HashMap<String, String> stringOverrides;
    public final HashMap<String, String> settingOverrides;
    public final HashMap<String, Boolean> featureOverrides;

    /**
     * When true, every feature without an override reads as enabled, whatever featurePreferences
     * holds.
     */
    public boolean allFeaturesEnabled = false;


    @Inject
    public ResourceHelper(Context context,
                          @ResourcePreferences SharedPreferences resourcePreferences,
                          @FeaturePreferences SharedPreferences featurePreferences,
                          @AppSettingPreferences SharedPreferences appSettingPreferences) {
        this.context = context;
        this.resourcePreferences = resourcePreferences;
        this.featurePreferences = featurePreferences;
        this.appSettingPreferences = appSettingPreferences;
        stringOverrides = new HashMap<String, String>();
        settingOverrides = new HashMap<String, String>();
        featureOverrides = new HashMap<String, Boolean>();
    }

    /**
     * Lowercases the label with Locale.US, so the result does not depend on the device locale,
     * then replaces every occurrence of the noun placeholder. For example, label "Bill" turns
     * "Confirm $Merchant.PaymentLabel.Noun$" into "Confirm bill". A null label throws
     * NullPointerException.
     */
    public CharSequence paymentConfirmTitle(String merchantPaymentLabel) {
        String result = getResourceString(AppResources.PAYMENT_CONFIRM_TITLE_FORMAT)
                .replace("$Merchant.PaymentLabel.Noun$", merchantPaymentLabel.toLowerCase(Locale.US));

        return MarkdownFormatter.format(result);
    }

    public CharSequence paymentConfirmDescription(String merchantPaymentLabel,
                                                  String formattedPaymentAmount,
                                                  String formattedMerchantName,
                                                  Func0<? extends CharacterStyle> boldSpanSupplier) {
        // String.replace swaps every literal occurrence, and each replacement works on the output
        // of the one before it. A null amount or merchant name throws NullPointerException.
        String result = getResourceString(AppResources.PAYMENT_CONFIRM_DESCRIPTION_FORMAT)
                .replace("$Merchant.PaymentLabel.Noun$", merchantPaymentLabel.toLowerCase(Locale.US))
                .replace("$Payment.Amount$", formattedPaymentAmount)
                .replace("$Merchant.Name$", formattedMerchantName);

        // Unlike the other templates, this one goes through formatWithSpan with the caller's span
        // supplier, for example BoldSpanSupplier.INSTANCE.
        return MarkdownFormatter.formatWithSpan(result, boldSpanSupplier);
    }


    public CharSequence formatWithMerchantName(AppResources resource,
                                                String formattedMerchantName) {
        String result = getResourceString(resource)
                .replace("$Merchant.Name$", formattedMerchantName);

        return MarkdownFormatter.format(result);
    }


    /**
     * Gets the string resource, using the resource preferences
     * If resource preferences do not contain the resource, the fallback is used
     */
    public String getResourceString(AppResources res) {
        String key = res.getKey();
        // overridden string resources have top priority
        if (stringOverrides.containsKey(key)) return stringOverrides.get(key);

        // The resource's own string is used only when the preference key is absent.
        // res.getString(context) is still evaluated on every call, because Java evaluates the
        // default argument before getString runs.
        return resourcePreferences.getString(key, res.getString(context));
    }

    public String getAppResource(AppResources res) {
        return getResourceString(res);
    }

    public CharSequence getPaymentConfirmTitle(String merchantPaymentLabel) {
        return paymentConfirmTitle(merchantPaymentLabel);
    }

    public CharSequence getPaymentConfirmDescription(String merchantPaymentLabel,
                                                     String formattedPaymentAmount,
                                                     String formattedMerchantName,
                                                     Func0<? extends CharacterStyle> boldSpanSupplier) {
        return paymentConfirmDescription(merchantPaymentLabel, formattedPaymentAmount,
                formattedMerchantName, boldSpanSupplier);
    }

    /**
     * The resource with "$Merchant.Name$" replaced by the given name, markdown formatted.
     */
    public CharSequence formatAppResource(AppResources resource, String formattedMerchantName) {
        return formatWithMerchantName(resource, formattedMerchantName);
    }

    public CharSequence getFormattedResourceString(AppResources resource, String formattedMerchantName) {
        return formatWithMerchantName(resource, formattedMerchantName);
    }

    public int getIntSetting(AppSetting setting) {
        int result;
        String key = setting.getKey();
        if (settingOverrides.containsKey(key)) {
            // Overrides are stored as strings and parsed on each call. For example, "30" yields
            // 30, while a non-numeric value throws NumberFormatException.
            result = Integer.parseInt(settingOverrides.get(key));
        } else {
        // Same order as getResourceString: the stored preference first, then the setting's own
        // string as the default. Both are parsed the same way and fail the same way on non-numeric
        // text.
        result = Integer.parseInt(appSettingPreferences.getString(key, setting.getString(context)));
        }

        return result;
    }

    public String getFallbackString() {
        return getString(R.string.fallback_string);
    }

    /**
     * Get String using Context
     */
    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * Get String using Context
     */
    public String getFormattedString(@StringRes int resId, Object... formatArgs) {
        // Context.getString formats the localized string with String.format-style arguments. A
        // specifier with no matching argument makes the formatting throw.
        return context.getString(resId, formatArgs);
    }

    public boolean isFeatureEnabled(AppFeature feature) {
        String key = feature.getKey();
        // An override wins even over allFeaturesEnabled, so an override of false turns a feature
        // off while all are forced on. Without an override, a feature missing from
        // featurePreferences is off unless allFeaturesEnabled is set.
        if (featureOverrides.containsKey(key)) return featureOverrides.get(key);

        return allFeaturesEnabled || featurePreferences.getBoolean(feature.getKey(), false);
    }

    public boolean isFillFromRight() {
        return isFeatureEnabled(AppFeature.FILL_FROM_RIGHT);
    }
}

/*
 * Keeps one mock response choice in step with the user's selection on an enum preference. The
 * listener maps the chosen entry back to an enum constant, or to null for the "no selection"
 * entry. It then records that constant in the mock service's in-memory map, keyed by the enum
 * class, and also stores its name in the service's preferences under the class's canonical name.
 */
package com.mellerex.android.pp.ui.mock;

import androidx.preference.Preference;

import com.mellerex.android.pp.data.mock.MockMellerexService;
import com.mellerex.android.pp.ui.EnumPreference;

public final class EnumPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final MockSettingsFragment fragment;
    public final Class constantsClass;
    public final EnumPreference preference;

    public EnumPreferenceChangeListener(final MockSettingsFragment fragment,
                                 final Class constantsClass,
                                 final EnumPreference preference) {
        this.fragment = fragment;
        this.constantsClass = constantsClass;
        this.preference = preference;
    }

    @Override public final boolean onPreferenceChange(final Preference changed, final Object newValue) {
        Class constantsClass = this.constantsClass;
        EnumPreference preference = this.preference;
        MockMellerexService mellerexService = fragment.mellerexService;
        // newValue is the entry value the user picked; its position in the preference's list
        // decides which constant it means.
        final int index = preference.findIndexOfValue((String) newValue);
        final Enum selectedEnum;

        // the first entry stands for "no selection" when null is allowed
        if (preference.allowNull && index == 0) {
            selectedEnum = null;
        } else {
            // offset shifts the list position onto the constants array; with an offset of 1,
            // position 3 picks constants[2].
            selectedEnum = preference.constants[index - preference.offset];
        }
        mellerexService.selectedResponses.put(constantsClass, selectedEnum);
        // The stored string is the constant's name, or null for no selection, under the same key
        // addEnumPreference gives the preference.
        mellerexService.preferences.edit()
                .putString(constantsClass.getCanonicalName(), selectedEnum != null ? selectedEnum.name() : null)
                .apply();
        // Returning true lets the preference accept the new value.
        return true;
    }
}

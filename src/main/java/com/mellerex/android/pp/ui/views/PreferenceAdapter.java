/*
 * Lists a PreferenceScreen in a RecyclerView as two row kinds: category headers, and value rows
 * with an optional switch. The constructor takes a fixed snapshot of the screen's visible
 * preferences. getItemViewType picks the row kind for each entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. State reads, changes and clicks all go through
 * PreferenceCallbacks, so the adapter stores no setting values itself.
 */
package com.mellerex.android.pp.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mellerex.android.pp.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater layoutInflater;
    public final PreferenceCallbacks callbacks;
    public final List<Preference> preferences;

    public PreferenceAdapter(PreferenceScreen preferenceScreen, LayoutInflater layoutInflater, PreferenceCallbacks callbacks) {
        this.layoutInflater = layoutInflater;
        this.callbacks = callbacks;

        // Only the screen's direct children are read, and since the list is fixed here, a later
        // change in visibility needs a new adapter. For example, with five children where the
        // callback hides one, getItemCount returns 4.
        int count = preferenceScreen.getPreferenceCount();
        List<Preference> preferences = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Preference p = preferenceScreen.getPreference(i);
            if (this.callbacks.isPreferenceVisible(p)) {
                preferences.add(p);
            }
        }
        this.preferences = Collections.unmodifiableList(preferences);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Preference preference = getPreference(position);
        int ct = getItemViewType(position);
        // The cast below relies on onCreateViewHolder creating a PreferenceValueViewHolder for type 1 and a header
        // holder for every other type.
        if (ct == 1) {
            PreferenceValueViewHolder holder = (PreferenceValueViewHolder) viewHolder;
            holder.title.setText(preference.getTitle());
            holder.summary.setText(preference.getSummary());
            // Non-switch rows still get setChecked below, but with their switch GONE, onClick
            // reports a click instead.
            holder.preferenceSwitch.setVisibility(preference instanceof SwitchPreference ? View.VISIBLE : View.GONE);
            // The flag brackets setChecked so the listener that fires returns early. Without it, a
            // recycled row whose old state differs would report a change nobody made.
            holder.bindingSwitch = true;
            holder.preferenceSwitch.setChecked(callbacks.isPreferenceChecked(preference));
            holder.bindingSwitch = false;
        } else {
            CategoryHeaderViewHolder holder = (CategoryHeaderViewHolder) viewHolder;
            holder.titleText.setText(preference.getTitle());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 gives a value row, and any other value gives a
        // header.
        if (viewType == 1) {
            View v = layoutInflater.inflate(R.layout.row_preference_value, parent, false);
            return new PreferenceValueViewHolder(v);
        } else {
            View v = layoutInflater.inflate(R.layout.row_preference_category, parent, false);
            return new CategoryHeaderViewHolder(v);
        }
    }

    @Override
    public final int getItemCount() {
        return preferences.size();
    }

    // 0 for a category header, 1 for a preference row
    @Override
    public final int getItemViewType(int position) {
        return getPreference(position) instanceof PreferenceCategory ? 0 : 1;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public final Preference getPreference(int position) {
        return preferences.get(position);
    }

    public class PreferenceValueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        public ViewGroup content;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.summary)
        public TextView summary;
        @BindView(R.id.preference_switch)
        public Switch preferenceSwitch;
        // True while onBindViewHolder sets the switch state, so that change is not reported.
        boolean bindingSwitch;

        public PreferenceValueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.content)
        public void onClick() {
            // getAdapterPosition gives the row's current index in preferences.
            Preference p = getPreference(getAdapterPosition());
            // The switch's visibility, set in onBindViewHolder from whether the item is a
            // SwitchPreference, decides the path. Calling toggle fires onSwitchToggled, which
            // reports the change.
            if (preferenceSwitch.getVisibility() == View.VISIBLE) {
                preferenceSwitch.toggle();
            } else {
                callbacks.onPreferenceClick(p);
            }
        }

        @OnCheckedChanged(R.id.preference_switch)
        public void onSwitchToggled(boolean isChecked) {
            if (bindingSwitch) {
                return;
            }
            Preference p = getPreference(getAdapterPosition());
            // A false return rejects the new value, and toggle flips the switch back. Because
            // bindingSwitch is not set, that flip comes through this method again with the
            // reverted value.
            boolean shouldToggle = !callbacks.onPreferenceChange(p, isChecked);
            if (shouldToggle) {
                preferenceSwitch.toggle();
            }
        }
    }

    public static class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_title)
        public TextView titleText;

        public CategoryHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * PreferencesFragment passes itself to the adapter as these callbacks.
     */
    public interface PreferenceCallbacks {

        /**
         * Read on each bind of a value row to set the switch.
         */
        boolean isPreferenceChecked(Preference pref);

        /**
         * Asked once for each direct child of the screen in the constructor.
         */
        boolean isPreferenceVisible(Preference pref);

        /**
         * Return true to accept the new switch state. Returning false makes the holder flip the
         * switch back.
         */
        boolean onPreferenceChange(Preference preference, boolean value);

        void onPreferenceClick(Preference preference);
    }
}

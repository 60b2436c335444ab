/*
 * Base for screens that show the preferences from R.xml.security_preferences as a RecyclerView
 * list. Subclasses supply the PreferenceCallbacks decisions and a loadPreferences step.
 * onCreateView binds the layout's list and progress views. onActivityCreated then inflates the
 * preference XML through the activity component's PreferenceManager and attaches a
 * PreferenceAdapter that calls back into this fragment.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;

public abstract class PreferencesFragment extends PPTrackedFragment implements PreferenceAdapter.PreferenceCallbacks {

    public PreferenceScreen preferenceScreen;
    public PreferenceAdapter adapter;
    @BindView(R.id.preferences_list)
    public RecyclerView recyclerView;
    @BindView(R.id.progress)
    public View progressView;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PreferenceManager pm = getComponent(ActivityComponent.class).getPreferenceManager();
        Context context = getContext();
        // Runs before the adapter is built, and the adapter's constructor calls
        // isPreferenceVisible at once. Whatever subclasses load here must therefore be ready when
        // this returns.
        loadPreferences();
        // A null root makes inflateFromResource return a new PreferenceScreen instead of merging
        // into an existing one.
        preferenceScreen = pm.inflateFromResource(context, R.xml.security_preferences, null);

        LayoutInflater layoutInflater = getLayoutInflater(savedInstanceState);
        adapter = new PreferenceAdapter(preferenceScreen, layoutInflater, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void showErrorToast() {
        // Starts the activation screen, then shows a long toast saying activation is required.
        PPActivateFragmentActivity.launch(getActivity());
        Toast.makeText(getContext(), R.string.preferences_activation_required, Toast.LENGTH_LONG).show();
    }

    @XmlRes
    public abstract void loadPreferences();
}

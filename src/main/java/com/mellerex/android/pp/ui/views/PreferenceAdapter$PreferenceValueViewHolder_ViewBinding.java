/*
 * Created by ButterKnife.bind in the PreferenceValueViewHolder constructor. It fills the holder's
 * content, title, summary and switch fields from the row view. It forwards a tap on the content
 * area to onClick and every check change of the switch to onSwitchToggled.
 */
package com.mellerex.android.pp.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mellerex.android.pp.R;

public class PreferenceAdapter$PreferenceValueViewHolder_ViewBinding implements Unbinder {
    public PreferenceAdapter.PreferenceValueViewHolder target;
    public View contentView;
    public View switchView;

    @UiThread
    public PreferenceAdapter$PreferenceValueViewHolder_ViewBinding(final PreferenceAdapter.PreferenceValueViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", ViewGroup.class);
        // Kept so unbind() can detach the listener after the target fields are cleared.
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                // Debounced like the dialog buttons. The holder decides whether the tap toggles
                // the switch or reports a click.
                target.onClick();
            }
        });
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.summary = Utils.castView(Utils.findRequiredView(source, R.id.summary, "field 'summary'"), R.id.summary, "field 'summary'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.preference_switch, "field 'preferenceSwitch' and method 'onSwitchToggled'");
        target.preferenceSwitch = Utils.castView(view2, R.id.preference_switch, "field 'preferenceSwitch'", Switch.class);
        switchView = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state.
                target.onSwitchToggled(p1);
            }
        });
    }

    @CallSuper
    @Override
    public final void unbind() {
        PreferenceAdapter.PreferenceValueViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind() call throw.
        this.target = null;

        target.content = null;
        target.title = null;
        target.summary = null;
        target.preferenceSwitch = null;

        // Detaching both listeners stops later taps or check changes from reaching the holder
        // after unbind.
        contentView.setOnClickListener(null);
        contentView = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
    }
}

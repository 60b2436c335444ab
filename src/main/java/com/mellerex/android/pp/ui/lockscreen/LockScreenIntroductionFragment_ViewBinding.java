/*
 * Binds the fragment's layout by finding the introduction text view and the next button in the
 * inflated view. It stores the text view on the fragment and routes debounced clicks on the button
 * to onClickNext. unbind reverses this by nulling the fragment field and the button listener, and
 * it may run only once.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class LockScreenIntroductionFragment_ViewBinding<T extends LockScreenIntroductionFragment>
implements Unbinder {
    public T target;
    public View nextButton;
  @UiThread
    public LockScreenIntroductionFragment_ViewBinding(final T t, View view) {
        this.target = t;
        // findRequiredView and castView throw if the id is missing or the view has another type,
        // naming the quoted field in the message.
        t.introduction = Utils.castView(Utils.findRequiredView(view, R.id.introduction, "field 'introduction'"), R.id.introduction, "field 'introduction'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.next, "method 'onClickNext'");
        this.nextButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                t.onClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockScreenIntroductionFragment lockScreenIntroductionFragment = this.target;
        if (lockScreenIntroductionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;
        lockScreenIntroductionFragment.introduction = null;
        this.nextButton.setOnClickListener(null);
        this.nextButton = null;
    }
}

/*
 * ScrollView that forwards its detach-from-window event to one optional listener, after the
 * superclass has handled the detach.
 */
package nz.co.braranex.android.daggerdrawer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DetachWindowScrollView extends ScrollView {
    /**
     * Public field, so it can be set directly as well as through the setter.
     */
    public OnDetachedFromWindowListener detachListener;

    public DetachWindowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is read once so the null check and the call use the same listener.
        OnDetachedFromWindowListener listener = detachListener;
        if(listener != null) {
            listener.onDetachedFromWindow();
        }
    }

    public void setOnDetachedFromWindowListener(OnDetachedFromWindowListener listener) {
        detachListener = listener;
    }

    public interface OnDetachedFromWindowListener {
        public void onDetachedFromWindow();
    }
}

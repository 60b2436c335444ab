/*
 * Runs one of two no-argument actions chosen by `kind`, with `target` cast to match. Kind 0 checks
 * the ConnectivityHelper's active network and throws NoConnectionException when there is none. Any
 * other kind tells the SplashFragmentActivity to navigate home.
 */
package app.network;

import android.net.NetworkInfo;

import com.mellerex.android.pp.data.errors.NoConnectionException;
import com.mellerex.android.pp.server.utils.ConnectivityHelper;
import com.mellerex.android.pp.ui.splash.SplashFragmentActivity;

import rx.functions.Action0;

public final class ConnectivityAction implements Action0 {

    public final int kind;
    public final Object target;

    public ConnectivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call() {
        switch (kind) {
            case 0: {
                NetworkInfo activeNetworkInfo = ((ConnectivityHelper) target).connectivityManager.getActiveNetworkInfo();
                // Having no active network at all counts as offline, the same as a network that is
                // neither connected nor connecting.
                boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if (!connected) {
                    // The exception is unchecked, so it propagates out of call to whatever invoked
                    // this action.
                    throw new NoConnectionException();
                }
                return;
            }
            default: {
                SplashFragmentActivity activity = (SplashFragmentActivity) target;
                int defaultCode = SplashFragmentActivity.defaultCode;
                activity.navigateToHome();
                return;
            }
        }
    }
}

package nz.co.meldavia.android.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds intents that open a link in another app.
 */
public final class JSAIntentUtil {

    private JSAIntentUtil() {
    }

    /**
     * An intent that views the given uri.
     */
    public static Intent createIntent(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    public static Intent createViewIntent(String uri) {
        return createIntent(uri);
    }

    /**
     * An intent that views the given web address; an address without a scheme is taken as http.
     */
    public static Intent createUrlIntent(String url) {
        String address = url.trim();
        if (Uri.parse(address).getScheme() == null) {
            address = "http://" + address;
        }
        return createIntent(address);
    }

    public static Intent createViewUrlIntent(String url) {
        return createUrlIntent(url);
    }
}

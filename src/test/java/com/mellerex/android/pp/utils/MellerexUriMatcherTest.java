/*
 * Checks the static URI_MATCHER by parsing link strings and comparing the int each returns, and
 * checks through the package manager which browsable https views the merged manifest resolves to
 * an activity. The Config swaps in the plain Application class, so the app's own application class
 * is not created for these tests.
 */
package com.mellerex.android.pp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The incoming links that the app routes: each form of link reaches its own code, and the manifest takes its https links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MellerexUriMatcherTest {

    /**
     * Returns the code registered for the matching pattern, or UriMatcher.NO_MATCH (-1) when none
     * fits.
     */
    private static int match(String link) {
        return MellerexUriMatcher.URI_MATCHER.match(Uri.parse(link));
    }

    @Test
    public void eachLinkFormReachesItsCode() {
        // The https cases pass with an arbitrary host, and the device forms use abc as the id
        // segment.
        assertEquals(2, match("mellerex://app.example/open"));
        assertEquals(3, match("mellerex://app.example"));
        // A pay link with one, two or three segments after pay gets a code of its own for each
        // length, while pay alone gets none.
        assertEquals(4, match("https://any.host/pay/merchant"));
        assertEquals(8, match("https://any.host/pay/merchant/ref"));
        assertEquals(9, match("https://any.host/pay/merchant/ref/amount"));
        assertEquals(5, match("https://any.host/device/abc/pay"));
        assertEquals(6, match("https://any.host/device/abc/startap"));
        assertEquals(1, match("https://any.host/device/abc/home"));
        assertEquals(7, match("https://any.host/device/abc/cc"));
        // A device link with only the id shares code 3 with the bare custom-scheme host.
        assertEquals(3, match("https://any.host/device/abc"));
        assertEquals(10, match("https://any.host/transactions"));
        assertEquals(11, match("https://any.host/search"));
    }

    @Test
    public void theManifestTakesOnlyTheRoutedPathsOfItsHttpsHost() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // Both intents carry BROWSABLE as a browser's would; MATCH_DEFAULT_ONLY also needs the
        // filter to list DEFAULT.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open")).addCategory(Intent.CATEGORY_BROWSABLE);
        Intent terms = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertNotNull(packages.resolveActivity(open, PackageManager.MATCH_DEFAULT_ONLY));
        // The same host with an unrouted path resolves to nothing, so the manifest filter lists
        // paths rather than taking the whole host.
        assertNull(packages.resolveActivity(terms, PackageManager.MATCH_DEFAULT_ONLY));
    }

    @Test
    public void unknownLinksMatchNothing() {
        assertEquals(UriMatcher.NO_MATCH, match("https://any.host/unknown"));
        assertEquals(UriMatcher.NO_MATCH, match("https://any.host/pay"));
        // A known prefix with a wrong tail still fails to match.
        assertEquals(UriMatcher.NO_MATCH, match("https://any.host/device/abc/other"));
    }
}

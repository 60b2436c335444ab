package com.mellerex.android.pp.utils;

import android.content.UriMatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Utility class to match URI's to intent actions.
 */
public final class MellerexUriMatcher {

    /**
     * URI matcher for incoming links.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    //register all the relevant paths we're interested in
    static {
        // Host "app.example" with path "open" maps to 2, and with no path maps to 3.
        URI_MATCHER.addURI("app.example", "open", 2);

        URI_MATCHER.addURI("app.example", null, 3);

        // pay links with one, three or two path segments after "pay"
        URI_MATCHER.addURI("*", "pay/*", 4);
        // UriMatcher patterns match an exact segment count, so "pay/a/b" hits only 8, and the
        // order of these three does not matter.
        URI_MATCHER.addURI("*", "pay/*/*/*", 9);
        URI_MATCHER.addURI("*", "pay/*/*", 8);

        // device specific links
        URI_MATCHER.addURI("*", "device/*/pay", 5);
        URI_MATCHER.addURI("*", "device/*/startap", 6);
        URI_MATCHER.addURI("*", "device/*/home", 1);
        URI_MATCHER.addURI("*", "device/*/cc", 7);
        // Shares code 3 with the bare "app.example" link.
        URI_MATCHER.addURI("*", "device/*", 3);

        // Matches any host whose path is exactly "transactions"; the same applies to "search"
        // below.
        URI_MATCHER.addURI("*", "transactions", 10);

        URI_MATCHER.addURI("*", "search", 11);
    }

    public MellerexUriMatcher() {
        throw new AssertionError("Unimplemented");
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Match {
    }
}

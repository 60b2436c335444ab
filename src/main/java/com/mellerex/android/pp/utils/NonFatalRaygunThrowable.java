/*
 * A Throwable that wraps a cause, a message or both, with no state of its own; each constructor
 * passes straight to Throwable.
 */
package com.mellerex.android.pp.utils;

public class NonFatalRaygunThrowable extends Throwable {

    public NonFatalRaygunThrowable(Throwable cause) {
        super(cause);
    }

    public NonFatalRaygunThrowable(String message) {
        super(message);
    }

    public NonFatalRaygunThrowable(String message, Throwable cause) {
        super(message, cause);
    }
}

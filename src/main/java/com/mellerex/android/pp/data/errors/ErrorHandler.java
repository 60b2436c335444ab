package com.mellerex.android.pp.data.errors;

/**
 * Interface for handling errors that occur during subscription to API calls.
 */
public interface ErrorHandler {

    /**
     * SimpleSubscriber calls this once per error, before the error reaches onEvent.
     */
    void handleError(Throwable throwable);
}

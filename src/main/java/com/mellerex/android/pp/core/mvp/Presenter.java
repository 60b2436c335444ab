package com.mellerex.android.pp.core.mvp;

import androidx.annotation.NonNull;

/**
 * Interface definition for a basic Presenter, to be bound to a view of a generic type.
 *
 * @param <V> the class of View that the Presenter can be bound to.
 */
public interface Presenter<V> {

    /**
     * Lifecycle method invoked when UI is removed.
     */
    void detachView();

    /**
     * Lifecycle method invoked when UI is created.
     *
     * @param view UI that presenter will control.
     */
    void attachView(@NonNull V view);

    /** Presenter specific lifecycle method.  Signals Presenter is to start as part
     * of UI lifecycle.
     */
    void start();

    /** Presenter specific lifecycle method.  Signals Presenter is to stop as part
     * of UI lifecycle.
     */
    void stop();
}

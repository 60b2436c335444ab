package com.mellerex.android.pp.core.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

/**
 * Base presenter implementation that handles storing the view bound to the presenter when it is attached and
 * clearing it when it is detached.
 *
 * It has default (no-op) implementations of start() and stop() methods. Subclasses should override those if they
 * desire.
 *
 * @param <V> the type of view that this presenter is bound to.
 */
public abstract class BasePresenter<V> implements Presenter<V> {

    /**
     * Null before attachView and after detachView, so code that runs outside that window must
     * check it.
     */
    public V view;

    /**
     * Overrides must call super, or view stays set and the detached view is still referenced.
     */
    @CallSuper
    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Overrides must call super, or view stays null.
     */
    @CallSuper
    @Override
    public void attachView(@NonNull V view) {
        this.view = view;
    }

    @Override
    public void start() {
        // default no-op implementation, override as need
    }

    @Override
    public void stop() {
        // default no-op implementation, override as need
    }

}

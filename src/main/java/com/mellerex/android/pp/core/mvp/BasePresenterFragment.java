package com.mellerex.android.pp.core.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;

/**
 * Base Fragment that binds a {@link Presenter} to the View (this Fragment) and delegates its onStart, onStop and
 * onDestroyView lifecycle methods to the bound Presenter.
 *
 * Subclasses must implement the provideBoundPresenter() method that returns the Presenter instance to bind to the View.
 */
public abstract class BasePresenterFragment extends PPTrackedFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached after super so the fragment's view already exists when the presenter first sees
        // it.
        provideBoundPresenter().attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detached before super so the presenter lets go while the view is still intact, mirroring
        // attach.
        provideBoundPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started after super and stopped before super, so the presenter runs only while the
        // fragment is started.
        provideBoundPresenter().start();
    }

    @Override
    public void onStop() {
        provideBoundPresenter().stop();
        super.onStop();
    }

    /**
     * Called on every lifecycle hook, so it must return the same instance each time.
     */
    public abstract Presenter provideBoundPresenter();
}

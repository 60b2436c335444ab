/*
 * Abstract base with no members of its own, which subclasses use to implement
 * PresentingErrorHandler.ErrorMessagePresenter.
 */
package com.mellerex.android.pp.ui;

import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

public abstract class PPMessagePresenter implements PresentingErrorHandler.ErrorMessagePresenter {}

package com.mellerex.android.pp.data;

/**
 * Use case for a single request.
 *
 * @param <T> Observable result type
 */
public interface ObservableUseCase<T> {
}

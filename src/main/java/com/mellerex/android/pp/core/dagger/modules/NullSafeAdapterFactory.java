/*
 * Moshi adapter factory that defers creation to a delegate and wraps each adapter it yields with
 * nullSafe, which reads and writes JSON null directly instead of calling the wrapped adapter.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Wraps every adapter created by the delegate factory so that it tolerates nulls.
 */
 public final class NullSafeAdapterFactory implements JsonAdapter.Factory {
  public final JsonAdapter.Factory delegate;

  public NullSafeAdapterFactory(JsonAdapter.Factory delegate) {
    this.delegate = delegate;
  }

  @Override public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
      Moshi moshi) {
    JsonAdapter<Object> adapter = (JsonAdapter<Object>) delegate.create(type, annotations, moshi);
    // A null from the delegate means it does not handle this type, and passing null on lets Moshi
    // try its next factory.
    return adapter != null ? adapter.nullSafe() : null;
  }


}

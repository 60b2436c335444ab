/*
 * A stateless helper with two shared instances: as a registrar processor it hands back the
 * registrar's own component list, and as a deferred handler it ignores the provider.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class e_2 implements Deferred.DeferredHandler, ComponentRegistrarProcessor {
   public static final e_2 b = new e_2();
   public static final e_2 c = new e_2();

   @Override
   public final List processRegistrar(ComponentRegistrar registrar) {
      return registrar.getComponents();
   }

   @Override
   public final void handle(Provider provider) {
   }
}

package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * The action depends on m. Kind 0 hands a provider to an OptionalProvider, kind 1 adds to a
 * LazySet, and any other kind dispatches an event to the entry's handler.
 */
public final class d_2 implements Runnable {
   public final int m;
   public final Object o;
   public final Object n;

   @Override
   public final void run() {
      switch(this.m) {
      case 0:
         OptionalProvider optionalProvider = (OptionalProvider)this.o;
         Provider provider = (Provider)this.n;
         // set() swaps the handler out and the provider in under the lock, then calls the handler
         // after the lock is released. A second provide() throws.
         optionalProvider.set(provider);
         break;
      case 1:
         LazySet lazySet = (LazySet)this.o;
         Provider setProvider = (Provider)this.n;
         // While the set is not built the provider is queued. After that, its value goes straight
         // into the set.
         lazySet.add(setProvider);
         break;
      default:
         Map.Entry entry = (Map.Entry)this.o;
         Event event = (Event)this.n;
         ((EventHandler)entry.getKey()).handle(event);
      }

   }

   public d_2(Object first, Object second, int kind) {
      this.m = kind;
      this.o = first;
      this.n = second;
   }
}

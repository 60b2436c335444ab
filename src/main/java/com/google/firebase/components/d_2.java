package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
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
         f_2 defaultProvider = ComponentRuntime.h;
         // f_2.b marks a provider that has not been set yet. A second provide() finds another
         // value and throws.
         if(optionalProvider.b != f_2.b) {
            throw new IllegalStateException("provide() can be called only once.");
         }

         Deferred.DeferredHandler handler;
         // Swap the handler out and the provider in under the lock. The handler is then called
         // after the lock is released.
         synchronized(optionalProvider) {
            handler = optionalProvider.a;
            optionalProvider.a = null;
            optionalProvider.b = provider;
         }

         handler.b();
         break;
      case 1:
         LazySet lazySet = (LazySet)this.o;
         Provider setProvider = (Provider)this.n;
         f_2 runtimeProvider = ComponentRuntime.h;
         synchronized(lazySet) {
            // While b is null the provider is queued in a. After that, its value goes straight
            // into b.
            if(lazySet.b == null) {
               lazySet.a.add(setProvider);
            } else {
               lazySet.b.add(setProvider.get());
            }
         }
         break;
      default:
         Map.Entry entry = (Map.Entry)this.o;
         Event event = (Event)this.n;
         ((EventHandler)entry.getKey()).a(event);
      }

   }

   public d_2(Object first, Object second, int kind) {
      this.m = kind;
      this.o = first;
      this.n = second;
   }
}

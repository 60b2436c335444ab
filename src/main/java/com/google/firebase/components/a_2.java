package com.google.firebase.components;

import rx.Observable;
import rx.functions.Func1;

/**
 * One class with several roles: m picks the behaviour, and n holds the value that every branch
 * hands back.
 */
public final class a_2 implements ComponentFactory, Observable.Transformer, Func1 {
   public final int m;
   public final Object n;

   // Kind 0 maps every item to the value and falls back to it on error; the other kinds return the value.
   @Override
   public Object call(Object input) {
      switch(this.m) {
      case 0:
         Object value = this.n;
         // Wraps the same value twice, as kinds 1 and 2. Both kinds return n from call().
         return ((Observable)input).map(new a_2(value, 1)).onErrorReturn(new a_2(value, 2));
      case 1:
         return this.n;
      default:
         Throwable error = (Throwable)input;
         return this.n;
      }
   }

   public a_2(Object value, int kind) {
      this.m = kind;
      this.n = value;
   }

   @Override
   public Object create(ComponentContainer container) {
      // Every kind returns n, and the container is never read.
      switch(this.m) {
      default:
         return this.n;
      }
   }
}

package com.google.firebase.components;

import rx.Observable;
import rx.functions.Func1;

/**
 * One class with several roles: kind picks the behaviour, and value holds the value that every branch
 * hands back.
 */
public final class ConstantFunction implements ComponentFactory, Observable.Transformer, Func1 {
   public final int kind;
   public final Object value;

   // Kind 0 maps every item to the value and falls back to it on error; the other kinds return the value.
   @Override
   public Object call(Object input) {
      switch(this.kind) {
      case 0:
         Object value = this.value;
         // Wraps the same value twice, as kinds 1 and 2. Both kinds return value from call().
         return ((Observable)input).map(new ConstantFunction(value, 1)).onErrorReturn(new ConstantFunction(value, 2));
      case 1:
         return this.value;
      default:
         Throwable error = (Throwable)input;
         return this.value;
      }
   }

   public ConstantFunction(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public Object create(ComponentContainer container) {
      // Every kind returns value, and the container is never read.
      switch(this.kind) {
      default:
         return this.value;
      }
   }
}

/*
 * Stable abstract holder for a state-producing Function0, which callers read through getState.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Stable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Stable
public abstract class StateHolder<T> {
   @NotNull
   private final Function0<T> state;

   private StateHolder(Function0<? extends T> state) {
      super();
      // The unchecked cast widens the wildcard type so that getState can return Function0<T>.
      this.state = (Function0<T>) state;
   }

   @NotNull
   public final Function0<T> getState() {
      return this.state;
   }

   /**
    * Public entry point whose marker is ignored; the raw Function0 is passed on as is.
    */
   public StateHolder(Function0 state, DefaultConstructorMarker marker) {
      this(state);
   }
}

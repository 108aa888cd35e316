package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class CoroutineScopeHolder implements kotlinx.coroutines.Incomplete {
   @NotNull
   private final kotlinx.coroutines.NodeList scope;

   public CoroutineScopeHolder(@NotNull kotlinx.coroutines.NodeList scope) {
      super();
      this.scope = scope;
   }

   @Override
   @NotNull
   public kotlinx.coroutines.NodeList getList() {
      return this.scope;
   }

   @Override
   @NotNull
   public String toString() {
      // Uses getString("New") on the held list only when DebugKt.getDEBUG() returns true; otherwise it uses the
      // default Object string.
      return kotlinx.coroutines.DebugKt.getDEBUG() ? this.getList().getString("New") : super.toString();
   }

   @Override
   public boolean isActive() {
      // Always returns false, whatever the state of the held object.
      return false;
   }
}

package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class CoroutineScopeHolder implements ListHolder {
   @NotNull
   private final kotlinx.coroutines.r1 scope;

   public CoroutineScopeHolder(@NotNull kotlinx.coroutines.r1 scope) {
      super();
      this.scope = scope;
   }

   @Override
   @NotNull
   public kotlinx.coroutines.r1 getList() {
      return this.scope;
   }

   @Override
   @NotNull
   public String toString() {
      // Uses F0("New") on the held object only when d0.d() returns true; otherwise it uses the
      // default Object string.
      return kotlinx.coroutines.d0.d() ? this.getList().F0("New") : super.toString();
   }

   @Override
   public boolean isActive() {
      // Always returns false, whatever the state of the held object.
      return false;
   }
}

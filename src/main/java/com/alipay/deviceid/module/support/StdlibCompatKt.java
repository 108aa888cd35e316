/*
 * Three static initialisers with empty bodies, each annotated with the Kotlin version it appeared
 * in; calling any of them has no effect.
 */
package com.alipay.deviceid.module.support;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

public final class StdlibCompatKt {
   @SinceKotlin(
      version = "1.1"
   )
   public static final void initLegacy() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   @WasExperimental(
      markerClass = ExperimentalStdlibApi.class
   )
   public static final void initExperimentalCompat() {
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static final void initCompat() {
   }
}

/*
 * Supplies lazily built items by index: how many there are, composable content per index, and a
 * stable key for each.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface LazyItemProvider {

    int getItemCount();


    @NotNull
    kotlin.jvm.functions.Function2<Composer, Integer, Unit> getItemContent(int itemIndex);

    @NotNull
    Map<Object, Integer> getKeyToIndexMap();

    @NotNull
    Object getItemKey(int itemIndex);
}

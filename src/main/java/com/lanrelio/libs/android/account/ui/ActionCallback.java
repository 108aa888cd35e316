/*
 * Lets an implementer receive a Kotlin no-argument action through onReady.
 */
package com.lanrelio.libs.android.account.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

interface ActionCallback {
    void onReady(@NotNull Function0<Unit> cb);
}

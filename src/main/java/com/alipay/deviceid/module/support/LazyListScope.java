/*
 * Declares a scope for adding lazy list content: single items, a counted run of items with an
 * optional key function, and sticky headers. DefaultImpls holds static bridges that take a bitmask
 * of omitted arguments and a trailing marker object. They fill any omitted key with null and
 * forward to the interface method on the receiver.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.foundation.ExperimentalFoundationApi;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyScopeMarker;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@LazyScopeMarker
public interface LazyListScope {
  void item(@Nullable Object key, @NotNull kotlin.jvm.functions.Function3<? super LazyItemScope, ? super Composer, ? super Integer, Unit> content);

  void items(
    int count,
    @Nullable kotlin.jvm.functions.Function1<? super Integer, ? extends Object> key,
    @NotNull kotlin.jvm.functions.Function4<? super LazyItemScope, ? super Integer, ? super Composer, ? super Integer, Unit> itemContent);

  @ExperimentalFoundationApi
  void stickyHeader(@Nullable Object key, @NotNull kotlin.jvm.functions.Function3<? super LazyItemScope, ? super Composer, ? super Integer, Unit> content);

  final class DefaultImpls {
    public static void item(LazyListScope receiver, Object key, kotlin.jvm.functions.Function3 ItemScopeContent, int i, Object object) {
      // A non-null marker means a super call with default arguments, which these bridges refuse.
      if (object != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: item");
      } else {
        // Bit 0 of the mask marks key as omitted; for example i = 1 forwards key as null.
        if ((i & 1) != 0) {
          key = null;
        }

        receiver.item(key, ItemScopeContent);
      }
    }

    public static void items(LazyListScope receiver, int count, kotlin.jvm.functions.Function1 k, kotlin.jvm.functions.Function4 itemListContents, int i, Object object) {
      if (object != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: items");
      } else {
        // Here bit 1 stands for k, the parameter after count; i = 2 nulls it, while i = 1 leaves k
        // as passed.
        if ((i & 2) != 0) {
          k = null;
        }

        receiver.items(count, k, itemListContents);
      }
    }

    public static void stickyHeader(LazyListScope receiver, Object key, kotlin.jvm.functions.Function3 itemContent, int i, Object object) {
      if (object != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stickyHeader");
      } else {
        if ((i & 1) != 0) {
          key = null;
        }

        receiver.stickyHeader(key, itemContent);
      }
    }
  }
}

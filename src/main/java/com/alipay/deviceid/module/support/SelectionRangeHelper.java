package com.alipay.deviceid.module.support;

public final class SelectionRangeHelper {
   /**
    * Returns TextRange for an ordered pair of offsets near length. isLtr swaps the pair's order, and
    * type picks length+1 or length-1. For example, length 5, startOffset 3, isLtr true and type
    * false give (4, 5).
    */
   public static final long computeSelectionRange(int length, int startOffset, boolean isLtr, boolean type) {
      if (startOffset == 0) {
         return androidx.compose.ui.text.TextRangeKt.TextRange(length, length);
      } else if (length == 0) {
         return isLtr ? androidx.compose.ui.text.TextRangeKt.TextRange(1, 0) : androidx.compose.ui.text.TextRangeKt.TextRange(0, 1);
      } else if (length == startOffset) {
         return isLtr ? androidx.compose.ui.text.TextRangeKt.TextRange(startOffset - 1, startOffset) : androidx.compose.ui.text.TextRangeKt.TextRange(startOffset, startOffset - 1);
      } else if (isLtr) {
         return !type ? androidx.compose.ui.text.TextRangeKt.TextRange(length - 1, length) : androidx.compose.ui.text.TextRangeKt.TextRange(length + 1, length);
      } else {
         return !type ? androidx.compose.ui.text.TextRangeKt.TextRange(length, length + 1) : androidx.compose.ui.text.TextRangeKt.TextRange(length, length - 1);
      }
   }
}

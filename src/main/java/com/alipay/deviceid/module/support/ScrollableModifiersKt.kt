package com.alipay.deviceid.module.support

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

// onScroll is not invoked; the receiver is returned as is.
fun Modifier.scrollable(
    orientation: Orientation,
    onScroll: (Float) -> Unit
): Modifier = this

@file:JvmName("SystemUiControllers")

package com.alipay.deviceid.module.support

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/** [SystemUiController.setSystemBarsColor] for Java, which can't name Kotlin's mangled members. */
@JvmName("setSystemBarsColor")
fun setSystemBarsColor(controller: SystemUiController, color: Color, darkIcons: Boolean) =
    controller.setSystemBarsColor(color, darkIcons)

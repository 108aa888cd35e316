/*
 * Modifier element that is given a ModifierNode through attachNode.
 */
package com.alipay.deviceid.module.support

import androidx.compose.ui.Modifier

interface ModifierNodeElement : Modifier.Element {
    fun attachNode(node: ModifierNode)
}

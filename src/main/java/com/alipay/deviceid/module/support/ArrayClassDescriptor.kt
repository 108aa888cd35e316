/*
 * Describes array values as a list-like shape over one element descriptor, named kotlin.Array.
 */
package com.alipay.deviceid.module.support

import kotlinx.serialization.internal.ListLikeDescriptor

class ArrayClassDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String get() = "kotlin.Array"
}

/*
 * A ValueCreator that returns the incoming string unchanged as the created value.
 */
package com.lanrelio.libs.android.webcontainer.javascriptinterface

import com.alipay.deviceid.module.support.ValueCreator

internal object PassThroughCreator : ValueCreator {
    override fun create(data: String) = data
}

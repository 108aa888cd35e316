/*
 * Abstract base that passes a fragment and optional message to FragmentException.
 */
package com.alipay.deviceid.module.support

import androidx.fragment.app.Fragment

abstract class FragmentMessageException(
    fragment: Fragment,
    message: String? = null
) : FragmentException(fragment, message)

package com.alipay.deviceid.module.support

import androidx.fragment.app.Fragment

/**
 * A failure tied to a fragment, the base of [FragmentMessageException] (fragment 1.4 calls it a
 * strict-mode Violation; the build keeps fragment 1.3.6, which has none).
 */
abstract class FragmentException(val fragment: Fragment, message: String? = null) : RuntimeException(message)

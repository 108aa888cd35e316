package com.lanrelio.libs.android.base.bean

/**
 * An event that the app posts on the EventBus: what happened ([code]) and what it carries.
 */
class EventMessage<T> @JvmOverloads constructor(val code: Int, val data: T? = null)

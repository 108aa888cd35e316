/*
 * Property delegate that reads a ValueHolder2's current value and sends every assignment through
 * its postValue.
 */
package valnetor.android.util.network

import com.alipay.deviceid.module.support.ValueHolder2
import kotlin.reflect.KProperty

internal class LiveEventProperty<T>(private val liveEvent: ValueHolder2<T>) {
    operator fun getValue(receiver: Any, property: KProperty<*>): T? = liveEvent.value

    operator fun setValue(receiver: Any, property: KProperty<*>, value: T?) = liveEvent.postValue(value)
}

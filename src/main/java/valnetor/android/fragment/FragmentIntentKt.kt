/*
 * Builds explicit Intents for a given component class from the fragment's context; every builder
 * returns null while the fragment has no context, such as when it is detached.
 */
package valnetor.android.fragment

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

fun Fragment.createIntent(clazz: KClass<*>) = createIntent(clazz.java)

fun Fragment.createIntent(clazz: Class<*>) = context?.let { Intent(it, clazz) }

@JvmOverloads
fun Fragment.createIntentWithAction(
    action: String,
    clazz: KClass<*>,
    data: Uri? = null
) = createIntentWithAction(action, clazz.java, data)

@JvmOverloads
fun Fragment.createIntentWithAction(
    action: String,
    clazz: Class<*>,
    data: Uri? = null
) = context?.let {
    Intent(action, data, it, clazz)
}

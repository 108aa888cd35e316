/*
 * Reports whether a possibly null activity exists and is neither finishing nor destroyed.
 */
package valnetor.android.activity

import android.app.Activity

fun Activity?.isAvailable(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}

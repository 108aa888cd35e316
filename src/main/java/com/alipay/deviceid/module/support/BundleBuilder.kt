/*
 * Fluent wrapper that writes into an Android Bundle and returns itself from every method so calls
 * can be chained. A put that takes a key skips the write when the key or value is null, and the
 * putAll variants skip a null source, so nulls are never stored. putValue dispatches an untyped
 * value by its runtime type to the matching Bundle setter and sends arrays, lists and sparse
 * arrays through the typed helpers. A value of an unrecognised type is dropped without error.
 */
package com.alipay.deviceid.module.support

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.PersistableBundle
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.annotation.RequiresApi
import java.io.Serializable

class BundleBuilder @JvmOverloads constructor(initial: Bundle? = null) {
    /**
     * A supplied Bundle is used as is, not copied, so every put also changes the caller's
     * instance.
     */
    val bundle: Bundle = initial ?: Bundle()

    @RequiresApi(21)
    fun putSize(key: String?, value: Size?): BundleBuilder {
        if (key != null && value != null) bundle.putSize(key, value)
        return this
    }

    @RequiresApi(21)
    fun putSizeF(key: String?, value: SizeF?): BundleBuilder {
        if (key != null && value != null) bundle.putSizeF(key, value)
        return this
    }

    fun putValue(key: String?, value: Any?): BundleBuilder {
        if (key != null && value != null) {
            // Branch order decides the setter: String comes before CharSequence, Bundle before
            // Parcelable, and Parcelable before Serializable, so a class that is both Parcelable
            // and Serializable is stored as Parcelable.
            when (value) {
                is Byte     -> bundle.putByte(key, value)
                is Char     -> bundle.putChar(key, value)
                is Short    -> bundle.putShort(key, value)
                is Int      -> bundle.putInt(key, value)
                is Long     -> bundle.putLong(key, value)
                is Float    -> bundle.putFloat(key, value)
                is Double   -> bundle.putDouble(key, value)
                is Boolean  -> bundle.putBoolean(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is Bundle   -> bundle.putBundle(key, value)
                is String   -> bundle.putString(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder  -> bundle.putBinder(key, value)
                is SparseArray<*> -> {
                    // The element type is erased at runtime, so this cast is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    putSparseParcelableArray(key, value as SparseArray<out Parcelable>?)
                }
                is Array<*> -> when {
                    // Arrays pick their setter from the first element alone, and the isEmpty test
                    // comes first so value[0] cannot throw.
                    value.isEmpty() -> { /* empty arrays are not stored */ }
                    // The safe cast checks the array's runtime class, so an Array<Any> whose first
                    // item is a String casts to null and nothing is stored.
                    value[0] is String -> putStringArray(key, value as? Array<String>)
                    value[0] is Parcelable -> putParcelableArray(key, value as? Array<Parcelable>)
                    value[0] is CharSequence -> putCharSequenceArray(key, value as? Array<CharSequence>)
                    else -> {}
                }
                is ArrayList<*> -> when {
                    // Lists are also typed by their first element only; arrayListOf(1, 2) goes to
                    // putIntegerArrayList, and later elements are not checked.
                    value.isEmpty() -> { /* empty lists are not stored */ }
                    value[0] is Int -> @Suppress("UNCHECKED_CAST") putIntegerArrayList(key, value as ArrayList<Int>?)
                    value[0] is String -> @Suppress("UNCHECKED_CAST") putStringArrayList(key, value as ArrayList<String>?)
                    value[0] is Parcelable -> @Suppress("UNCHECKED_CAST") putParcelableArrayList(key, value as ArrayList<Parcelable>?)
                    value[0] is CharSequence -> @Suppress("UNCHECKED_CAST") putCharSequenceArrayList(key, value as ArrayList<CharSequence>?)
                    else -> {}
                }
            }
        }
        return this
    }

    /**
     * Merges every mapping from other, replacing any values already held under the same keys.
     */
    fun putAllBundle(other: Bundle?): BundleBuilder {
        if (other != null) bundle.putAll(other)
        return this
    }

    @RequiresApi(21)
    fun putAllPersistable(other: PersistableBundle?): BundleBuilder {
        if (other != null) bundle.putAll(other)
        return this
    }

    /**
     * Copies the other builder's bundle contents as they are at call time; a null builder changes
     * nothing.
     */
    fun putAllFrom(other: BundleBuilder?): BundleBuilder {
        return putAllBundle(other?.bundle)
    }

    fun putParcelableArray(key: String?, value: Array<Parcelable>?): BundleBuilder {
        if (key != null && value != null) bundle.putParcelableArray(key, value)
        return this
    }

    fun putCharSequenceArray(key: String?, value: Array<CharSequence>?): BundleBuilder {
        if (key != null && value != null) bundle.putCharSequenceArray(key, value)
        return this
    }

    fun putStringArray(key: String?, value: Array<String>?): BundleBuilder {
        if (key != null && value != null) bundle.putStringArray(key, value)
        return this
    }

    fun putCharSequenceArrayList(key: String?, value: ArrayList<CharSequence>?): BundleBuilder {
        if (key != null && value != null) bundle.putCharSequenceArrayList(key, value)
        return this
    }

    fun putIntegerArrayList(key: String?, value: ArrayList<Int>?): BundleBuilder {
        if (key != null && value != null) bundle.putIntegerArrayList(key, value)
        return this
    }

    fun putParcelableArrayList(key: String?, value: ArrayList<out Parcelable>?): BundleBuilder {
        if (key != null && value != null) bundle.putParcelableArrayList(key, value)
        return this
    }

    fun putSparseParcelableArray(key: String?, value: SparseArray<out Parcelable>?): BundleBuilder {
        if (key != null && value != null) bundle.putSparseParcelableArray(key, value)
        return this
    }

    fun putStringArrayList(key: String?, value: ArrayList<String>?): BundleBuilder {
        if (key != null && value != null) bundle.putStringArrayList(key, value)
        return this
    }
}

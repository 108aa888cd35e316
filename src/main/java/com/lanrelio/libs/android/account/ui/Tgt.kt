/*
 * Holds one nullable tgt string; @Keep stops shrinking from removing it.
 */
package com.lanrelio.libs.android.account.ui

import androidx.annotation.Keep

@Keep
internal data class Tgt(

    var tgt: String? = null,

    )

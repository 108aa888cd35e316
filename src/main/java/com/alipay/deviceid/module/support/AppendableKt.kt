/*
 * Helpers that hand a caller block either a wrapper built over an Appendable or an
 * OutputStreamWriter opened on a file.
 */
package com.alipay.deviceid.module.support

import androidx.compose.compiler.plugins.kotlin.o
import androidx.compose.compiler.plugins.kotlin.t

import java.io.File
import java.io.OutputStreamWriter

public fun Appendable.writeTo(fn: BlockFunction<o, Unit>) {
    fn.h(o(this))
}

public fun Appendable.writeIndentedTo(fn: BlockFunction<t, Unit>) {
    t(this, 1).f(fn)
}

public fun File.writeFile(fn: BlockFunction<OutputStreamWriter, Unit>) {
    // Missing parent directories and the file are created first, and use closes the writer even if
    // the block throws.
    if (!exists()) {
        parentFile?.mkdirs()
        createNewFile()
    }
    this.writer(charset = kotlin.text.f.b).use { fn.h(it) }
}

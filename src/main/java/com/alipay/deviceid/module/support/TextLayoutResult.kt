/*
 * Wraps a MultiParagraph with its layout input and a Long size, and exposes line, offset and
 * geometry queries that each forward to a single multiParagraph call. The two baselines and the
 * placeholder rects are read once in init and stored, so equals, hashCode and toString include
 * them. The overflow checks compare values taken from size with values from the paragraph.
 */
package com.alipay.deviceid.module.support

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.unit.m

class TextLayoutResult(
    val layoutInput: TextLayoutInput,
    val multiParagraph: MultiParagraph,
    val size: Long
) {

    /**
     * Declared without initializers and assigned in the init block, which runs after the
     * constructor has stored multiParagraph.
     */
    val firstBaseline: Float
    val lastBaseline: Float

    val placeholderRects: List<Rect>

    /**
     * Unlike a data class copy, this cannot replace multiParagraph, so every copy shares the same
     * paragraph object and rereads its baselines and rects from it.
     */
    fun copy(
        layoutInput: TextLayoutInput = this.layoutInput,
        size: Long = this.size
    ): TextLayoutResult {
        return TextLayoutResult(layoutInput, multiParagraph, size)
    }

    fun getOffsetForPosition(position: Long): Int =
        multiParagraph.z(position)

    fun getPositionOffset(offset: Int): Long = multiParagraph.F(offset)

    fun getBoundingBox(offset: Int): Rect = multiParagraph.d(offset)

    fun isLineEllipsized(lineIndex: Int): Boolean = multiParagraph.G(lineIndex)

    fun getParagraphDirection(offset: Int): androidx.compose.ui.text.style.b =
        multiParagraph.b(offset)

    fun getBidiRunDirection(offset: Int): androidx.compose.ui.text.style.b =
        multiParagraph.A(offset)

    fun getLineForVerticalPosition(vertical: Float): Int = multiParagraph.p(vertical)

    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float =
        multiParagraph.h(offset, usePrimaryDirection)

    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean = false): Int =
        multiParagraph.m(lineIndex, visibleEnd)

    fun getPathForRange(start: Int, end: Int): androidx.compose.ui.graphics.n0 =
        multiParagraph.C(start, end)

    fun getCursorRect(offset: Int): Rect = multiParagraph.c(offset)

    val lineCount: Int
        get() = multiParagraph.l()

    fun getLineHeight(lineIndex: Int): Float = multiParagraph.k(lineIndex)

    fun getLineBottom(lineIndex: Int): Float = multiParagraph.s(lineIndex)

    fun getLineStart(lineIndex: Int): Int = multiParagraph.t(lineIndex)

    fun getLineRight(lineIndex: Int): Float = multiParagraph.u(lineIndex)

    fun getLineForOffset(offset: Int): Int = multiParagraph.o(offset)

    fun getLineTop(lineIndex: Int): Float = multiParagraph.r(lineIndex)

    /**
     * Because of ||, the size comparison runs only when e() returns false.
     */
    fun didOverflowWidth(): Boolean = multiParagraph.e() || m.j(size) < multiParagraph.g()

    fun didOverflowHeight(): Boolean = m.m(size) < multiParagraph.E()

    /**
     * Height is checked first, so didOverflowWidth is evaluated only when height does not
     * overflow.
     */
    fun hasVisualOverflow(): Boolean = didOverflowHeight() || didOverflowWidth()

    override fun toString(): String = "TextLayoutResult(layoutInput=$layoutInput, " +
        "multiParagraph=$multiParagraph, " +
        "size=${m.p(size)}, " +
        "firstBaseline=$firstBaseline, " +
        "lastBaseline=$lastBaseline, " +
        "placeholderRects=$placeholderRects)"

    /**
     * Hashes the same six fields that equals compares, with a factor of 31. It uses m.n(size) to
     * pair with the m.h comparison in equals, so the two must change together for equal results to
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = layoutInput.hashCode()
        result = 31 * result + multiParagraph.hashCode()
        result = 31 * result + m.n(size)
        result = 31 * result + firstBaseline.hashCode()
        result = 31 * result + lastBaseline.hashCode()
        result = 31 * result + placeholderRects.hashCode()
        return result
    }

    /**
     * Checks identity, then type, then each field in order, and returns false at the first
     * mismatch; size is compared through m.h rather than ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutResult) return false
        if (layoutInput != other.layoutInput) return false
        if (multiParagraph != other.multiParagraph) return false
        if (!m.h(size, other.size)) return false
        if (firstBaseline != other.firstBaseline) return false
        if (lastBaseline != other.lastBaseline) return false
        if (placeholderRects != other.placeholderRects) return false
        return true
    }

    /**
     * A copy repeats these reads on the shared paragraph instead of taking the original's stored
     * values.
     */
    init {
        this.firstBaseline = multiParagraph.f()
        this.lastBaseline = multiParagraph.j()
        this.placeholderRects = multiParagraph.D()
    }
}

/*
 * Draws ten rounded vertical bars centred in the view, each with a base height from a level value
 * plus an animated offset. setCurrentDBLevelMeter scales eight values from a volume reading and
 * starts ten looping ValueAnimators. Each animator steps through its own shuffled order of those
 * values, and every frame invalidates the view. onDraw reads bar i's offset from animator i. When
 * no animators exist, every bar falls back to its base height.
 */
package valnetor.android.sdk.asrtts.baidusdk.asr.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import valnetor.android.sdk.asrtts.baidusdk.R
import java.util.Collections
import java.util.LinkedList

class LineWaveVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    /**
     * There are ten entries, one per bar, and each base level is 1. They are copied into levels in
     * init.
     */
    private val defaultLevels = byteArrayOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
    private val rect: RectF = RectF()
    private var levels: LinkedList<Byte> = LinkedList()
    private val lineColor: Int
    private val lineWidth: Float
    private val animators: MutableList<ValueAnimator> = arrayListOf()
    private var offset: Float = 0f

    init {
        copyToList(levels, defaultLevels)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView)
        // Defaults are white and 30 px when the attributes are not set.
        lineColor = typedArray.getColor(R.styleable.LineWaveVoiceView_speech_voiceLineColor, Color.parseColor("#FFFFFF"))
        lineWidth = typedArray.getDimension(R.styleable.LineWaveVoiceView_speech_voiceLineWidth, 30f)
        typedArray.recycle()
    }

    private fun invalidateView(view: View, animator: ValueAnimator) {
        view.invalidate()
    }

    /**
     * 开启波动动画
     */
    private fun startWaveAnimators(levels: MutableList<Float>, waveTime: Int) {
        // Old animators are cancelled first so the list holds exactly waveTime entries, which
        // onDraw indexes by bar.
        animators.forEach { it.cancel() }
        animators.clear()
        var i = 0
        while (i < waveTime) {
            // Shuffles the shared list in place, so each animator gets a different order. Setting
            // the last value equal to the first lets each repeat start where it ended.
            Collections.shuffle(levels)
            levels[levels.size - 1] = levels[0]

            val diff = ValueAnimator.ofFloat(*levels.toFloatArray()).apply {
                // Each pass takes 500 ms and repeats until clearAnimators or a new start cancels
                // it.
                duration = 500
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animator -> invalidateView(this@LineWaveVoiceView, animator) }
                start()
            }

            animators.add(diff)
            i++
        }
    }

    /**
     * 清空并填充数据
     * @param dest 存放数据的列表
     * @param source 原始数据
     */
    private fun copyToList(dest: MutableList<Byte>, source: ByteArray) {
        dest.clear()
        for (i in source.indices) {
            dest.add(source[i])
        }
    }

    /**
     * 清空动画效果
     */
    fun clearAnimators() {
        animators.forEach { it.cancel() }
        animators.clear()
        invalidate()
    }

    /**
     * 绘制控件
     * @param canvas 画布
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width / 2
        val height = height / 2

        paint.color = lineColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = lineWidth
        paint.isAntiAlias = true

        // When animators exist, there must be at least ten of them, since bar i reads animator i.
        // setCurrentDBLevelMeter always creates exactly ten.
        for (i in 0 until defaultLevels.size) {
            if (animators.size > 0) {
                // offset is only refreshed while animators exist. Otherwise the bar returns to its
                // base height.
                offset = animators[i].animatedValue as Float
            } else {
                offset = 0f
            }

            // Bars are spaced 3 × lineWidth apart. With lineWidth 30, bar 0 starts 450 px left of
            // centre and bar 5 starts at the centre.
            rect.left = width - (defaultLevels.size / 2 - i) * 3 * lineWidth
            // With level 1 and lineWidth 30, the bar extends 15 px plus the offset above and below
            // the vertical centre.
            rect.top = height - levels[i] * lineWidth / 2 - offset
            rect.right = rect.left + lineWidth
            rect.bottom = height + levels[i] * lineWidth / 2 + offset
            // The corner radius is a fixed 29 px regardless of lineWidth.
            canvas?.drawRoundRect(rect, 29f, 29f, paint)
        }
    }

    /**
     * 设置当前音量
     * @param dbLevel 音量大小
     */
    fun setCurrentDBLevelMeter(dbLevel: Float) {
        val randomLevels = mutableListOf<Float>()
        // For example, dbLevel 80 gives a factor of 10 and the values 10, 20, … 70, 80. The last
        // value is then replaced by the first, 10.
        var randomFactor = dbLevel / 8
        repeat(8) {
            randomLevels.add((it + 1) * randomFactor)
        }
        randomLevels[randomLevels.size - 1] = randomLevels[0]
        startWaveAnimators(randomLevels, 10)
    }
}

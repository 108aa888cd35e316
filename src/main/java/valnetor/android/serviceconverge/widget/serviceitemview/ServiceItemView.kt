/*
 * Lays out a service entry: an icon loaded by Glide, a single-line name centered below it with a
 * configurable gap, and an optional superscript badge pinned near the icon's top-right corner.
 * Styled attributes are read once in init by applyStyleAttributes, which passes each value through
 * the same public setters callers use. Settings for the badge and the error placeholder are kept
 * in fields until their lazily created objects exist, and after that they are applied directly.
 * onMeasure gives the icon an exact size and sizes the name from a sample string instead of its
 * real text. onLayout stacks both inside the padding according to gravity, and onDraw paints a
 * dashed icon outline only in the layout editor.
 */
package valnetor.android.serviceconverge.widget.serviceitemview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils.TruncateAt
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The children are fixed. The icon and name are added during construction and the badge on first
 * use. They join the hierarchy only through super.addView in the create functions, because the
 * public addView override does nothing.
 */
class ServiceItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    // defaults
    @DimenRes
    private val serviceIconSizeRes = R.dimen.serviceitemview_service_icon_size
    @ColorRes
    private val nameColorRes = R.color.serviceitemview_service_name
    @DimenRes
    private val nameSizeRes = R.dimen.serviceitemview_service_name_size
    @IntegerRes
    private val chineseLengthRes = R.integer.serviceitemview_service_name_chinese_length
    @DimenRes
    private val iconNameGapRes = R.dimen.serviceitemview_service_icon_name_gap
    @ColorRes
    private val superscriptColorRes = R.color.serviceitemview_service_superscript
    @DimenRes
    private val superscriptSizeRes = R.dimen.serviceitemview_service_superscript_size
    @DrawableRes
    private val superscriptBackgroundRes = R.drawable.serviceitemview_bg_service_superscript
    private val defaultTintMode = PorterDuff.Mode.SRC_IN
    private val defaultGravity = Gravity.TOP

    /**
     * Property initializers run top to bottom before init, so the resource fields above must stay
     * declared before these views, whose create functions read them. A field moved below this
     * point would still hold 0 when it is read.
     */
    private val iconView: ImageView = createIconView(context)
    private val nameView: TextView = createNameView(context)
    /**
     * The badge view is built and added only when first needed, by setSuperscriptText with
     * non-empty text. Until then, measure, layout and the setters check isInitialized so they do
     * not create it.
     */
    private val superscriptViewLazy: Lazy<TextView> = lazy(LazyThreadSafetyMode.NONE) { createSuperscriptView(context) }
    /**
     * Glide.with(this) is put off until the first icon call that needs it, rather than running
     * while the view is being constructed.
     */
    private val iconRequesterLazy: Lazy<RequestManager> = lazy(LazyThreadSafetyMode.NONE) { Glide.with(this) }
    /**
     * Shown during a URL load when the icon view has no drawable yet. setIconPlaceholder and
     * setIconPlaceholderBgColor change this one instance in place.
     */
    private val iconPlaceholder = PlaceholderDrawable.createCircle(context)
    /**
     * Pending error settings, held only until errorPlaceholderLazy is first read. The lazy
     * initializer takes them and sets them to null, and after that the setters write to the
     * drawable directly. At most one of iconErrorDrawable and iconErrorRes is non-null at a time.
     */
    private var iconErrorDrawable: Drawable? = null
    @DrawableRes
    private var iconErrorRes: Int? = null
    @ColorInt
    private var iconErrorBgColor: Int? = null
    private val errorPlaceholderLazy: Lazy<PlaceholderDrawable> = createPlaceholderLazy(
        PlaceholderDrawable.PlaceholderDrawableFactory, context
    )

    /**
     * Sample string whose width, measured with the name's paint, sets the name view's width
     * whatever the real name is. setNameChineseLength sets it to between 2 and 7 repeated
     * characters, and init always calls that setter.
     */
    private var nameText: String = ""
    private var iconNameGapPx: Int = getDimenPixelSize(iconNameGapRes)
    /**
     * Null until the badge is created or a caller sets it. createSuperscriptView then loads the
     * default color resource and stores it here.
     */
    private var superscriptColor: ColorStateList? = null
    /**
     * Only one of superscriptSizeValue and superscriptTextSizePair is used. setSuperscriptSize and
     * setSuperscriptTextSize each set the other to null, and createSuperscriptView prefers the
     * pixel value if both are set. The pair holds the size first and the unit second.
     */
    private var superscriptSizeValue: Int? = getDimenPixelSize(superscriptSizeRes)
    private var superscriptTextSizePair: Pair<Float, Int>? = null
    @DrawableRes
    private var superscriptBackgroundResValue: Int = superscriptBackgroundRes
    private var superscriptBackgroundTint: ColorStateList? = null
    private var superscriptTintModeValue: PorterDuff.Mode? = defaultTintMode
    private var gravity = Gravity.TOP

    /**
     * Shared by every drawing step in onDraw. Each step sets color, style and text settings again
     * before drawing, so the order of assignments in onDraw matters.
     */
    private val linePaintLazy = lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    }
    private val linePaint by linePaintLazy
    /**
     * Dash and gap are 3dp each. This is created only if onDraw runs past its editor check.
     */
    private val dashPathEffectLazy = lazy(LazyThreadSafetyMode.NONE) {
        DashPathEffect(floatArrayOf(dpToPxFloat(3F), dpToPxFloat(3F)), 0F)
    }
    private val dashPathEffect by dashPathEffectLazy
    private val iconRequester by iconRequesterLazy
    /**
     * Reused by onDraw so it does not allocate a Rect on every frame.
     */
    private val textBoundsRect = Rect()

    init {
        val attributeSet = R.styleable.ServiceItemView
        // The attributes are applied and the array is recycled within init, so
        // applyStyleAttributes must not keep the TypedArray.
        val attrsArray = context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes)
        // saveAttributeDataForStyleable exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, attributeSet, attrs, attrsArray, defStyleAttr, defStyleRes)
        }
        applyStyleAttributes(attrsArray)
        attrsArray.recycle()
        // Goes through the override below, which forces false anyway, so the badge can extend into
        // the padding.
        clipToPadding = false
        // Drawing is enabled only in the layout editor, where onDraw paints the preview outline.
        setWillNotDraw(!isInEditMode)
    }

    // Children are created internally; views added from outside are ignored.
    override fun addView(child: View?, index: Int, params: LayoutParams?) {
    }

    /**
     * The layout params hold the icon's exact pixel size, and onMeasure reads them as EXACTLY
     * specs. setIconSize changes the size by editing these params.
     */
    private fun createIconView(context: Context): ImageView {
        return AppCompatImageView(context).also {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            // Duplicate parent state lets this view's pressed or selected state drive the
            // children's state lists.
            it.isDuplicateParentStateEnabled = true
            val size = getDimenPixelSize(serviceIconSizeRes)
            // super.addView is required because this class's own addView override drops every
            // child.
            super.addView(it, -1, LayoutParams(size, size))
        }
    }

    /**
     * The 0 by 0 params are not read. onMeasure always measures the name with EXACTLY specs taken
     * from nameText and the paint's line spacing.
     */
    private fun createNameView(context: Context): TextView {
        return AppCompatTextView(context).also {
            it.gravity = Gravity.CENTER
            it.setSingleLine(true)
            it.ellipsize = TruncateAt.END
            it.includeFontPadding = false
            it.isDuplicateParentStateEnabled = true
            it.setTextColor(loadColorStateList(nameColorRes))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixelSize(nameSizeRes).toFloat())
            super.addView(it, -1, LayoutParams(0, 0))
        }
    }

    /**
     * Applies every badge setting recorded so far, so setters called before the badge existed
     * still take effect.
     */
    private fun createSuperscriptView(context: Context): TextView {
        return AppCompatTextView(context).also {
            it.gravity = Gravity.CENTER
            it.setSingleLine(true)
            it.ellipsize = TruncateAt.END
            it.includeFontPadding = false
            it.isDuplicateParentStateEnabled = true
            if (superscriptColor == null) {
                superscriptColor = loadColorStateList(superscriptColorRes)
            }
            it.setTextColor(superscriptColor)
            when {
                superscriptSizeValue != null -> it.setTextSize(TypedValue.COMPLEX_UNIT_PX, superscriptSizeValue!!.toFloat())
                superscriptTextSizePair != null -> {
                    it.setTextSize(superscriptTextSizePair!!.second, superscriptTextSizePair!!.first)
                }
            }
            it.setBackgroundResource(superscriptBackgroundResValue)
            ViewCompat.setBackgroundTintList(it, superscriptBackgroundTint)
            ViewCompat.setBackgroundTintMode(it, superscriptTintModeValue)
            super.addView(it, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * The smallest width that fits the wider of the icon and the name, plus horizontal padding.
     * The badge is not counted and may overhang the bounds.
     */
    private fun computeMinWidth(): Int {
        return max(iconView.measuredWidth, nameView.measuredWidth) + paddingLeft + paddingRight
    }

    /**
     * Example: padding 8 and 8, icon 48, gap 6 and name 20 give 90.
     */
    private fun computeMinHeight(): Int {
        return paddingTop + paddingBottom + getIconNameHeightWithGap()
    }

    private fun getIconNameHeightWithGap(): Int {
        return iconView.measuredHeight + iconNameGapPx + nameView.measuredHeight
    }

    /**
     * Called from onLayout when the badge overhangs. It changes the parent's clipping flags
     * permanently and does nothing if the parent is not a ViewGroup.
     */
    private fun disableParentClipping() {
        val parent = parent as? ViewGroup ?: return
        parent.clipToPadding = false
        parent.clipChildren = false
    }

    /**
     * Draws with whatever style the paint has at that moment. onDraw calls it after switching to
     * FILL, so the label box is filled.
     */
    private fun drawRoundedBorder(canvas: Canvas, rect: Rect, rx: Float, ry: Float, paint: Paint) {
        canvas.drawRoundRect(
            rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), rx, ry, paint
        )
    }

    /**
     * Every value goes through the public setters, so an absent attribute leaves the default set
     * by the field initializers. Only the preview section at the end runs in the layout editor.
     */
    private fun applyStyleAttributes(typedArray: TypedArray) {
        run {
            val size = R.styleable.ServiceItemView_siv_icon_size
            // siv_icon_size takes priority over width and height. If it is present but negative,
            // readDimensionOrNull returns null and the icon keeps the default size set in
            // createIconView.
            if (typedArray.hasValue(size)) {
                val value = readDimensionOrNull(typedArray, size)
                if (value != null) {
                    setIconSize(value, value)
                }
            } else {
                // Width and height fall back to the dimension resource separately, so setting only
                // siv_icon_width leaves the height at the default.
                val dimenSize = getDimenPixelSize(serviceIconSizeRes)
                setIconSize(
                    typedArray.getDimensionPixelSize(R.styleable.ServiceItemView_siv_icon_width, dimenSize),
                    typedArray.getDimensionPixelSize(R.styleable.ServiceItemView_siv_icon_height, dimenSize)
                )
            }
        }
        typedArray.getDrawable(R.styleable.ServiceItemView_siv_icon_placeholder)?.also { setIconPlaceholder(it) }
        readColorOrNull(typedArray, R.styleable.ServiceItemView_siv_icon_placeholder_bg_color)?.also {
            setIconPlaceholderBgColor(
                it
            )
        }
        // During construction the error placeholder is not built yet, so these calls only record
        // pending values.
        readResourceIdOrNull(typedArray, R.styleable.ServiceItemView_siv_icon_error)?.also { setIconError(it) }
        readColorOrNull(typedArray, R.styleable.ServiceItemView_siv_icon_error_bg_color)?.also {
            setIconErrorBgColor(
                it
            )
        }

        typedArray.getColorStateList(R.styleable.ServiceItemView_siv_name_color)?.also { setNameColor(it) }
        readDimensionOrNull(typedArray, R.styleable.ServiceItemView_siv_name_size)?.also { setNameSize(it) }
        readResourceIdOrNull(typedArray, R.styleable.ServiceItemView_siv_name_appearance)?.also {
            setNameAppearance(
                it
            )
        }
        // Reads -1 when the attribute is absent. setNameChineseLength treats that as out of range
        // and uses the integer resource instead.
        setNameChineseLength(
            typedArray.getInt(R.styleable.ServiceItemView_siv_name_chinese_length, -1)
        )

        readDimensionOrNull(typedArray, R.styleable.ServiceItemView_siv_gap_icon_name)?.also { setIconNameGap(it) }

        typedArray.getColorStateList(R.styleable.ServiceItemView_siv_superscript_color)?.also {
            setSuperscriptColor(
                it
            )
        }
        readDimensionOrNull(typedArray, R.styleable.ServiceItemView_siv_superscript_size)?.also {
            setSuperscriptSize(
                it
            )
        }
        readResourceIdOrNull(typedArray, R.styleable.ServiceItemView_siv_superscript_background)?.also {
            setSuperscriptBackground(
                it
            )
        }
        typedArray.getColorStateList(R.styleable.ServiceItemView_siv_superscript_background_tint)?.also {
            setSuperscriptBackgroundTint(
                it
            )
        }
        // Reads 0 when the attribute is absent. Any unmapped value gives null and leaves the
        // default SRC_IN in place.
        when (typedArray.getInt(R.styleable.ServiceItemView_siv_superscript_background_tint_mode, 0)) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> null
        }?.also { setSuperscriptBackgroundTintMode(it) }

        // The attribute uses its own codes 1 to 3, mapped here to Gravity constants; any other
        // value falls back to TOP.
        gravity = when (typedArray.getInt(R.styleable.ServiceItemView_siv_gravity, -1)) {
            1 -> Gravity.TOP
            2 -> Gravity.CENTER
            3 -> Gravity.BOTTOM
            else -> defaultGravity
        }

        // Everything below only sets preview content for the layout editor.
        if (!isInEditMode) return
        // Mode 1, the default, leaves the icon empty. Mode 3 reads the lazy and so builds the
        // error placeholder from the pending values recorded above.
        when (typedArray.getInt(R.styleable.ServiceItemView_siv_icon_preview_mode, 1)) {
            2 -> iconView.setImageDrawable(iconPlaceholder)
            3 -> iconView.setImageDrawable(errorPlaceholderLazy.value)
        }
        // Preview strings fall back to built-in samples. The badge sample makes setSuperscriptText
        // create the badge view in the editor.
        setName(typedArray.getString(R.styleable.ServiceItemView_siv_name_preview) ?: "服务配置名称")
        setSuperscriptText(typedArray.getString(R.styleable.ServiceItemView_siv_superscript_preview) ?: "角标")
    }

    /**
     * The initializer copies the pending error settings and sets the fields to null, so later
     * setters see isInitialized as true and edit the drawable directly. Operator precedence reads
     * the condition as (no drawable and no resource) or no color. Example: a resource set with no
     * color goes to the first branch, which resolves the resource and sets only the foreground on
     * a default circle. A drawable plus a color goes to the factory overload that takes both.
     */
    private fun createPlaceholderLazy(
        placeholderDrawableFactory: PlaceholderDrawable.PlaceholderDrawableFactory, context: Context
    ): Lazy<PlaceholderDrawable> {
        return lazy(LazyThreadSafetyMode.NONE) {
            var drawable = iconErrorDrawable
            val drawableRes = iconErrorRes
            val color = iconErrorBgColor
            iconErrorDrawable = null
            iconErrorRes = null
            iconErrorBgColor = null
            when {
                drawable == null && drawableRes == null || color == null -> {
                    drawable = drawable ?: drawableRes?.let { ContextCompat.getDrawable(context, it) }
                    placeholderDrawableFactory.createCircle(context).also {
                        drawable?.also { drawable1 -> it.foreground = drawable1 }
                        color?.also { color1 -> it.color = color1 }
                    }
                }
                else -> placeholderDrawableFactory.createCircle(
                    context, drawable ?: ContextCompat.getDrawable(context, drawableRes!!), color!!
                )
            }
        }
    }

    /**
     * Negative values, such as the MATCH_PARENT and WRAP_CONTENT constants, become 0 because
     * onMeasure passes these params as EXACTLY sizes.
     */
    fun setIconSize(@Dimension(unit = Dimension.PX) width: Int, @Dimension(unit = Dimension.PX) height: Int) {
        iconView.updateLayoutParams<LayoutParams> {
            this.width = width.coerceAtLeast(0)
            this.height = height.coerceAtLeast(0)
        }
    }

    /**
     * Example: 40dp at density 2.75 is 110px.
     */
    fun setIconSizeDp(@Dimension(unit = Dimension.DP) width: Float, @Dimension(unit = Dimension.DP) height: Float) {
        setIconSize(dpToPx(width), dpToPx(height))
    }

    fun setIconPlaceholderBgColor(@ColorInt color: Int) {
        iconPlaceholder.color = color
    }

    fun setIconPlaceholderBgColorRes(@ColorRes res: Int) {
        setIconPlaceholderBgColor(ContextCompat.getColor(context, res))
    }

    /**
     * Null is replaced with a fully transparent ColorDrawable instead of being passed on.
     */
    fun setIconPlaceholder(drawable: Drawable?) {
        iconPlaceholder.foreground = drawable ?: ColorDrawable(0)
    }

    fun setIconPlaceholder(@DrawableRes res: Int) {
        setIconPlaceholder(ContextCompat.getDrawable(context, res))
    }

    /**
     * A null URL clears any pending Glide request, so a late result cannot overwrite the emptied
     * view. Otherwise the current drawable is reused as the placeholder, so an old icon stays
     * visible while the new one loads instead of switching to the circle placeholder.
     */
    fun setIcon(iconUrl: String?) {
        if (iconUrl == null) {
            iconRequester.clear(iconView)
            iconView.setImageDrawable(null)
            return
        }
        iconRequester.load(iconUrl).placeholder(iconView.drawable ?: iconPlaceholder)
            .listenFailed {
                // The error placeholder is only built once a load actually fails.
                it.target.onLoadFailed(errorPlaceholderLazy.value)
                true
            }
            .into(iconView)
    }

    /**
     * Clearing first stops a URL load that is still running from replacing this drawable when it
     * finishes.
     */
    fun setIcon(drawable: Drawable?) {
        iconRequester.clear(iconView)
        iconView.setImageDrawable(drawable)
    }

    fun setIconRes(@DrawableRes res: Int) {
        iconRequester.clear(iconView)
        iconView.setImageResource(res)
    }

    /**
     * Before the error placeholder exists, the resource is stored and any pending drawable is
     * dropped, so the later of the two setter calls wins. Once it exists, the resource is applied
     * at once, with a null result replaced by a transparent drawable.
     */
    fun setIconError(@DrawableRes res: Int) {
        if (errorPlaceholderLazy.isInitialized()) {
            iconErrorDrawable = null
            iconErrorRes = null
            errorPlaceholderLazy.value.foreground = ContextCompat.getDrawable(context, res) ?: ColorDrawable(0)
        } else {
            iconErrorDrawable = null
            iconErrorRes = res
        }
    }

    /**
     * Null is stored as a transparent ColorDrawable, so a pending null still counts as a drawable
     * and replaces any pending resource.
     */
    fun setIconError(drawable: Drawable?) {
        if (errorPlaceholderLazy.isInitialized()) {
            iconErrorDrawable = null
            iconErrorRes = null
            errorPlaceholderLazy.value.foreground = drawable ?: ColorDrawable(0)
        } else {
            iconErrorDrawable = drawable ?: ColorDrawable(0)
            iconErrorRes = null
        }
    }

    /**
     * Stored for the lazy initializer until the placeholder exists, then written straight to it.
     */
    fun setIconErrorBgColor(@ColorInt color: Int) {
        if (errorPlaceholderLazy.isInitialized()) {
            iconErrorBgColor = null
            errorPlaceholderLazy.value.color = color
        } else {
            iconErrorBgColor = color
        }
    }

    fun setIconErrorBgColorRes(@ColorRes res: Int) {
        setIconErrorBgColor(ContextCompat.getColor(context, res))
    }

    /**
     * Only the text changes. The view's width still comes from nameText, so a longer name is cut
     * off with an ellipsis at the end.
     */
    fun setName(text: String?) {
        nameView.text = text
    }

    fun setNameAppearance(@StyleRes res: Int) {
        TextViewCompat.setTextAppearance(nameView, res)
    }

    /**
     * Values outside 2..7, including the -1 from an absent attribute, use the integer resource
     * clamped to 2..7. Example: a resource value of 9 gives 7 characters. requestLayout is needed
     * because onMeasure sizes the name from this sample.
     */
    fun setNameChineseLength(@IntRange(from = 2, to = 7) length: Int) {
        val l = if (length !in 2..7) {
            resources.getInteger(chineseLengthRes).coerceIn(2..7)
        } else length
        nameText = when (l) {
            2 -> "整整"
            3 -> "整整整"
            4 -> "整整整整"
            5 -> "整整整整整"
            6 -> "整整整整整整"
            7 -> "整整整整整整整"
            else -> throw IllegalArgumentException()
        }
        requestLayout()
    }

    fun setNameColor(list: ColorStateList?) {
        nameView.setTextColor(list)
    }

    fun setNameColor(@ColorRes res: Int) {
        nameView.setTextColor(loadColorStateList(res))
    }

    /**
     * The new size changes both the real text and the measured width of nameText on the next
     * measure pass.
     */
    fun setNameSize(@Dimension(unit = Dimension.PX) size: Int) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setNameTextSize(@Dimension size: Float, unit: Int) {
        nameView.setTextSize(unit, size)
    }

    /**
     * Negative gaps become 0. requestLayout is needed because onMeasure and onLayout read the gap
     * directly.
     */
    fun setIconNameGap(@Dimension(unit = Dimension.PX) gap: Int) {
        iconNameGapPx = gap.coerceAtLeast(0)
        requestLayout()
    }

    /**
     * Overload chosen by argument type: a Float is read as dp and an Int as pixels.
     */
    fun setIconNameGap(@Dimension(unit = Dimension.DP) gap: Float) {
        setIconNameGap(dpToPx(gap))
    }

    /**
     * Stores the color so a badge created later picks it up, and applies it now only if the badge
     * exists. Every superscript setter below follows the same store-then-apply pattern.
     */
    fun setSuperscriptColor(color: ColorStateList?) {
        superscriptColor = color
        if (superscriptViewLazy.isInitialized()) {
            superscriptViewLazy.value.setTextColor(superscriptColor)
        }
    }

    fun setSuperscriptColor(@ColorRes res: Int) {
        setSuperscriptColor(loadColorStateList(res))
    }

    /**
     * Switches to the pixel size and drops any size given with a unit.
     */
    fun setSuperscriptSize(@Dimension(unit = Dimension.PX) size: Int) {
        superscriptSizeValue = size
        superscriptTextSizePair = null
        if (superscriptViewLazy.isInitialized()) {
            superscriptViewLazy.value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
    }

    fun setSuperscriptTextSize(@Dimension size: Float, unit: Int) {
        superscriptSizeValue = null
        superscriptTextSizePair = size to unit
        if (superscriptViewLazy.isInitialized()) {
            superscriptViewLazy.value.setTextSize(unit, size)
        }
    }

    /**
     * Null or empty text never creates the badge; it only hides an existing one with GONE.
     * Non-empty text reads the lazy, which creates and adds the badge on first use.
     */
    fun setSuperscriptText(text: String?) {
        if (text.isNullOrEmpty()) {
            if (superscriptViewLazy.isInitialized()) {
                superscriptViewLazy.value.text = text
                superscriptViewLazy.value.visibility = View.GONE
            }
        } else {
            superscriptViewLazy.value.text = text
            superscriptViewLazy.value.visibility = View.VISIBLE
        }
    }

    /**
     * Without args the string is returned unformatted, so a literal percent sign survives. With
     * args it is formatted.
     */
    fun setSuperscriptTextFormat(@StringRes id: Int, vararg args: Any?) {
        val format = if (args.isEmpty()) resources.getString(id) else resources.getString(id, *args)
        setSuperscriptText(format)
    }

    fun setSuperscriptBackground(@DrawableRes res: Int) {
        superscriptBackgroundResValue = res
        if (superscriptViewLazy.isInitialized()) {
            superscriptViewLazy.value.setBackgroundResource(res)
        }
    }

    fun setSuperscriptBackgroundTint(tint: ColorStateList?) {
        superscriptBackgroundTint = tint
        if (superscriptViewLazy.isInitialized()) {
            ViewCompat.setBackgroundTintList(superscriptViewLazy.value, tint)
        }
    }

    fun setSuperscriptBackgroundTint(@ColorRes res: Int) {
        setSuperscriptBackgroundTint(loadColorStateList(res))
    }

    fun setSuperscriptBackgroundTintMode(mode: PorterDuff.Mode?) {
        superscriptTintModeValue = mode
        if (superscriptViewLazy.isInitialized()) {
            ViewCompat.setBackgroundTintMode(superscriptViewLazy.value, mode)
        }
    }

    /**
     * Only exact TOP, CENTER or BOTTOM values are accepted. A combination such as TOP with
     * CENTER_HORIZONTAL falls back to TOP.
     */
    fun setGravity(newGravity: Int) {
        gravity = when (newGravity) {
            Gravity.TOP, Gravity.CENTER, Gravity.BOTTOM -> newGravity
            else -> defaultGravity
        }
        requestLayout()
    }

    /**
     * Ignores the argument and keeps clipping off so the badge can draw into the padding.
     */
    override fun setClipToPadding(clipToPadding: Boolean) {
        super.setClipToPadding(false)
    }

    /**
     * Children are measured first because computeMinWidth and computeMinHeight read their measured
     * sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        @Suppress("NAME_SHADOWING")
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        @Suppress("NAME_SHADOWING")
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // UNSPECIFIED means no cap. Otherwise the cap is the inner size, and it is never negative.
        // Example: a width of 200 with padding 12 and 12 gives 176.
        val widthSizeLimit = when (widthMode) {
            MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            else -> (widthSize - paddingLeft - paddingRight).coerceAtLeast(0)
        }
        val heightSizeLimit = when (heightMode) {
            MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            else -> (heightSize - paddingTop - paddingBottom).coerceAtLeast(0)
        }


        // The icon gets its layout-param size even when that is larger than the available space.
        iconView.measure(
            MeasureSpec.makeMeasureSpec(iconView.layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                iconView.layoutParams.height, MeasureSpec.EXACTLY
            )
        )

        // The name's width is the sample's width capped by the inner width. Its height is the
        // paint's line spacing capped by the space left under the icon and gap. Example: inner
        // height 80, icon 48 and gap 8 leave 24, so a 28px line becomes 24.
        nameView.measure(
            MeasureSpec.makeMeasureSpec(
                nameView.paint.measureText(nameText).roundToInt().coerceAtMost(widthSizeLimit), MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                nameView.paint.getFontMetrics(null).roundToInt().coerceAtMost(
                    (heightSizeLimit - iconView.measuredHeight - iconNameGapPx).coerceAtLeast(0)
                ), MeasureSpec.EXACTLY
            )
        )

        // The badge is measured only if it has been created, and it is not part of the size
        // computed below.
        if (superscriptViewLazy.isInitialized()) {
            superscriptViewLazy.value.measure(
                MeasureSpec.makeMeasureSpec(superscriptViewLazy.value.layoutParams.width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(superscriptViewLazy.value.layoutParams.height, MeasureSpec.AT_MOST)
            )
        }

        // EXACTLY keeps the parent's size even if it is smaller than the content. AT_MOST takes
        // the content size up to the limit. Example: AT_MOST 300 with content 90 gives 90.
        when (widthMode) {
            MeasureSpec.UNSPECIFIED -> widthSize = computeMinWidth()
            MeasureSpec.EXACTLY -> Unit
            MeasureSpec.AT_MOST -> widthSize = computeMinWidth().coerceAtMost(widthSize)
        }
        when (heightMode) {
            MeasureSpec.UNSPECIFIED -> heightSize = computeMinHeight()
            MeasureSpec.EXACTLY -> Unit
            MeasureSpec.AT_MOST -> heightSize = computeMinHeight().coerceAtMost(heightSize)
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Places the children relative to this view's own origin; the left, top, right and bottom
     * arguments are not used.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddedLeft = paddingLeft
        val paddedTop = paddingTop
        val paddedRight = measuredWidth - paddingRight
        val paddedBottom = measuredHeight - paddingBottom

        // Offset of the icon/name block below the top padding
        val newTop = when (gravity) {
            // CENTER example: an inner height of 120 and a block of 48 + 8 + 24 = 80 give (120 −
            // 80) / 2 = 20. BOTTOM gives 40 for the same numbers. When the block is taller than
            // the inner area, the offset is negative and the icon starts above the top padding.
            Gravity.TOP -> 0
            Gravity.CENTER -> ((paddedBottom - paddedTop - getIconNameHeightWithGap()).div(
                2F
            )).roundToInt()
            Gravity.BOTTOM -> paddedBottom - paddedTop - getIconNameHeightWithGap()
            else -> 0
        }
        // Both children are centered horizontally in the inner width. The same offset is used for
        // left and right, so each child's width stays exactly its measuredWidth.
        iconView.layout(
            paddedLeft + ((paddedRight - paddedLeft - iconView.measuredWidth).div(2F)).roundToInt(),
            paddedTop + newTop,
            iconView.measuredWidth + paddedLeft + ((paddedRight - paddedLeft - iconView.measuredWidth).div(2F)).roundToInt(),
            paddedTop + newTop + iconView.measuredHeight
        )

        // Positioned from iconView.bottom, so this must run after iconView.layout.
        nameView.layout(
            paddedLeft + ((paddedRight - paddedLeft - nameView.measuredWidth).div(2F)).roundToInt(),
            iconView.bottom + iconNameGapPx,
            nameView.measuredWidth + paddedLeft + ((paddedRight - paddedLeft - nameView.measuredWidth).div(2F)).roundToInt(),
            iconView.bottom + iconNameGapPx + nameView.measuredHeight
        )

        if (superscriptViewLazy.isInitialized()) {
            // The badge is centered on the icon's top-right corner, then moved 4dp down and 6dp
            // left. Example at density 2: icon top 0 and right 100 with a 30 by 20 badge give top
            // 0 − 10 + 8 = −2 and left 100 − 15 − 12 = 73.
            val superscriptTop = iconView.top - (superscriptViewLazy.value.measuredHeight.div(2F)).roundToInt() + dpToPx(4F)
            val superscriptLeft = iconView.right - (superscriptViewLazy.value.measuredWidth.div(2F)).roundToInt() - dpToPx(6F)
            superscriptViewLazy.value.layout(
                superscriptLeft,
                superscriptTop,
                superscriptViewLazy.value.measuredWidth + superscriptLeft,
                superscriptViewLazy.value.measuredHeight + superscriptTop
            )
            // The superscript may stick out of this view, so the parent must not clip it
            if (superscriptViewLazy.value.top < 0 || superscriptViewLazy.value.right > measuredWidth) {
                // Only the direct parent's clipping flags are changed.
                disableParentClipping()
            }
        }

    }

    /**
     * Editor-only preview: a dashed rounded box with both diagonals over the icon bounds, then a
     * filled label box with text on top.
     */
    override fun onDraw(canvas: Canvas) {
        if (!isInEditMode) return
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeWidth = dpToPxFloat(0.8F)
        linePaint.color = 0x80000000.toInt()
        linePaint.pathEffect = dashPathEffect
        linePaint.style = Paint.Style.STROKE
        val radius = dpToPxFloat(2F)
        val halfStrokeWidth = linePaint.strokeWidth / 2F
        // Insetting by half the stroke width keeps the whole stroke inside the icon bounds.
        val left = iconView.left + halfStrokeWidth
        val top = iconView.top + halfStrokeWidth
        val right = iconView.right - halfStrokeWidth
        val bottom = iconView.bottom - halfStrokeWidth
        canvas.drawRoundRect(
            left, top, right, bottom, radius, radius, linePaint
        )
        // Each diagonal stops one radius short of its corners.
        canvas.drawLine(left + radius, top + radius, right - radius, bottom - radius, linePaint)
        canvas.drawLine(right - radius, top + radius, left + radius, bottom - radius, linePaint)
        linePaint.color = 0xff7f7f7f.toInt()
        linePaint.textSize = dpToPxFloat(8F)
        linePaint.textAlign = Paint.Align.CENTER
        linePaint.style = Paint.Style.FILL
        var x = ((right - left) / 2F) + left
        // y is the text baseline, 3dp below the icon's center.
        var y = ((bottom - top) / 2F) + top + dpToPxFloat(3F)
        val text = "ICON "
        // getTextBounds gives bounds relative to the baseline, with a negative top. Offsetting
        // them to the centered x and the baseline y places the box around the drawn text.
        linePaint.getTextBounds(text, 0, text.length, textBoundsRect)
        textBoundsRect.offset((x - (textBoundsRect.width() / 2F)).roundToInt(), y.roundToInt())
        drawRoundedBorder(canvas, textBoundsRect, radius, radius, linePaint)
        linePaint.color = 0xfff0f0f0.toInt()
        canvas.drawText("ICON", x, y, linePaint)
    }

    private fun getDimenPixelSize(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
    /**
     * A -1 sentinel marks absent attributes, so any negative dimension is also treated as absent.
     */
    private fun readDimensionOrNull(typedArray: TypedArray, index: Int): Int? =
        typedArray.getDimensionPixelSize(index, -1).takeIf { it > -1 }

    /**
     * hasValue is needed because every int, including 0, is a valid color.
     */
    private fun readColorOrNull(typedArray: TypedArray, index: Int): Int? =
        if (typedArray.hasValue(index)) typedArray.getColor(index, 0) else null
    /**
     * 0 means no resource, so an absent attribute maps to null.
     */
    private fun readResourceIdOrNull(typedArray: TypedArray, index: Int): Int? =
        typedArray.getResourceId(index, 0).takeIf { it != 0 }

    /**
     * roundToInt rounds halves up: 6dp at density 2.75 is 16.5, which gives 17.
     */
    private fun dpToPx(value: Float): Int = (value * resources.displayMetrics.density).roundToInt()
    private fun dpToPxFloat(value: Float): Float = value * resources.displayMetrics.density
    private fun loadColorStateList(@ColorRes res: Int): ColorStateList? = ContextCompat.getColorStateList(context, res)

}

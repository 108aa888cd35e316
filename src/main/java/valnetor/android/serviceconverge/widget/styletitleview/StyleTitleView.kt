/*
 * Renders a title row whose start shows one of three things: a title with an optional subtitle
 * drawn straight onto the canvas, an image title loaded from a URL or a local drawable, or a row
 * of tabs. An optional action button sits at the end. The image view, tabs and action button are
 * child views created on first access of their lazies and attached through super.addView, since
 * the public addView and padding setters do nothing. Action-button settings given before the
 * button exists wait in pending fields until createActionButton replays them. Showing tabs clears
 * the image title and the reverse. onMeasure picks the height from dimension resources, splits the
 * width between start content and button, and stores titleWidth for onDraw to ellipsize against.
 */
package valnetor.android.serviceconverge.widget.styletitleview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.alipay.deviceid.module.support.TabListener
import com.alipay.deviceid.module.support.TabListenerAdapter
import com.alipay.deviceid.module.support.TitleTextDrawer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import valnetor.android.widget.tablayout.TabLayout
import valnetor.android.material.tabs.TabTextStyler
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

import java.util.LinkedHashSet

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Solution of common title view.
 */
@Suppress("JoinDeclarationAndAssignment")
class StyleTitleView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {
  /**
   * Glide target for the image title. Loading and clearing show the placeholder, success shows the
   * loaded drawable, and a failed load leaves whatever the view already shows.
   */
  private inner class ImageTitleTarget(v: ImageView) : CustomViewTarget<ImageView, Drawable>(v) {

    /**
     * Index syntax on a Point calls Point.set(x, y), so imageTitleSize becomes the placeholder
     * width by the view's fixed height. For example, width 48 and height 40 give 48 by 40;
     * onMeasure then scales by 40 / 40 = 1, and hasImageTitle turns true.
     */
    private fun applyImage(drawable: Drawable?) {
      val placeholderWidth =
        resources.getDimensionPixelSize(R.dimen.styletitleview_image_title_placeholder_width)
      imageTitleSize[placeholderWidth] = imageTitle.value.layoutParams.height
      imageTitle.value.setImageDrawable(drawable)
      updatePadding()
      requestLayout()
    }

    /**
     * Unlike applyImage, takes the size from the drawable's intrinsic size; updateImageTitleSize
     * requests the layout itself.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
      imageTitle.value.setImageDrawable(resource)
      updateImageTitleSize()
      updatePadding()
    }

    override fun onResourceCleared(placeholder: Drawable?) = applyImage(placeholder)

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceLoading(placeholder: Drawable?) = applyImage(placeholder)
  }

  /**
   * End button. setActionIcon and setActionText create it for non-null content, while the size,
   * tint, color, gap and listener setters only record pending values while it is absent.
   */
  private val actionButton = lazy { createActionButton() }

  /**
   * Horizontal space between start content and action button, used by measureWidth and by the
   * width split in onMeasure.
   */
  private val gapTitleAction: Int

  /**
   * Offset from the title baseline used to place the subtitle in onDraw, and a lower bound in the
   * text-block height.
   */
  private val gapTitleSubtitle: Int

  /**
   * True only once the button exists and reports content, so an empty button counts as absent for
   * clicks, debug drawing and width capping.
   */
  private val hasActionButton get() = actionButton.isInitialized() && actionButton.value.hasContent

  /**
   * The image counts only while imageTitleSize has a positive width, which comes from the drawable
   * or placeholder.
   */
  private val hasImageTitle get() = imageTitle.isInitialized() && imageTitleSize.x > 0

  /**
   * Tabs count only when at least one tab is present, not merely when the view exists.
   */
  private val hasTabsTitle get() = tabsTitle.isInitialized() && tabsTitle.value.tabCount > 0

  /**
   * setImageTitle(Drawable?) reads this through updateImageTitleSize even when given null, so that
   * call creates the view.
   */
  private val imageTitle = lazy { createImageView() }

  private val imageTitleMatrix get() = imageTitleMatrixLazy.value

  /**
   * Scale matrix given to the image view in onMeasure; it is reset whenever the image changes.
   */
  private val imageTitleMatrixLazy = lazy { Matrix() }

  private val imageTitlePlaceholder get() = imageTitlePlaceholderLazy.value

  /**
   * The placeholder is built with the image view's context, so first reading it also creates the
   * image view.
   */
  private val imageTitlePlaceholderLazy = lazy {
    val imageView = imageTitle.value
    createImagePlaceholder(imageView.context)
  }

  private val imageTitleRequester get() = imageTitleRequesterLazy.value

  /**
   * NONE mode does no locking, so the first read must not race with another thread.
   */
  private val imageTitleRequesterLazy = lazy(
    LazyThreadSafetyMode.NONE
  ) { Glide.with(this) }

  /**
   * Image size in px. y starts at 1 and is kept at least 1 because onMeasure divides by it, and an
   * x of 0 means there is no image.
   */
  private val imageTitleSize = Point(0, 1)

  private val imageTitleTarget get() = imageTitleTargetLazy.value

  /**
   * One target serves every URL load, so each new into() on it replaces the earlier request.
   */
  private val imageTitleTargetLazy = lazy { ImageTitleTarget(imageTitle.value) }

  /**
   * End padding used by updatePadding in every mode; only the start padding varies. It is declared
   * before init, so it is already set when init calls updatePadding.
   */
  private val paddingEnd =
    resources.getDimensionPixelSize(R.dimen.styletitleview_padding_horizontal)

  /**
   * Subtitle drawer with the regular typeface; while it is empty, measuring and drawing use the
   * single-line layout.
   */
  private val subtitleText = TitleTextDrawer(typeface = Typeface.DEFAULT)

  /**
   * Wrapped listeners in insertion order, kept so that tabs created later receive them as well.
   */
  private val tabListeners = LinkedHashSet<TabLayout.OnTabSelectedListener>()

  private val tabsTitle = lazy { createTabsView() }

  /**
   * Shared paint: the debug fill and both text drawers reconfigure it in turn, and each drawer's
   * applyTo runs just before its text is drawn.
   */
  private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

  private val titleText = TitleTextDrawer(typeface = Typeface.DEFAULT_BOLD)

  /**
   * Start padding last chosen by updatePadding.
   */
  private var horizontalPadding = 0

  /**
   * Listener held until createActionButton installs it; each pending field below works the same
   * way for one button setting.
   */
  private var pendingClickListener: OnClickListener? = null

  /**
   * Gap in px with mode 0 or dp with mode 1. With mode null the value is only a non-null marker,
   * and pendingGapIconTextRes holds the resource.
   */
  private var pendingGapIconText: Float? = null

  private var pendingGapIconTextMode: Int? = null

  @DimenRes
  private var pendingGapIconTextRes: Int? = null

  /**
   * Same scheme as the gap: px with mode 0, dp with mode 1, and a resource in pendingIconSizeRes
   * with mode null.
   */
  private var pendingIconSize: Float? = null

  private var pendingIconSizeMode: Int? = null

  @DimenRes
  private var pendingIconSizeRes: Int? = null

  /**
   * When both this and pendingIconTintRes are set, createActionButton applies the resource last,
   * so the resource wins whatever the call order.
   */
  private var pendingIconTint: ColorStateList? = null

  @ColorRes
  private var pendingIconTintRes: Int? = null

  /**
   * Wrapped in a one-element array so that a null tint mode can be stored and still be told apart
   * from having no pending value.
   */
  private var pendingIconTintMode: Array<PorterDuff.Mode?>? = null

  /**
   * As with the tint, pendingTextColorRes is applied after this value and overrides it when both
   * are set.
   */
  private var pendingTextColor: Int? = null

  @ColorRes
  private var pendingTextColorRes: Int? = null

  /**
   * Paired with a TypedValue unit in pendingTextSizeMode; a null mode makes pendingTextSizeRes the
   * source.
   */
  private var pendingTextSize: Float? = null

  private var pendingTextSizeMode: Int? = null

  @DimenRes
  private var pendingTextSizeRes: Int? = null

  /**
   * Set only from a preview attribute in edit mode; it makes onDraw shade the action button's
   * bounds.
   */
  private var showActionBounds: Boolean = false

  /**
   * Width given to the start content. onMeasure sets it, and onDraw ellipsizes the title and
   * subtitle to it.
   */
  private var titleWidth = 0

  init {
    val styleableTypedArray = context.obtainStyledAttributes(
      attrs, R.styleable.StyleTitleView, defStyleAttr, defStyleRes
    )
    // saveAttributeDataForStyleable exists from API 29 on; it records where attribute values came
    // from, for layout inspection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      saveAttributeDataForStyleable(
        context, R.styleable.StyleTitleView, attrs, styleableTypedArray, defStyleAttr, defStyleRes
      )
    }

    applyStyledAttributes(styleableTypedArray)

    // All attribute reads happen inside applyStyledAttributes, so the array can be recycled right
    // after it.
    styleableTypedArray.recycle()

    gapTitleSubtitle = resources.getDimensionPixelSize(R.dimen.styletitleview_gap_title_subtitle)

    gapTitleAction = resources.getDimensionPixelSize(R.dimen.styletitleview_gap_title_action)

    // Sets the padding for the starting mode; applyStyledAttributes may already have done so
    // through setImageTitle.
    @Suppress("DEPRECATION")
    updatePadding()

    // Calls super directly because the overrides below are deprecated. Drawing must stay on for
    // onDraw to paint the text, and clipping stays off so children can reach into the end padding.
    super.setWillNotDraw(false)
    super.setClipToPadding(false)
  }

  /**
   * Ignores children supplied from outside, including ones declared in XML; the view's own
   * children go through super.addView.
   */
  override fun addView(child: View?, index: Int, params: LayoutParams?) {}

  /**
   * Padding is owned by updatePadding, which calls super.setPadding; values from callers are
   * dropped.
   */
  @Deprecated("Not supported.", ReplaceWith(""))
  @Suppress("DEPRECATION")
  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

  @Deprecated("Not supported.", ReplaceWith(""))
  @Suppress("DEPRECATION")
  override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {}

  /**
   * Any argument becomes false, because onLayout can place tabs and the action button inside the
   * end padding.
   */
  @Deprecated("Not supported.", ReplaceWith(""))
  override fun setClipToPadding(clipToPadding: Boolean) {
    super.setClipToPadding(false)
  }

  /**
   * Forced to false so that onDraw keeps being called for the text.
   */
  @Deprecated("Not supported.", ReplaceWith(""))
  override fun setWillNotDraw(willNotDraw: Boolean) {
    super.setWillNotDraw(false)
  }

  /**
   * Dimension: px
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setTitleSize(@Dimension size: Int) {
    // A size change affects measurement, so a relayout is requested, but only when updateSize
    // returns true.
    if (titleText.updateSize(size)) {
      requestLayout()
    }
  }

  /**
   * Dimension: px
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setTitleSizeRes(@DimenRes sizeRes: Int) = setTitleSize(resources.getDimensionPixelSize(sizeRes))

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setTitleSizeWithUnit(size: Float, unit: Int) {
    // Converted and rounded; for example, 16 with COMPLEX_UNIT_DIP at density 2.0 gives 32 px.
    setTitleSize(TypedValue.applyDimension(unit, size, resources.displayMetrics).roundToInt())
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setTitleColor(@ColorInt color: Int) {
    // A color does not change size, so a redraw is enough.
    if (titleText.updateColor(color)) {
      invalidate()
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setTitleColorRes(@ColorRes colorRes: Int) = setTitleColor(ContextCompat.getColor(context, colorRes))

  /**
   * Null or empty text becomes a single space before it reaches titleText.
   */
  fun setTitle(title: String?) {
    var outTitle = title?.takeIf {
      it.isNotEmpty()
    } ?: " "

    if (titleText.updateText(outTitle)) {
      requestLayout()
    }
  }

  /**
   * Dimension: px
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setSubtitleSize(@Dimension size: Int) {
    if (subtitleText.updateSize(size)) {
      requestLayout()
    }
  }

  /**
   * Dimension: px
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setSubtitleSizeRes(@DimenRes sizeRes: Int) =
    setSubtitleSize(resources.getDimensionPixelSize(sizeRes))

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setSubtitleSizeWithUnit(size: Float, unit: Int) {
    setSubtitleSize(TypedValue.applyDimension(unit, size, resources.displayMetrics).roundToInt())
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setSubtitleColor(@ColorInt color: Int) {
    if (subtitleText.updateColor(color)) {
      invalidate()
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setSubtitleColorRes(@ColorRes colorRes: Int) =
    setSubtitleColor(ContextCompat.getColor(context, colorRes))

  /**
   * Unlike setTitle, null or empty text is passed on as it is; an empty subtitle switches
   * onMeasure and onDraw to the single-line layout.
   */
  fun setSubtitle(subtitle: String?) {
    if (subtitleText.updateText(subtitle)) {
      requestLayout()
    }
  }

  /**
   * Storing the listener does not create the button; createActionButton installs it later.
   */
  fun setOnActionClickListener(listener: OnClickListener?) {
    if (actionButton.isInitialized()) {
      actionButton.value.setOnClickListener(listener)
    } else {
      pendingClickListener = listener
    }
  }

  /**
   * Returns false without clicking when there is no button or the button has no content.
   */
  fun performActionClick() = if (hasActionButton) {
    actionButton.value.performClick()
  } else {
    false
  }

  /**
   * callOnClick runs the listener directly, skipping the sound and accessibility event that
   * performClick adds.
   */
  fun callActionClick() = if (hasActionButton) {
    actionButton.value.callOnClick()
  } else {
    false
  }

  /**
   * A null icon never creates the button and only clears an existing one; a non-null icon creates
   * the button on demand.
   */
  fun setActionIcon(content: Drawable?) {
    if (content == null) {
      if (actionButton.isInitialized()) {
        actionButton.value.setIcon(null)
      }
    } else {
      actionButton.value.setIcon(content)
    }
  }

  /**
   * A resource id of 0 stands for no icon, like null in the overload above.
   */
  fun setActionIcon(@DrawableRes contentRes: Int) {
    if (contentRes == 0) {
      if (actionButton.isInitialized()) {
        actionButton.value.setIcon(null)
      }
    } else {
      actionButton.value.setIcon(contentRes)
    }
  }

  /**
   * Dimension: px
   */
  fun setActionIconSize(@Dimension size: Int) {
    // Stored as a float with mode 0 for px; createActionButton turns it back into an Int with
    // toInt.
    if (actionButton.isInitialized()) {
      actionButton.value.setIconSize(size)
    } else {
      pendingIconSize = size.toFloat()
      pendingIconSizeMode = 0
    }
  }

  /**
   * Dimension: dp
   */
  fun setActionIconSize(@Dimension(unit = Dimension.DP) size: Float) {
    // Mode 1 marks dp, so createActionButton calls the float overload.
    if (actionButton.isInitialized()) {
      actionButton.value.setIconSize(size)
    } else {
      pendingIconSize = size
      pendingIconSizeMode = 1
    }
  }

  /**
   * Dimension: px
   */
  fun setActionIconSizeRes(@DimenRes sizeRes: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setIconSizeRes(sizeRes)
    } else {
      // 0f only keeps pendingIconSize non-null so that createActionButton enters its replay block.
      pendingIconSize = 0f
      pendingIconSizeRes = sizeRes
      // A null mode tells createActionButton to use the stored resource id. Mode 0 means
      // px and mode 1 means dp.
      pendingIconSizeMode = null
    }
  }

  fun setActionIconTint(tint: ColorStateList?) {
    if (actionButton.isInitialized()) {
      actionButton.value.setIconTint(tint)
    } else {
      pendingIconTint = tint
    }
  }

  fun setActionIconTint(@ColorRes tintRes: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setIconTint(tintRes)
    } else {
      pendingIconTintRes = tintRes
    }
  }

  fun setActionIconTintMode(mode: PorterDuff.Mode?) {
    if (actionButton.isInitialized()) {
      actionButton.value.setIconTintMode(mode)
    } else {
      // Wrapped so that a null mode still reads as pending.
      pendingIconTintMode = arrayOf(mode)
    }
  }

  /**
   * An empty string still creates the button; only null avoids creating it.
   */
  fun setActionText(text: String?) {
    if (text == null) {
      if (actionButton.isInitialized()) {
        actionButton.value.setText(null)
      }
    } else {
      actionButton.value.setText(text)
    }
  }

  /**
   * Dimension: px
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setActionTextSize(@Dimension size: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setTextSize(size)
    } else {
      // Mode 0 equals TypedValue.COMPLEX_UNIT_PX, so createActionButton replays this through
      // setTextSizeWithUnit.
      pendingTextSize = size.toFloat()
      pendingTextSizeMode = 0
    }
  }

  /**
   * Dimension: px
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setActionTextSizeRes(@DimenRes sizeRes: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setTextSizeRes(sizeRes)
    } else {
      // 0f is only a marker; the null mode tells createActionButton to use pendingTextSizeRes.
      pendingTextSize = 0f
      pendingTextSizeRes = sizeRes
      pendingTextSizeMode = null
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setActionTextSizeWithUnit(size: Float, unit: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setTextSizeWithUnit(size, unit)
    } else {
      // The unit is stored as the mode, so every TypedValue unit, px included, is replayed the
      // same way.
      pendingTextSize = size
      pendingTextSizeMode = unit
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setActionTextColor(@ColorInt color: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setTextColor(color)
    } else {
      pendingTextColor = color
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  fun setActionTextColorRes(@ColorRes colorRes: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setTextColorRes(colorRes)
    } else {
      pendingTextColorRes = colorRes
    }
  }

  /**
   * Dimension: px
   */
  fun setActionGapIconText(@Dimension text: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setGapIconText(text)
    } else {
      // Mode 0 marks px; the value is turned back into an Int on replay.
      pendingGapIconText = text.toFloat()
      pendingGapIconTextMode = 0
    }
  }

  /**
   * Dimension: dp
   */
  fun setActionGapIconText(@Dimension(unit = Dimension.DP) text: Float) {
    if (actionButton.isInitialized()) {
      actionButton.value.setGapIconText(text)
    } else {
      pendingGapIconText = text
      // Mode 1 marks dp for the float overload on replay.
      pendingGapIconTextMode = 1
    }
  }

  /**
   * Dimension: px
   */
  fun setActionGapIconTextRes(@DimenRes textRes: Int) {
    if (actionButton.isInitialized()) {
      actionButton.value.setGapIconTextRes(textRes)
    } else {
      // 0f marks a pending value; the null mode selects the stored resource.
      pendingGapIconText = 0f
      pendingGapIconTextRes = textRes
      pendingGapIconTextMode = null
    }
  }

  /**
   * Removes the tabs first, then has Glide load the URL centered inside a box as wide as the
   * screen and as tall as the image view's fixed height, showing the square placeholder until the
   * image arrives.
   */
  fun setImageTitle(url: String) {
    updateTabs(null)

    // Clears the previous scale; onMeasure sets the new one.
    imageTitleMatrix.reset()

    imageTitle.value.visibility = View.VISIBLE
    imageTitleRequester.load(url).centerInside().placeholder(imageTitlePlaceholder).override(
      resources.displayMetrics.widthPixels, imageTitle.value.layoutParams.height
    ).into(imageTitleTarget)

    updatePadding()
  }

  /**
   * With null, an existing view is cleared and hidden; the final updateImageTitleSize still reads
   * the view, which creates it and sets the size to (0, 1), so hasImageTitle turns false. A
   * drawable first removes the tabs and cancels any URL load, so a late result cannot replace it.
   */
  fun setImageTitle(drawable: Drawable?) {
    if (drawable == null) {
      if (imageTitle.isInitialized()) {
        clearImageTitleRequest()
        imageTitleMatrix.reset()
        imageTitle.value.visibility = View.GONE
        imageTitle.value.setImageDrawable(null)
      }
    } else {
      updateTabs(null)
      clearImageTitleRequest()
      imageTitleMatrix.reset()
      imageTitle.value.visibility = View.VISIBLE
      imageTitle.value.setImageDrawable(drawable)
    }

    updateImageTitleSize()
    updatePadding()
  }

  /**
   * Same flow as the Drawable overload, with 0 standing for no image.
   */
  fun setImageTitle(@DrawableRes drawableRes: Int) {
    if (drawableRes == 0) {
      if (imageTitle.isInitialized()) {
        clearImageTitleRequest()
        imageTitleMatrix.reset()
        imageTitle.value.visibility = View.GONE
        imageTitle.value.setImageDrawable(null)
      }
    } else {
      updateTabs(null)
      clearImageTitleRequest()
      imageTitleMatrix.reset()
      imageTitle.value.visibility = View.VISIBLE
      imageTitle.value.setImageResource(drawableRes)
    }

    updateImageTitleSize()
    updatePadding()
  }

  fun setTabsTitle(tabs: List<String>?) {
    updateTabs(tabs)
  }

  /**
   * Goes through updateTabsFromArray, so the first tab is selected.
   */
  fun setTabsTitle(vararg tabs: String) {
    updateTabsFromArray(tabs)
  }

  /**
   * The wrapper is also stored so that createTabsView attaches it if the tabs are created later.
   */
  fun addTabListener(listener: TabListener) {
    val cStructure = TabListenerAdapter(listener)
    tabListeners.add(cStructure)
    if (tabsTitle.isInitialized()) {
      tabsTitle.value.addOnTabSelectedListener(cStructure)
    }
  }

  /**
   * A fresh wrapper is built for removal, so it matches a stored one only if TabListenerAdapter
   * instances wrapping the same listener compare equal.
   */
  fun removeTabListener(listener: TabListener) {
    val cStructure = TabListenerAdapter(listener)
    tabListeners.remove(cStructure)
    if (tabsTitle.isInitialized()) {
      tabsTitle.value.removeOnTabSelectedListener(cStructure)
    }
  }

  /**
   * Detaches only the stored wrappers before forgetting them; listeners added to the tabs in other
   * ways, such as the text styler, remain.
   */
  fun removeAllTabListeners() {
    if (tabsTitle.isInitialized()) {
      tabListeners.forEach { tabsTitle.value.removeOnTabSelectedListener(it) }
    }
    tabListeners.clear()
  }

  /**
   * Null or empty input hides and clears the tabs without creating them. Otherwise the image title
   * is cleared, since the two never show together, and every old tab is removed. The new tabs are
   * then added and selectIndex is selected; an index where getTabAt yields null leaves no tab
   * chosen.
   */
  @JvmOverloads
  fun updateTabs(tabs: List<String>?, selectIndex: Int = 0) {
    if (tabs.isNullOrEmpty()) {
      if (tabsTitle.isInitialized()) {
        tabsTitle.value.visibility = View.GONE

        tabsTitle.value.removeAllTabs()
      }
    } else {
      setImageTitle((null as Drawable?))

      tabsTitle.value.visibility = View.VISIBLE

      // Clear old tabs.
      tabsTitle.value.removeAllTabs()

      for (t in tabs) {
        // The false argument adds each tab unselected; the single select call below picks one.
        tabsTitle.value.addTab(tabsTitle.value.newTab().setText(SpannableString.valueOf(t)), false)
      }

      tabsTitle.value.getTabAt(selectIndex)?.select()
    }

    // Start padding switches between tabs mode and the other modes here.
    updatePadding()
  }

  @JvmOverloads
  fun updateTabsFromArray(tabs: Array<out String>, selectIndex: Int = 0) {
    // Converts the array to a list and passes it, with selectIndex, to updateTabs.
    updateTabs(tabs.toList(), selectIndex)
  }

  override fun onDraw(canvas: Canvas) {
    if (showActionBounds) {
      if (hasActionButton) {
        actionButton.value.let {
          textPaint.apply {
            // Translucent black with alpha 0x33 out of 0xFF.
            color = 0x33000000
            style = Paint.Style.FILL
          }

          canvas.drawRect(
            it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), textPaint
          )
        }
      }
    }

    // Tabs and image are child views that draw themselves, so the text is drawn only when neither
    // is showing.
    if (hasTabsTitle || hasImageTitle) {
      return
    }

    // Height of the text block. With a subtitle, the space between the lines is the larger of
    // gapTitleSubtitle and the title leading, minus the title descent.
    val totalHeight = if (subtitleText.isEmpty()) {
      titleText.height()
    } else {
      titleText.height() + subtitleText.height() + max(
          gapTitleSubtitle.toFloat(), titleText.leading
      ) - titleText.descent
    }

    val xStartLeft = paddingLeft.toFloat()
    val xEndRight = titleWidth.toFloat()
    // Text starts at the start padding. The block is centered vertically: a 56 px view with a 20
    // px block and a title ascent of -16 puts the baseline at (56 - 20) / 2 + 16 = 34.
    textPaint.textAlign = Paint.Align.LEFT

    // For baseline
    val baselineY = ((measuredHeight - totalHeight) / 2.0f) + abs(titleText.ascent)

    titleText.applyTo(textPaint)
    // Cut with an end ellipsis to titleWidth, so a title longer than its share is shortened rather
    // than drawn past it.
    TextUtils.ellipsize(titleText.text(), textPaint, xEndRight, TextUtils.TruncateAt.END).apply {
      canvas.drawText(this, 0, length, xStartLeft, baselineY, textPaint)
    }

    if (subtitleText.isNotEmpty()) {
      // The subtitle baseline sits gapTitleSubtitle plus the subtitle's ascent below the title
      // baseline.
      val subtitleY = baselineY + gapTitleSubtitle + abs(subtitleText.ascent)

      subtitleText.applyTo(textPaint)
      TextUtils.ellipsize(subtitleText.text(), textPaint, xEndRight, TextUtils.TruncateAt.END)
        .apply {
          canvas.drawText(this, 0, length, xStartLeft, subtitleY, textPaint)
        }
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // Holds the full measured height; each child below is centered by halving the difference to
    // its own height.
    val centerY = measuredHeight
    val startLeft = paddingLeft
    val endRight = measuredWidth - paddingRight

    if (tabsTitle.isInitialized()) {
      val lStructure = tabsTitle.value

      val childStart = startLeft + 0
      val childTop = ((centerY - lStructure.measuredHeight) / 2.0f).roundToInt()

      // With an action button, the tabs keep their measured width, lose their end padding and clip
      // to padding.
      if (hasActionButton) {
        lStructure.clipToPadding = true
        lStructure.setPadding(
          lStructure.paddingLeft, lStructure.paddingTop, 0, lStructure.paddingBottom
        )

        lStructure.layout(
          childStart, childTop, childStart + lStructure.measuredWidth,
          childTop + lStructure.measuredHeight
        )
      } else {
        // Let the tabs extend into the end padding.
        lStructure.clipToPadding = false

        // Without a button, the tabs are widened by the view's end padding and get an end padding
        // of paddingRight minus tabPaddingEnd. For example, 16 and 12 give a layout 16 px wider
        // than measured, with 4 px end padding.
        val selfPaddingEnd = paddingRight
        val childPaddingEnd = lStructure.tabPaddingEnd

        val diffPadding = selfPaddingEnd - childPaddingEnd
        lStructure.setPadding(
          lStructure.paddingLeft, lStructure.paddingTop, diffPadding, lStructure.paddingBottom
        )

        lStructure.layout(
          childStart, childTop, childStart + lStructure.measuredWidth + selfPaddingEnd,
          childTop + lStructure.measuredHeight
        )
      }
    }

    if (imageTitle.isInitialized()) {
      // The image sits at the start padding and keeps its measured width.
      val childStart = startLeft + 0
      val childTop = ((centerY - imageTitle.value.measuredHeight) / 2.0f).roundToInt()
      imageTitle.value.layout(
        childStart, childTop, childStart + imageTitle.value.measuredWidth,
        childTop + imageTitle.value.measuredHeight
      )
    }

    if (actionButton.isInitialized()) {
      val lStructure = actionButton.value

      // The button's right edge is pushed out by its own right padding, so its content lines up
      // with the view's end padding; clipToPadding false keeps that overhang visible.
      val rightX = endRight + lStructure.paddingRight
      val childTop = ((centerY - lStructure.measuredHeight) / 2.0f).roundToInt()

      lStructure.layout(
        rightX - lStructure.measuredWidth, childTop, rightX, childTop + lStructure.measuredHeight
      )
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (tabsTitle.isInitialized()) {
      tabsTitle.value.apply {
        // The -1 width gives an UNSPECIFIED spec, so the tabs take their natural width; the height
        // is their fixed layout height.
        measureView(this, -1, layoutParams.height)
      }
    }
    if (imageTitle.isInitialized()) {
      imageTitle.value.apply {
        val destHeight = layoutParams.height
        // Keeps the aspect ratio as x times height over y. For example, 300 by 100 at height 40
        // gives a width of 120 and a matrix scale of 40 / 100 = 0.4.
        val destWidth =
          (imageTitleSize.x / (imageTitleSize.y * 1.0f / destHeight.toFloat())).roundToInt()
        measureView(this, destWidth, destHeight)

        val matrixScale = destHeight * 1.0f / imageTitleSize.y
        imageTitleMatrix.apply {
          setScale(matrixScale, matrixScale)
        }
        imageMatrix = imageTitleMatrix
      }
    }

    // Both drawers measure with the shared paint before their widths and heights are read below.
    titleText.measure(textPaint)
    subtitleText.measure(textPaint)

    // Tabs take precedence over the image, then the subtitle decides between the normal and the
    // taller text height.
    val (viewHeight, contentWidth) = when {
      hasTabsTitle -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_height_normal) to tabsTitle.value.measuredWidth
      }
      hasImageTitle -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_height_image_title) to imageTitle.value.measuredWidth
      }
      subtitleText.isEmpty() -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_height_normal) to max(
            titleText.width(), subtitleText.width()
        ).roundToInt()
      }
      else -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_height_with_subtitle) to max(
            titleText.width(), subtitleText.width()
        ).roundToInt()
      }
    }

    titleWidth = contentWidth

    // A spec of 0 with mode 0 is UNSPECIFIED for both width and height, so the button measures at
    // its natural size; the width used is its measuredContentWidth.
    val actionButtonWidth = if (actionButton.isInitialized()) {
      actionButton.value.run {
        measure(MeasureSpec.makeMeasureSpec(0, 0), 0)
        measuredContentWidth
      }
    } else {
      0
    }

    // UNSPECIFIED takes the full desired width, EXACTLY takes the given size, and AT_MOST takes
    // the smaller of the two.
    val selfWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
      MeasureSpec.UNSPECIFIED -> {
        measureWidth(titleWidth, actionButtonWidth)
      }
      MeasureSpec.EXACTLY -> {
        MeasureSpec.getSize(widthMeasureSpec)
      }
      else -> {
        measureWidth(titleWidth, actionButtonWidth).coerceAtMost(
          MeasureSpec.getSize(
            widthMeasureSpec
          )
        )
      }
    }

    // The height comes only from the dimension chosen above; heightMeasureSpec is not read.
    setMeasuredDimension(selfWidth, viewHeight)

    val availableWidth = measuredWidth - paddingRight - paddingLeft
    // For example, a measured width of 332 with 16 px side padding leaves 300, and with a 12 px
    // gap each half is 144.
    val averageWidth = ((availableWidth - gapTitleAction) / 2.0f).roundToInt()

    // When both exceed the half, say 200 and 180, each is capped at 144: the title through
    // titleWidth and exact remeasures of tabs or image, the button through an AT_MOST spec.
    if (titleWidth > averageWidth && actionButtonWidth > averageWidth) {
      // Both larger than average.

      titleWidth = averageWidth

      if (hasTabsTitle) {
        tabsTitle.value.let {
          if (it.measuredWidth > titleWidth) {
            measureView(it, titleWidth, it.measuredHeight)
          }
        }
      }

      if (hasImageTitle) {
        imageTitle.value.let {
          if (it.measuredWidth > titleWidth) {
            measureView(it, titleWidth, it.measuredHeight)
          }
        }
      }

      if (hasActionButton) {
        actionButton.value.let {
          if (it.measuredWidth > averageWidth) {
            it.measure(MeasureSpec.makeMeasureSpec(averageWidth, MeasureSpec.AT_MOST), 0)
          }
        }
      }
    } else if (titleWidth > actionButtonWidth) {
      // Title is largest.

      titleWidth = availableWidth - actionButtonWidth
      // When the title is larger, it takes what the button leaves: a 200 px title with an 80 px
      // button gets 300 - 80 - 12 = 208. The gap is subtracted only when the button has width.
      if (actionButtonWidth > 0) {
        titleWidth -= gapTitleAction
      }

      if (hasTabsTitle) {
        tabsTitle.value.let {
          if (it.measuredWidth > titleWidth) {
            measureView(it, titleWidth, it.measuredHeight)
          }
        }
      }

      if (hasImageTitle) {
        imageTitle.value.let {
          if (it.measuredWidth > titleWidth) {
            measureView(it, titleWidth, it.measuredHeight)
          }
        }
      }
    } else {
      // Action button is largest.

      if (hasActionButton) {
        actionButton.value.let {
          // When the button is larger, it takes what the title leaves: with a 100 px title it is
          // limited to 300 - 100 - 12 = 188.
          val buttonWidth = availableWidth - titleWidth - gapTitleAction
          if (it.measuredWidth > buttonWidth) {
            it.measure(MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.AT_MOST), 0)
          }
        }
      }
    }
  }

  /**
   * Reports this class name to accessibility services instead of the ViewGroup default.
   */
  override fun getAccessibilityClassName(): CharSequence = StyleTitleView::class.java.name

  /**
   * In edit mode nothing is cleared, so the Glide requester is never created there.
   */
  private fun clearImageTitleRequest() {
    if (isInEditMode) {
      return
    }
    imageTitleRequester.clear(imageTitleTarget)
  }

  /**
   * A missing drawable resets the size to (0, 1), which makes hasImageTitle false; a negative
   * intrinsic width becomes 0, and a height below 1 becomes 1 so that onMeasure never divides by
   * zero.
   */
  private fun updateImageTitleSize() {
    imageTitle.value.drawable?.let {
      imageTitleSize.x = max(0, it.intrinsicWidth)

      imageTitleSize.y = it.intrinsicHeight.takeIf { it >= 1 } ?: 1
    } ?: imageTitleSize.set(0, 1)

    requestLayout()
  }

  @Suppress("DEPRECATION")
  private fun updatePadding() {
    horizontalPadding = when {
      hasTabsTitle -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_tabs_title_padding_left)
      }
      hasImageTitle -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_image_title_padding_left)
      }
      else -> {
        resources.getDimensionPixelSize(R.dimen.styletitleview_padding_horizontal)
      }
    }

    super.setPadding(horizontalPadding, 0, paddingEnd, 0)
  }

  /**
   * -1 marks an absent dimension. Colors use hasValue instead, because -1 is a valid color, opaque
   * white; each absent value falls back to a resource.
   */
  private fun applyStyledAttributes(typedArray: TypedArray) {
    // Title
    typedArray.getDimensionPixelSize(R.styleable.StyleTitleView_stv_title_size, -1).takeIf {
      it >= 0
    }?.let {
      setTitleSize(it)
    } ?: setTitleSizeRes(R.dimen.styletitleview_title_size)

    // An absent attribute falls back to the resource color.
    typedArray.getColor(R.styleable.StyleTitleView_stv_title_color, -1).takeIf {
      typedArray.hasValue(R.styleable.StyleTitleView_stv_title_color)
    }?.let {
      setTitleColor(it)
    } ?: setTitleColorRes(R.color.styletitleview_title)

    // Subtitle
    typedArray.getDimensionPixelSize(R.styleable.StyleTitleView_stv_subtitle_size, -1).takeIf {
      it >= 0
    }?.let {
      setSubtitleSize(it)
    } ?: setSubtitleSizeRes(R.dimen.styletitleview_subtitle_size)

    typedArray.getColor(R.styleable.StyleTitleView_stv_subtitle_color, -1).takeIf {
      typedArray.hasValue(R.styleable.StyleTitleView_stv_subtitle_color)
    }?.let {
      setSubtitleColor(it)
    } ?: setSubtitleColorRes(R.color.styletitleview_subtitle)

    // ImageTitle
    setImageTitle(typedArray.getDrawable(R.styleable.StyleTitleView_stv_image_title))

    // ActionIcon
    when (typedArray.getType(R.styleable.StyleTitleView_stv_action_icon)) {
      // A drawable reference sets that icon. A decimal integer removes the icon without creating
      // the button. Any other type, an absent attribute included, uses the default icon and so
      // creates the button.
      TypedValue.TYPE_REFERENCE -> {
        setActionIcon(typedArray.getDrawable(R.styleable.StyleTitleView_stv_action_icon))
      }
      TypedValue.TYPE_INT_DEC -> {
        setActionIcon(null)
      }
      else -> {
        setActionIcon(R.drawable.styletitleview_ic_action_icon)
      }
    }

    // The icon size has no resource fallback; without the attribute nothing is set.
    typedArray.getDimensionPixelSize(R.styleable.StyleTitleView_stv_action_icon_size, -1).takeIf {
      it >= 0
    }?.let {
      setActionIconSize(it)
    }

    // An absent attribute passes null as the tint.
    setActionIconTint(typedArray.getColorStateList(R.styleable.StyleTitleView_stv_action_icon_tint))
    // Values 3, 5, 9, 14, 15 and 16 select the listed modes; 0 or any other value sets nothing.
    typedArray.getInt(R.styleable.StyleTitleView_stv_action_icon_tint_mode, 0).let {
      when (it) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> null
      }
    }?.let {
      setActionIconTintMode(it)
    }

    // ActionText
    setActionText(typedArray.getString(R.styleable.StyleTitleView_stv_action_text)?.takeIf {
      it.isNotEmpty()
    })

    // Size and color fall back to resources; while the button does not exist, these are only
    // stored as pending values.
    typedArray.getDimensionPixelSize(R.styleable.StyleTitleView_stv_action_text_size, -1).takeIf {
      it >= 0
    }?.let {
      setActionTextSize(it)
    } ?: setActionTextSizeRes(R.dimen.styletitleview_action_text_size)

    typedArray.getColor(R.styleable.StyleTitleView_stv_action_text_color, -1).takeIf {
      typedArray.hasValue(R.styleable.StyleTitleView_stv_action_text_color)
    }?.let {
      setActionTextColor(it)
    } ?: setActionTextColorRes(R.color.styletitleview_action_text)

    // ActionGap
    typedArray.getDimensionPixelSize(R.styleable.StyleTitleView_stv_action_gap_icon_text, -1)
      .takeIf {
        it >= 0
      }?.let {
        setActionGapIconText(it)
      } ?: setActionGapIconTextRes(R.dimen.styletitleview_action_gap_icon_text)

    // Preview attributes apply only in the layout editor; at runtime the method ends here.
    if (!isInEditMode) {
      return
    }

    setTitle(typedArray.getString(R.styleable.StyleTitleView_stv_title_preview))

    setSubtitle(typedArray.getString(R.styleable.StyleTitleView_stv_subtitle_preview))

    // The preview string is split on the two-character separator ",_", one tab per piece.
    updateTabs(typedArray.getString(R.styleable.StyleTitleView_stv_tabs_title_preview)?.split(",_"))

    // Enables the shaded button bounds in onDraw; this is only reached in edit mode.
    showActionBounds = typedArray.getBoolean(R.styleable.StyleTitleView_stv_action_bounds_preview, false)
  }

  /**
   * Adds the gap only when there is a button width; for example, 16 + 100 + 40 + 16 + 12 = 184.
   */
  private fun measureWidth(contentWidth: Int, actionButtonWidth: Int) =
    paddingLeft + contentWidth + actionButtonWidth + paddingRight + if (actionButtonWidth > 0) gapTitleAction else 0

  /**
   * A negative size becomes an UNSPECIFIED spec; anything else is forced EXACTLY.
   */
  private fun measureView(view: View, contentWidth: Int, contentHeight: Int) {
    view.measure(
      if (contentWidth < 0) {
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      } else {
        MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY)
      }, if (contentHeight < 0) {
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      } else {
        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
      }
    )
  }

  /**
   * Each pending value is applied and then cleared, so a later call does not replay it. Sizes and
   * gaps dispatch on their mode, and the view is attached through super.addView because the public
   * addView does nothing.
   */
  private fun createActionButton() =
    StyleTitleIconView(context).also { iconView ->
      // Apply settings stored before the button existed.
      pendingIconSize?.let {
        when (pendingIconSizeMode) {
          0 -> iconView.setIconSize(it.toInt())
          1 -> iconView.setIconSize(it)
          null -> iconView.setIconSizeRes(pendingIconSizeRes!!)
        }
        pendingIconSize = null
        pendingIconSizeMode = null
      }

      pendingIconTint?.let {
        iconView.setIconTint(it)
        pendingIconTint = null
      }

      pendingIconTintRes?.let {
        iconView.setIconTint(it)
        pendingIconTintRes = null
      }

      pendingIconTintMode?.let { tintMode ->
        iconView.setIconTintMode(tintMode[0])
        pendingIconTintMode = null
      }

      pendingTextSize?.let {
        when (pendingTextSizeMode) {
          // A null mode marks a stored resource id. Any other mode is a TypedValue
          // unit, and the px setter stores 0, which is COMPLEX_UNIT_PX.
          null -> iconView.setTextSizeRes(pendingTextSizeRes!!)
          else -> iconView.setTextSizeWithUnit(it, pendingTextSizeMode!!)
        }
        pendingTextSize = null
        pendingTextSizeMode = null
      }

      pendingTextColor?.let {
        iconView.setTextColor(it)
        pendingTextColor = null
      }

      pendingTextColorRes?.let {
        iconView.setTextColorRes(it)
        pendingTextColorRes = null
      }

      pendingGapIconText?.let {
        when (pendingGapIconTextMode) {
          0 -> iconView.setGapIconText(it.toInt())
          1 -> iconView.setGapIconText(it)
          null -> iconView.setGapIconTextRes(pendingGapIconTextRes!!)
        }
        pendingGapIconText = null
        pendingGapIconTextMode = null
      }

      pendingClickListener?.let {
        iconView.setOnClickListener(it)
        pendingClickListener = null
      }

      super.addView(iconView, -1, iconView.layoutParams)
    }

  /**
   * Square placeholder from PlaceholderDrawable with a transparent foreground.
   */
  private fun createImagePlaceholder(context: Context) =
    PlaceholderDrawable.createSquare(context).apply {
      foreground = ColorDrawable(Color.TRANSPARENT)
    }

  /**
   * The MATRIX scale type lets the matrix built in onMeasure decide the drawn size. The fixed
   * layout height is read both by onMeasure and by the URL load's size override.
   */
  private fun createImageView() =
    AppCompatImageView(context).also { imageView ->
      imageView.scaleType = ImageView.ScaleType.MATRIX

      imageView.adjustViewBounds = false

      val height = imageView.resources.getDimensionPixelSize(
          R.dimen.styletitleview_image_title_size
      )

      super.addView(imageView, -1, LayoutParams(LayoutParams.WRAP_CONTENT, height))
    }

  /**
   * Tabs use a fixed style. TabTextStyler is attached first, then every stored listener, so
   * listeners registered before the tabs existed still receive events.
   */
  private fun createTabsView() =
    TabLayout(context, null, 0, R.style.StyleTitleView_TabsTitle).also { tabs ->

      tabs.addOnTabSelectedListener(
        TabTextStyler(tabs, R.dimen.styletitleview_title_size, enableAnim = true)
      )

      // Add all registered listeners.
      tabListeners.forEach { tabs.addOnTabSelectedListener(it) }

      val height = tabs.resources.getDimensionPixelSize(
          R.dimen.styletitleview_height_normal
      )

      super.addView(tabs, -1, LayoutParams(LayoutParams.WRAP_CONTENT, height))
    }
}

/*
 * Collects image-chooser options through setters that each return the same instance, then passes
 * the whole builder to ImageChooserDialog.show along with an ImageChooserCallback built from the
 * done lambda and the stored cancel handler. Instances come only from the companion factories,
 * which fix the fragment manager the dialog is shown on. pickFromAlbum and captureImage set the
 * mode and then call show; show alone keeps the current mode, which is NORMAL by default. Options
 * must be set before show, because the dialog copies them at that moment. The "With" variants
 * adapt Java Consumer or Action objects to the Kotlin lambdas.
 */
package com.lanrelio.libs.android.base.utils.media

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.Action
import com.alipay.deviceid.module.support.ImageChooserCallback
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.ktx.isAvailable
import java.io.File

class ImageChooserBuilder private constructor(val host: LifecycleOwner, val fragmentManager: FragmentManager) {

	enum class ChooserMode {
		NORMAL, CAPTURE, BY_ALBUM;

		companion object {
			/**
			 * A null or out-of-range ordinal falls back to NORMAL. For example, 1 gives CAPTURE
			 * and 5 gives NORMAL.
			 */
			fun fromOrdinal(ordinal: Int?): ChooserMode = if (ordinal == null) NORMAL
			else values().firstOrNull { it.ordinal == ordinal } ?: NORMAL
		}
	}

	private var _title: CharSequence? = null
	private var _allowCrop: Boolean = false
	private var _allowMultiple: Boolean = false
	private var _outputFile: File? = null
	private var _onCancel: (() -> Unit)? = null
	private var _chooserMode: ChooserMode = ChooserMode.NORMAL


	/**
	 * 标题
	 */
	val title: CharSequence?
		get() = _title

	/**
	 * 是否开启裁剪功能
	 */
	val allowCrop: Boolean
		get() = _allowCrop

	/**
	 * 是否允许多选，仅在相册模式下生效
	 */
	val allowMultiple: Boolean
		get() = _allowMultiple

	/**
	 * 自定义的图片输出路径，仅针对拍摄模式生效
	 */
	val outputFile: File?
		get() = _outputFile

	/**
	 * 模式，分为：1.智能；2.拍摄；3.选择图片
	 */
	val chooserMode: ChooserMode
		get() = _chooserMode

	/**
	 * The mode is overwritten on this builder, so a later plain show call reuses BY_ALBUM.
	 */
	fun pickFromAlbum(onDone: (images: Array<Uri>) -> Unit) {
		_chooserMode = ChooserMode.BY_ALBUM
		show(onDone)
	}

	fun pickFromAlbumWith(onDone: Consumer<Array<Uri>>) {
		pickFromAlbum(onDone::accept)
	}

	fun captureImage(onDone: (images: Array<Uri>) -> Unit) {
		_chooserMode = ChooserMode.CAPTURE
		show(onDone)
	}

	fun captureImageWith(onDone: Consumer<Array<Uri>>) {
		captureImage(onDone::accept)
	}

	/**
	 * The handler is captured when show builds the callback, so setting it afterwards has no
	 * effect on a dialog that is already shown.
	 */
	fun setOnCancel(onCancel: () -> Unit): ImageChooserBuilder {
		this._onCancel = onCancel
		return this
	}

	fun setOnCancelWith(onCancel: Action): ImageChooserBuilder {
		return setOnCancel(onCancel::invoke)
	}

	fun setAllowMultiple(allowMultiple: Boolean): ImageChooserBuilder {
		this._allowMultiple = allowMultiple
		return this
	}

	/**
	 * 自定义的图片输出路径，仅针对拍摄模式生效。默认路径为 模块外部存储私有目录 + 文件名称
	 */
	fun setOutputFile(output: File): ImageChooserBuilder {
		this._outputFile = output
		return this
	}

	fun setTitle(title: CharSequence): ImageChooserBuilder {
		this._title = title
		return this
	}

	/**
	 * 是否开启裁剪功能
	 */
	fun setAllowCrop(allowCrop: Boolean): ImageChooserBuilder {
		this._allowCrop = allowCrop
		return this
	}

	/**
	 * Reads every option from this builder at call time. Each call creates and shows a new dialog.
	 */
	fun show(onDone: (images: Array<Uri>) -> Unit) {
		ImageChooserDialog.show(this, ImageChooserCallback(onDone, _onCancel))
	}

	fun showWith(onDone: Consumer<Array<Uri>>) {
		show(onDone::accept)
	}

	companion object {

		/**
		 * 基于 AppFacade 当前顶部的 FragmentActivity 创建，该 Activity 不可用时抛出 IllegalArgumentException
		 */
		@JvmStatic
		fun fromCurrentActivity(): ImageChooserBuilder {
			val activity = AppFacade.getTopFragmentActivity()
			// Throws IllegalArgumentException when isAvailable is false.
			return if (activity.isAvailable) fromActivity(activity!!)
			else throw IllegalArgumentException("Activity is unavailable")
		}

		@JvmStatic
		fun fromFragment(fragment: Fragment): ImageChooserBuilder {
			// The child fragment manager scopes the dialog to this fragment rather than to its
			// activity.
			return ImageChooserBuilder(fragment, fragment.childFragmentManager)
		}

		@JvmStatic
		fun fromActivity(act: FragmentActivity): ImageChooserBuilder {
			return ImageChooserBuilder(act, act.supportFragmentManager)
		}
	}
}

/*
 * Shows a full-screen popup offering camera, album and cancel, and starts the chosen picker for a
 * result on the hosting activity. The window is built and wired on the first showPopup call and
 * reused after that. Each choice dismisses the popup. Camera and album first request the matching
 * permission and launch only once it is granted. They use request codes 300 and 400, so the
 * activity's result handler can tell them apart.
 */
package com.alipay.deviceid.module.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrelio.certification.R;
import com.lanrelio.certification.activity.CameraActivity;

import valnetor.android.permission.privacy.PermissionDialogs;

import org.jetbrains.annotations.NotNull;

/**
* 底部相机相册选择弹窗
*/

public final class PhotoSelectPopup {
	private final Activity activity;
	private PopupWindow popupWindow;
	/**
	 * This flag is read when the camera screen launches, so setMantle must be called before the
	 * user picks the camera.
	 */
	private boolean mantle = false;


	public PhotoSelectPopup(@NotNull Activity activity) {
		this.activity = activity;
	}
	
	//相机
	public static final int CAMERA_REQUEST_CODE = 300;
	//相册
	public static final int ALBUM_REQUEST_CODE = 400;

	/**
	 * 打开相机
	 */
	private void openCamera() {
		Intent intent = new Intent(activity, CameraActivity.class);
		// The camera screen receives the current mantle flag under the isMantle key.
		intent.putExtra("isMantle", mantle);
		activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
	}

	/**
	 * 打开相册
	 */
	private void openAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), ALBUM_REQUEST_CODE);
	}

	/**
	 * 拍照
	 */
	private void onPhotographClick(View v) {
		// The popup is dismissed before the permission request. popupWindow is non-null here,
		// because this listener is attached only after showPopup builds the window.
		popupWindow.dismiss();
		PermissionDialogs.createCameraDialog().onGranted(this::openCamera).request();
	}

	/**
	 * 相册
	 */
	private void onAlbumsClick(View v) {
		popupWindow.dismiss();
		PermissionDialogs.createReadStorageDialog().onGranted(this::openAlbum).request();
	}

	/**
	 * 取消
	 */
	private void onCancelClick(View v) {
		popupWindow.dismiss();
	}

	public void setMantle(boolean mantle) {
		this.mantle = mantle;
	}


	public void showPopup(View view) {
		// Only the first call inflates the content and wires the three listeners; later calls
		// reuse the same window.
		if (popupWindow == null) {
			View contentView = View.inflate(activity, R.layout.cert_pop_select_photo, null);

			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			TextView tvPhotograph = contentView.findViewById(R.id.cert_tv_photograph);
			TextView tvAlbums = contentView.findViewById(R.id.cert_tv_albums);
			TextView tvCancel = contentView.findViewById(R.id.cert_tv_cancel);

			tvPhotograph.setOnClickListener(this::onPhotographClick);
			tvAlbums.setOnClickListener(this::onAlbumsClick);
			tvCancel.setOnClickListener(this::onCancelClick);

		}
		popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod); // 窗口动画弹出样式
		popupWindow.setFocusable(true); // 点击空白处时，隐藏掉pop窗口
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable()); // 设置背景透明否则有阴影
		// soft_input_mode参数决定主窗口如何调整，以便为弹出窗口腾出空间以及弹出窗口可获取的输入焦点的显示
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0); // 从哪个父View弹出窗口，位置

	}
}

/*
 * Gives typed access to the views of the camera layout: the camera preview, the capture and toggle
 * buttons, the back button, an image box and the bars around them. It has no bindable values, so
 * the class only holds view references and creates instances. Instances come either from the
 * inflate overloads, which inflate the layout, or from bind, which wraps an already-inflated view.
 * The overloads without a component argument delegate to the deprecated ones using the default
 * binding component.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.lanrelio.certification.R;

public abstract class CameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageButton capturePhoto;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView toggleCamera;

  @NonNull
  public final AppCompatImageView picBox;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * The layout's root view; the subclass passes slot 0 here.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The fields are final and assigned once, so callers can keep the references for the life of the
   * binding.
   */
  protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView camera, ImageButton capturePhoto, ImageView backButton, ImageView toggleCamera,
      AppCompatImageView picBox, RelativeLayout bottomBar, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.capturePhoto = capturePhoto;
    this.backButton = backButton;
    this.toggleCamera = toggleCamera;
    this.picBox = picBox;
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
  }

  /**
   * When attachToRoot is true, the new view is added to root. Otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_camera, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned views carry no parent layout params and are not attached
   * anywhere.
   */
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_camera, null, false, component);
  }

  /**
   * Wraps a view that was inflated from the camera layout without this class, using the default
   * binding component.
   */
  public static CameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_camera);
  }
}

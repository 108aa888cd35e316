/*
 * Declares the typed view holder for the cf_activity_user_auth_applyinfo form layout. Twenty-nine
 * of its views, including two text inputs, several image views, buttons, containers, a scroll view
 * and text labels, are exposed as public final fields that the constructor sets once. Instances
 * come only from the static inflate and bind factories, which pass the layout id to
 * ViewDataBinding and cast the result. UserAuthApplyInfoBindingImpl is the subclass that fills the
 * fields from the inflated tree. The fields are public, so callers read and configure the views
 * directly; the class itself holds no other state and listens to nothing.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.R;

public abstract class UserAuthApplyInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button captureButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button otherButton;
    @NonNull
    public final AppCompatTextView remindButton;
    @NonNull
    public final EditText idCardInput;
    @NonNull
    public final EditText realNameInput;
    @NonNull
    public final AppCompatImageView introImage;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final ImageView exampleImage;
    /**
     * This is the layout's root view itself: UserAuthApplyInfoBindingImpl passes slot 0 here and
     * then clears its tag.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout submitLayout;
    /**
     * Typed as plain View, so a caller that needs container methods must cast it. The Impl passes
     * slot 23 (R.id.ll_visible) here with only a View cast.
     */
    @NonNull
    public final View visibleContainer;
    @NonNull
    public final RelativeLayout examplePhotoLayout;
    @NonNull
    public final RelativeLayout inputHeaderLayout;
    /**
     * This is a LinearLayout even though its constructor parameter is named rlIntroducephoto. The
     * Impl casts slot 13 (R.id.rl_introduce) to LinearLayout, so that view in the layout must be
     * one.
     */
    @NonNull
    public final LinearLayout introduceLayout;
    @NonNull
    public final RelativeLayout lookExampleLayout;
    @NonNull
    public final RelativeLayout photoLayout;
    @NonNull
    public final RelativeLayout promptLayout;
    @NonNull
    public final ScrollView certScrollView;
    @NonNull
    public final AppCompatTextView descText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView examplePhotoText;
    @NonNull
    public final TextView failReasonText;
    @NonNull
    public final TextView introduceText;
    @NonNull
    public final AppCompatTextView lookExampleText;
    @NonNull
    public final TextView photoText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The 29 view parameters are assigned to the fields in order. Their names often differ: button
     * becomes captureButton, btnnextSubmitapply becomes submitButton and btnNext becomes
     * otherButton. When either list changes, match the two by position. The Impl supplies its
     * arguments in this parameter order, not in slot order, so adding or reordering a parameter
     * means editing its argument list as well.
     */
    protected UserAuthApplyInfoBinding(
            final Object component,
            final View rootView,
            final int localFieldCount,
            final Button button,
            final Button btnnextSubmitapply,
            final Button btnNext,
            final AppCompatTextView btnRemind,
            final EditText editIdcard,
            final EditText editRealname,
            final AppCompatImageView iv,
            final ImageView ivBack,
            final ImageView ivImg,
            final ImageView ivImgexample,
            final LinearLayout llRoot,
            final LinearLayout llSubmit,
            final View llVisible,
            final RelativeLayout rlExamplephoto,
            final RelativeLayout rlInputheader,
            final LinearLayout rlIntroducephoto,
            final RelativeLayout rlLookexample,
            final RelativeLayout rlPhoto,
            final RelativeLayout rlPrompt,
            final ScrollView sv,
            final AppCompatTextView tvDesc,
            final TextView tvDetails,
            final TextView tvExamplephoto,
            final TextView tvFailrenson,
            final TextView tvIntroducephoto,
            final AppCompatTextView tvLookexample,
            final TextView tvPhoto,
            final TextView tvSubtitleapplyinfo,
            final TextView tvTitle
    ) {
        super(component, rootView, localFieldCount);
        this.captureButton = button;
        this.submitButton = btnnextSubmitapply;
        this.otherButton = btnNext;
        this.remindButton = btnRemind;
        this.idCardInput = editIdcard;
        this.realNameInput = editRealname;
        this.introImage = iv;
        this.backIcon = ivBack;
        this.photoImage = ivImg;
        this.exampleImage = ivImgexample;
        this.rootLayout = llRoot;
        this.submitLayout = llSubmit;
        this.visibleContainer = llVisible;
        this.examplePhotoLayout = rlExamplephoto;
        this.inputHeaderLayout = rlInputheader;
        this.introduceLayout = rlIntroducephoto;
        this.lookExampleLayout = rlLookexample;
        this.photoLayout = rlPhoto;
        this.promptLayout = rlPrompt;
        this.certScrollView = sv;
        this.descText = tvDesc;
        this.detailsText = tvDetails;
        this.examplePhotoText = tvExamplephoto;
        this.failReasonText = tvFailrenson;
        this.introduceText = tvIntroducephoto;
        this.lookExampleText = tvLookexample;
        this.photoText = tvPhoto;
        this.subtitleText = tvSubtitleapplyinfo;
        this.titleText = tvTitle;
    }

    /**
     * The overloads without a component argument pass androidx.databinding.DataBindingUtil.getDefaultComponent() in its place.
     */
    @NonNull
    public static UserAuthApplyInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthApplyInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a view
        // hierarchy itself.
        return (UserAuthApplyInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_auth_applyinfo, null, false, component);
    }

    @NonNull
    public static UserAuthApplyInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAuthApplyInfoBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
    ) {
        // When attachToRoot is true the inflated tree is added to root. Otherwise root, if given,
        // only supplies layout parameters for the tree's root view.
        return (UserAuthApplyInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_auth_applyinfo, root, attachToRoot, component);
    }

    public static UserAuthApplyInfoBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAuthApplyInfoBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The view must already hold this layout's tree; the layout id tells the library which
        // binding class to create, and the cast assumes that class is this type.
        return (UserAuthApplyInfoBinding)ViewDataBinding.bind(component, view, R.layout.cf_activity_user_auth_applyinfo);
    }
}

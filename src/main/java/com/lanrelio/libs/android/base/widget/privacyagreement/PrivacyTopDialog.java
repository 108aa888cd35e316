/*
 * First-step privacy prompt that is built and shown as soon as it is constructed, unless the
 * activity is finishing. The agree button closes it and opens the full PrivacyPolicyDialog passed
 * in through setCallbacks. The disagree button closes it and reports the refusal to the listener.
 * Because the dialog is already visible after construction, setCallbacks should follow right away;
 * otherwise a tap finds no targets and only closes the prompt.
 */
package com.lanrelio.libs.android.base.widget.privacyagreement;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alipay.deviceid.module.support.PrivacyActionListener;
import com.alipay.deviceid.module.support.DensityConverter;
import com.alipay.deviceid.module.support.PrivacyDialog;
import com.lanrelio.libs.android.base.R;
import com.lanrelio.libs.android.base.databinding.BaseDialogPricacyTopBinding;

import org.jetbrains.annotations.NotNull;

final class PrivacyTopDialog implements PrivacyDialog {
    private Dialog dialog;
    private PrivacyActionListener listener;
    private PrivacyPolicyDialog policyDialog;

    PrivacyTopDialog(@NotNull Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (dialog == null) {
                BaseDialogPricacyTopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.base_dialog_pricacy_top, null, false);
                Point point = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.scrollContent.getLayoutParams();
                // The scroll area gets 72% of the screen width, rounded: a 1440 px wide screen
                // gives 1037 px.
                layoutParams.width = Math.round(point.x * 0.72f);
                binding.scrollContent.setLayoutParams(layoutParams);

                setupView(binding);
                this.dialog = new Dialog(activity, R.style.base_AlertDialogStyle);
                this.dialog.setContentView(binding.getRoot());
                this.dialog.setCancelable(false);
            }
            this.dialog.show();
        }
    }

    private void setupView(@NotNull BaseDialogPricacyTopBinding binding) {
        // The color comes from PrivacyPolicyDialog's static setting as it stands when this view is
        // built.
        binding.tvAgree.setTextColor(Color.parseColor(PrivacyPolicyDialog.getHighlightColor()));
        binding.tvContent1.setText("我们非常重视您的个人信息保护，如果您不同意我们将无法为您提供服务。");
        binding.tvAgree.setOnClickListener(this::onPolicyClick);
        binding.tvUnagree.setOnClickListener(this::onDisagreeClick);

        binding.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the 200 dp height cap is checked only once, after
                // the first layout.
                binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = binding.scrollContent.getMeasuredHeight();
                int maxHeight = DensityConverter.dpToPx(binding.getRoot(), 200);
                if (height > maxHeight) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scrollContent.getLayoutParams();
                    layoutParams.height = DensityConverter.dpToPx(binding.getRoot(), 200);
                    binding.scrollContent.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void onPolicyClick(View view) {
        // This prompt is dismissed before the policy dialog is shown, so the two are never on
        // screen together. showPrivacyPolicy does nothing if the policy dialog is already showing.
        dismiss();
        if (this.policyDialog != null) {
            this.policyDialog.showPrivacyPolicy();
        }
    }

    private void onDisagreeClick(View view) {
        // The prompt closes first, and then the listener is told.
        dismiss();
        if (this.listener != null) {
            this.listener.onPrivacyDeclined();
        }
    }

    @Override
    public boolean isDismissed() {
        // True after dismiss, or when construction skipped showing because the activity was
        // finishing.
        boolean poll = dialog == null;
        if (poll) {
            dialog = null;
        }
        return poll;
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = null;
    }

    /**
     * Either argument may be null; each click handler checks its target before using it.
     */
    public void setCallbacks(PrivacyActionListener listener, PrivacyPolicyDialog policyDialog) {
        this.listener = listener;
        this.policyDialog = policyDialog;
    }
}

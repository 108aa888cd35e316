/*
 * Dialog telling the user that a permission was refused. The constructor builds and shows it at
 * once if the activity is still alive. Its only button dismisses the dialog and then runs the
 * refusal callback. isDismissed reports true once dismiss has cleared the dialog, or when it was
 * never shown because the activity was finishing.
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

import com.alipay.deviceid.module.support.DensityConverter;
import com.alipay.deviceid.module.support.PrivacyDialog;
import com.lanrelio.libs.android.base.R;
import com.lanrelio.libs.android.base.databinding.BaseDialogPricacyTop2Binding;

import org.jetbrains.annotations.NotNull;

final class PermissionRefuseDialog implements PrivacyDialog {
    private final String permissionName;
    private final Runnable onRefuse;
    private Dialog dialog;

    PermissionRefuseDialog(@NotNull Activity activity, String name, Runnable onRefuse) {
        permissionName = name;
        this.onRefuse = onRefuse;
        if (activity != null && !activity.isFinishing()) {
            if (dialog == null) {
                BaseDialogPricacyTop2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.base_dialog_pricacy_top_2, null, false);
                Point point = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.scrollContent.getLayoutParams();
                // The scroll area gets 72% of the screen width, rounded: a 1080 px wide screen
                // gives 778 px.
                layoutParams.width = Math.round(point.x * 0.72f);
                binding.scrollContent.setLayoutParams(layoutParams);

                setupView(binding);
                dialog = new Dialog(activity, R.style.base_AlertDialogStyle);
                dialog.setContentView(binding.getRoot());
                dialog.setCancelable(false);
            }
            dialog.show();
        }
    }

    private void setupView(@NotNull BaseDialogPricacyTop2Binding binding) {
        // Reads the highlight color shared with PrivacyPolicyDialog, so setHighlightColor must be
        // called before this dialog is built for the new color to show.
        binding.tvOk.setTextColor(Color.parseColor(PrivacyPolicyDialog.getHighlightColor()));
        binding.tvContent1.setText("您拒绝" + permissionName + "获取的全部授权，我们将不再主动进行权限授权请求。");
        binding.tvOk.setOnClickListener(this::onConfirmClick);

        binding.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the height cap run once, after the
                // first layout has measured the content.
                binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = binding.scrollContent.getMeasuredHeight();
                int maxHeight = DensityConverter.dpToPx(binding.getRoot(), 200);
                // Content taller than 200 dp is clamped to 200 dp and scrolls, while shorter
                // content keeps its measured height. The cast assumes the scroll area sits inside
                // a LinearLayout.
                if (height > maxHeight) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scrollContent.getLayoutParams();
                    layoutParams.height = DensityConverter.dpToPx(binding.getRoot(), 200);
                    binding.scrollContent.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void onConfirmClick(View view) {
        // Dismissing before the callback runs means the dialog is already closed when onRefuse
        // acts.
        dismiss();
        if (onRefuse != null) {
            onRefuse.run();
        }
    }

    @Override
    public boolean isDismissed() {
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

        // Clearing the reference makes repeated calls harmless and makes isDismissed return true.
        dialog = null;
    }
}

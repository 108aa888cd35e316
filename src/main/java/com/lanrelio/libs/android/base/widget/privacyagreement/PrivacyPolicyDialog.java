/*
 * Privacy consent dialog. showDialog inflates the layout, sizes the scroll area, fills in the app
 * name and an agreement paragraph whose two bracketed titles are clickable, and shows a
 * non-cancelable dialog. Taps on the titles report type "1" or "2" to the listener. Agree and
 * disagree both dismiss the dialog first and then notify the listener. The highlight color and
 * both titles are static, shared by every instance and read each time a view is built, and the
 * color is also read by the other two dialogs in this package.
 */
package com.lanrelio.libs.android.base.widget.privacyagreement;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alipay.deviceid.module.support.PrivacyAgreeListener;
import com.alipay.deviceid.module.support.PrivacyActionListener;
import com.alipay.deviceid.module.support.DensityConverter;
import com.alipay.deviceid.module.support.PrivacyDialog;
import com.lanrelio.libs.android.base.R;
import com.lanrelio.libs.android.base.databinding.BaseDialogPrivacyShowBinding;

import org.jetbrains.annotations.NotNull;

public final class PrivacyPolicyDialog implements PrivacyDialog {

    /**
     * Static, so a call to setPrivacyPolicyTitle affects every dialog built afterwards, but not
     * one that is already showing.
     */
    private static String privacyPolicyTitle = "隐私政策";
    private static String userAgreementTitle = "使用协议";
    private static String highlightColor = "#1890FF";

    private final Activity activity;
    private final String appName;
    /**
     * When true, setPrivacyListener accepts only a PrivacyAgreeListener.
     */
    private final boolean allowDisagree;
    private Dialog dialog;
    private PrivacyActionListener listener;

    public PrivacyPolicyDialog(@NotNull Activity activity, String appName) {
        this(activity, appName, false);
    }

    /**
     * The activity is kept so showDialog can build the dialog later; nothing is shown until then.
     */
    public PrivacyPolicyDialog(@NotNull Activity activity, String appName, boolean allowDisagree) {
        this.activity = activity;
        this.appName = appName;
        this.allowDisagree = allowDisagree;
    }

    public static String getHighlightColor() {
        return highlightColor;
    }

    /**
     * Builds the paragraph piece by piece and records offsets as it goes, so the spans line up
     * with whatever titles are currently set.
     */
    private CharSequence buildAgreementText() {
        ClickableSpan clickablePrivacyPolicy = new ClickableSpan() {
            public void onClick(@NotNull View widget) {
                if (listener != null) {
                    listener.onAgreementTypeSelected("1");
                }
            }

            // Overriding without calling super drops the underline and also the default link
            // color, which leaves the color to the ForegroundColorSpan added below.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableUserAgreement = new ClickableSpan() {
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAgreementTypeSelected("2");
                }
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("其次，我们非常注重您的个人信息和隐私保护，并依据最新法律要求更新了《");
        // Minus one moves the start back onto the opening bracket just appended. With the default
        // titles the prefix is 34 characters long, so the privacy span covers 33 to 39, and the
        // user span runs from 40 to 46.
        int privacyStart = ssb.length() - 1;
        ssb.append(privacyPolicyTitle).append("》");
        int privacyEnd = ssb.length();
        ssb.append("和《");
        int userStart = ssb.length() - 1;
        ssb.append(userAgreementTitle).append("》");
        int userEnd = ssb.length();
        ssb.append("，特向您推送此消息。");
        // offsets of the bracketed titles
        ssb.setSpan(clickablePrivacyPolicy, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableUserAgreement, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundPrivacyPolicy = new ForegroundColorSpan(Color.parseColor(highlightColor));
        ForegroundColorSpan foregroundUserAgreement = new ForegroundColorSpan(Color.parseColor(highlightColor));
        ssb.setSpan(foregroundPrivacyPolicy, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundUserAgreement, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private void setupView(@NotNull Activity activity, @NotNull BaseDialogPrivacyShowBinding binding, String title) {
        binding.tvTitle.setText(title);
        binding.tvAgree.setTextColor(Color.parseColor(highlightColor));
        binding.tvContent1.setText("首先，感谢您信任并使用“" + appName + "”！");
        binding.tvContent2.setText(buildAgreementText());
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvContent2.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvAgree.setOnClickListener(this::onAgreeClick);
        binding.tvUnagree.setOnClickListener(this::onDisagreeClick);

        binding.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = binding.scrollContent.getMeasuredHeight();
                // Same one-shot height cap as the other dialogs, but set at 250 dp.
                int maxHeight = DensityConverter.dpToPx(activity, 250);
                if (height > maxHeight) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scrollContent.getLayoutParams();
                    layoutParams.height = DensityConverter.dpToPx(activity, 250);
                    binding.scrollContent.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void onAgreeClick(View view) {
        dismiss();
        if (listener != null) {
            // A listener that can take an agree answer gets one explicitly; any other listener is
            // asked to save the agreed version instead.
            if (listener instanceof PrivacyAgreeListener) {
                ((PrivacyAgreeListener) listener).onAgreeAnswer(true);
            } else {
                listener.saveAgreedVersion();
            }
        }
    }

    private void onDisagreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onPrivacyDeclined();
        }
    }

    public static void setHighlightColor(String highlightColor) {
        PrivacyPolicyDialog.highlightColor = highlightColor;
    }

    public static void setPrivacyPolicyTitle(String privacyPolicyTitle) {
        PrivacyPolicyDialog.privacyPolicyTitle = privacyPolicyTitle;
    }

    public static void setUserAgreementTitle(String userAgreementTitle) {
        PrivacyPolicyDialog.userAgreementTitle = userAgreementTitle;
    }

    @Override
    public boolean isDismissed() {
        // True once dismiss has run, or before showDialog has ever built a dialog.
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

        // Clearing the field lets showDialog build a new dialog on its next call.
        dialog = null;
    }

    /**
     * A null listener also fails the instanceof check, so it is rejected when allowDisagree is
     * true and accepted otherwise.
     */
    public void setPrivacyListener(PrivacyActionListener listener) throws IllegalArgumentException {
        if (allowDisagree && !(listener instanceof PrivacyAgreeListener)) {
            throw new IllegalArgumentException("当 allowDisagree == true，listener 必须实现 PrivacyServiceListern2 接口。");
        }
        this.listener = listener;
    }

    public void showPrivacyPolicy() {
        // Passes a fixed title, so setPrivacyPolicyTitle changes only the link text, not this
        // heading.
        showDialog("隐私政策");
    }

    public void showDialog(String title) {
        // A non-null dialog means one is already showing, so repeated calls don't stack dialogs.
        // After dismiss the view is rebuilt from scratch and picks up the current static settings.
        if (dialog != null) {
            return;
        }
        BaseDialogPrivacyShowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.base_dialog_privacy_show, null, false);
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.scrollContent.getLayoutParams();
        // Same 72% width rule: a 720 px wide screen gives 518 px.
        layoutParams.width = Math.round(point.x * 0.72f);
        binding.scrollContent.setLayoutParams(layoutParams);

        setupView(activity, binding, title);
        dialog = new Dialog(activity, R.style.base_AlertDialogStyle);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
    }
}

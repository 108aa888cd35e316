/*
 * Shows a privacy consent dialog that cannot be cancelled and reports the user's choice through
 * Callback. The constructor inflates and binds the layout and fills it in through setupViews. It
 * then wraps the view in a Dialog and sets the root width to 72 percent of the display. setupViews
 * sets the texts and the clickable agreement and policy spans, wires the two click handlers, and
 * caps the scroll area's height once the first layout pass has run. The caller sets a callback and
 * calls show; tvContent1 dismisses the dialog and reports true, while tvAgree dismisses it and
 * reports false.
 */
package com.lanrelio.libs.android.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.DialogPrivacyRegisterBinding;
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults;
import com.lanrelio.libs.android.support.utils.AppInfoHelper;

import valnetor.android.library.privacy.util.PrivacyUtils;

public final class PrivacyRegisterDialog {
  private Context context;

  private Dialog dialog;

  public DialogPrivacyRegisterBinding binding;

  private Display display;

  public Callback callback;

  /**
   * The int cast truncates; for example, 250dp at density 2.75 is 687.5, which becomes 687 pixels.
   */
  public static int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return (int) (dp * displayMetrics.density);
  }

  public PrivacyRegisterDialog(Context context) {
    this.context = context;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();

    View view = LayoutInflater.from(context).inflate(R.layout.account_dialog_pricay_register, null);
    binding = DialogPrivacyRegisterBinding.bind(view);

    // This runs before the Dialog exists, because it touches only the bound views; the height cap
    // runs later, from the layout listener.
    setupViews();

    dialog = new Dialog(context, R.style.base_AlertDialogStyle);
    dialog.setContentView(view);
    // With cancelable set to false, back and outside taps do not close the dialog, so only the two
    // click handlers dismiss it.
    dialog.setCancelable(false);
    // The width is 72 percent of the display width, truncated; for example, 1080 pixels gives
    // 777.6, which becomes 777.
    binding.rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.72), ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private void onConfirmClick(View view) {
    dismiss();
    // The confirm path skips the result when no callback is set.
    if (callback!=null){
      callback.onResult(true);
    }
  }

  /**
   * This path calls the callback without a null check, so setCallback must be called before the
   * user can tap this view.
   */
  private void onCancelClick(View view) {
    dismiss();
    callback.onResult(false);
  }

  public void dismiss() {
    // Dismissing a dialog that is not showing does nothing.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public SpannableStringBuilder buildPrivacyText() {
    ClickableSpan clickableNet = new ClickableSpan() {
      // The empty body drops ClickableSpan's default link colour and underline; the colour comes
      // from the ForegroundColorSpan added below.
      @Override
      public void updateDrawState(@org.jetbrains.annotations.NotNull TextPaint ds) {
      }

      @Override
      public void onClick(@org.jetbrains.annotations.NotNull View widget) {
        // The agreement service is looked up when the user taps, not when the text is built.
        AgreementServiceDefaults.findAgreementService().observeUserAgreement();
      }
    };

    ClickableSpan clickablePrivacy3 = new ClickableSpan() {
      @Override
      public void updateDrawState(@org.jetbrains.annotations.NotNull TextPaint ds) {
      }

      @Override
      public void onClick(@org.jetbrains.annotations.NotNull View widget) {
        PrivacyUtils.INSTANCE.fetchLatestPolicy();
      }
    };


    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(context.getResources().getString(R.string.account_privacy_register_content2));
    // The offsets are character indices into the resource string with exclusive ends, so 30 to 36
    // and 37 to 43 each cover six characters; they must be changed if the string changes, and
    // setSpan throws if the string is shorter than 43.
    builder.setSpan(clickableNet, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(clickablePrivacy3, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan colorNet = new ForegroundColorSpan(Color.parseColor("#1890FF"));
    ForegroundColorSpan colorPrivacy = new ForegroundColorSpan(Color.parseColor("#1890FF"));
    // The colour spans use the same ranges as the clickable spans, so exactly the tappable text is
    // coloured.
    builder.setSpan(colorNet, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(colorPrivacy, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  public Dialog getDialog() {
    return dialog;
  }

  public void setupViews() {
    // The app name is formatted into the content1 string resource.
    binding.tvContent2.setText(context.getString(R.string.account_privacy_register_content1, AppInfoHelper.getName()));
    binding.tvUnagree.setText(buildPrivacyText());
    // Without LinkMovementMethod, taps would not reach the ClickableSpans.
    binding.tvUnagree.setMovementMethod(LinkMovementMethod.getInstance());
    binding.tvContent1.setOnClickListener(this::onConfirmClick);
    binding.tvAgree.setOnClickListener(this::onCancelClick);

    binding.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The listener removes itself on its first call, so the height cap is checked only once.
        binding.scrollContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = binding.scrollContent.getMeasuredHeight();
        // Long content is limited to 250dp; at density 3, a measured height of 900 pixels is cut
        // to 750, while shorter content keeps its own height.
        if (height > dpToPx(context, 250)) {
          //重新布局
          ViewGroup.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scrollContent.getLayoutParams();
          // The layout params are cast to LinearLayout.LayoutParams, so scrollContent's parent
          // must be a LinearLayout.
          layoutParams.height = dpToPx(context, 250);
          binding.scrollContent.setLayoutParams(layoutParams);
        }
      }
    });

  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void show() {
    this.dialog.show();
  }

  public interface Callback {
    /**
     * 结果返回
     */
    void onResult(boolean yes);
  }
}

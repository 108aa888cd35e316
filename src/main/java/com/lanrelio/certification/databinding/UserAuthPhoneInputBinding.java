/*
 * Binds six values to views of a form whose root is a ConstraintLayout. The values are
 * codeSendEnabled, operatorName, mobileNumber, agreementChecked, verifyCode and loading, and they
 * live in fields inherited from MobileOperatorCertBinding. Each setter stores its value, sets its
 * own bit in dirtyFlags, notifies observers and requests a rebind. executeBindings later copies
 * and clears the flags under the lock. It then updates only the views whose bit is set, or all of
 * them when bit 64 from invalidateAll is set. The six values use bits 1, 2, 4, 8, 16 and 32 in
 * that order, and setVariable routes values by BR id to the same setters.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrelio.certification.BR;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.R;

public class UserAuthPhoneInputBinding extends MobileOperatorCertBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Lists slots 6 to 23 by id. Slot 0 is the root, and slots 1 to 5 are not keyed by id here,
     * yet the constructor still reads them, so mapBindings is sized 24.
     */
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 6);
        sparseIntArray.put(R.id.iv_back, 7);
        sparseIntArray.put(R.id.view_line0, 8);
        sparseIntArray.put(R.id.tv_tips, 9);
        sparseIntArray.put(R.id.tv_label_real_name, 10);
        sparseIntArray.put(R.id.tv_label_id_card, 11);
        sparseIntArray.put(R.id.tv_label_mobile_num, 12);
        sparseIntArray.put(R.id.tv_label_sms_code, 13);
        sparseIntArray.put(R.id.barrier_label_end, 14);
        sparseIntArray.put(R.id.bottom_line_real_name, 15);
        sparseIntArray.put(R.id.bottom_line_id_card, 16);
        sparseIntArray.put(R.id.et_mobile_num, 17);
        sparseIntArray.put(R.id.bottom_line_mobile_num, 18);
        sparseIntArray.put(R.id.guideline_mobile_num_end, 19);
        sparseIntArray.put(R.id.et_sms_code, 20);
        sparseIntArray.put(R.id.bottom_line_sms_code, 21);
        sparseIntArray.put(R.id.guideline_sms_code_end, 22);
        sparseIntArray.put(R.id.btn_submit, 23);
    }

    public UserAuthPhoneInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indices 0 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int id, @Nullable Object data) {
        // Dispatches by BR id, and an unknown id returns false without changing anything. A value
        // of the wrong type throws ClassCastException. Null for any of the three Boolean variables
        // throws NullPointerException when it is unboxed for the boolean setter.
        if (BR.codeSendEnabled == id) {
            setCodeSendEnabled((Boolean)data);
        }
        else if (BR.operatorName == id) {
            setOperatorName((String) data);
        }
        else if (BR.mobileNumber == id) {
            setMobileNumber((String) data);
        }
        else if (BR.agreementChecked == id) {
            setAgreementChecked((Boolean)data);
        }
        else if (BR.verifyCode == id) {
            setVerifyCode((String) data);
        }
        else {
            if (BR.loading != id) {
                return false;
            }

            setLoading((Boolean)data);
        }

        return true;
    }

    /**
     * True while any bit is set, whether by a setter or by L0, until executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 lies outside the six value bits but inside every mask executeBindings tests (65,
            // 96, 66, 68, 72, 80), so one call makes the next pass update every bound view.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because localFieldCount is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a setter that runs during the view
        // updates sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean codeSend = codeSendEnabled;
        String op = operatorName;
        String mobile = mobileNumber;
        boolean agree = agreementChecked;
        String vc = verifyCode;
        boolean load = loading;
        // 0 equals View.VISIBLE. These values stay 0 unless their block below runs.
        int qVisibility = 0;
        int btnVisibility = 0;
        long vc1 = flags;
        // 65 is bit 1 (codeSendEnabled) plus 64. For example, setCodeSendEnabled(false) alone
        // leaves flags at 1, so codeRunning is 512, vc1 becomes 513 and qVisibility is 8
        // (View.GONE).
        if ((flags & 65L) != 0L) {
            if ((flags & 65L) != 0L) {
                long codeRunning;
                if (codeSend) {
                    codeRunning = 1024L;
                } else {
                    codeRunning = 512L;
                }

                // Bits 128 and above lie outside every mask tested below, so they do not change
                // which views are updated.
                vc1 = flags | codeRunning;
            } else {
                vc1 = flags;
            }

            if (codeSend) {
                qVisibility = 0;
            } else {
                qVisibility = 8;
            }
        }

        // 96 is bit 32 (loading) plus 64. For example, setLoading(true) alone gives flags 32:
        // loadRunning is 256, vc1 becomes 288 and btnVisibility is 0, so agreementIcon below
        // becomes clickable and visible.
        if ((vc1 & 96L) != 0L) {
            if ((vc1 & 96L) != 0L) {
                long loadRunning;
                if (load) {
                    loadRunning = 256L;
                } else {
                    loadRunning = 128L;
                }

                vc1 |= loadRunning;
            }

            if (load) {
                btnVisibility = 0;
            } else {
                btnVisibility = 8;
            }
        }

        // clearCodeButton follows codeSendEnabled: it is clickable and visible when the value is
        // true, and not clickable and gone when it is false.
        if ((vc1 & 65L) != 0L) {
            this.clearCodeButton.setClickable(codeSend);
            this.clearCodeButton.setVisibility(qVisibility);
        }

        // agreementIcon is driven by loading: it is clickable and visible only while loading is
        // true.
        if ((vc1 & 96L) != 0L) {
            this.agreementIcon.setClickable(load);
            this.agreementIcon.setVisibility(btnVisibility);
        }

        // 66 is bit 2 (operatorName) plus 64.
        if ((vc1 & 66L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, op);
        }

        // 68 is bit 4 (mobileNumber) plus 64.
        if ((vc1 & 68L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, mobile);
        }

        // 72 is bit 8 (agreementChecked) plus 64. tipText takes its enabled state from
        // agreementChecked and, in the next block, its text from verifyCode.
        if ((vc1 & 72L) != 0L) {
            this.tipText.setEnabled(agree);
        }

        // 80 is bit 16 (verifyCode) plus 64.
        if ((vc1 & 80L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, vc);
        }

    }


    @Override
    public void setAgreementChecked(boolean agree) {
        // The value is stored before the bit is set, so any pass that sees the bit reads the new
        // value.
        this.agreementChecked = agree;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        // Observers are notified first, then executeBindings is scheduled; the bit stays set until
        // that pass clears it.
        this.notifyPropertyChanged(BR.agreementChecked);
        super.requestRebind();
    }

    @Override
    public void setCodeSendEnabled(boolean send) {
        this.codeSendEnabled = send;
        synchronized(this) {
            // Bit 1, tested by mask 65.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.codeSendEnabled);
        super.requestRebind();

    }

    @Override
    public void setLoading(boolean load) {
        this.loading = load;
        synchronized(this) {
            // Bit 32, tested by mask 96.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.loading);
        super.requestRebind();

    }

    @Override
    public void setMobileNumber(@Nullable String mobile) {
        this.mobileNumber = mobile;
        synchronized(this) {
            // Bit 4, tested by mask 68.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.mobileNumber);
        super.requestRebind();

    }

    @Override
    public void setOperatorName(@Nullable String op) {
        this.operatorName = op;
        synchronized(this) {
            // Bit 2, tested by mask 66.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.operatorName);
        super.requestRebind();

    }

    @Override
    public void setVerifyCode(@Nullable String vc) {
        this.verifyCode = vc;
        synchronized(this) {
            // Bit 16, tested by mask 80.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.verifyCode);
        super.requestRebind();

    }

    /**
     * dirtyFlags starts at -1 (all bits set), and invalidateAll then replaces it with 64, so the first pass
     * updates every bound view. bindings[0] must be a ConstraintLayout or the cast fails.
     */
    private UserAuthPhoneInputBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot numbers, and
        // each cast must match the view's type in the layout or construction throws
        // ClassCastException.
        super(component, rootView, 0, (Barrier) bindings[14], (View) bindings[16], (View) bindings[18], (View) bindings[15], (View) bindings[21], (Button) bindings[23], (EditText) bindings[17], (EditText) bindings[20], (View) bindings[19], (View) bindings[22], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[6], (View) bindings[8]);

        this.dirtyFlags = -1L;
        // Clears the tags of the five views that executeBindings writes and of the root, before
        // setRootTag records the binding on rootView.
        this.clearCodeButton.setTag(null);
        this.agreementIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.tipText.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();

    }
}

/*
 * Abstract data binding type for the cf_activity_user_unionpay_auth layout. It holds each named
 * view of that layout as a public final field, filled once by a subclass constructor such as
 * BankCardAuthBinding, which maps the views and passes them in. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout resource, and every bind overload ends in
 * ViewDataBinding.bind. Calls without a binding component use
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this type, so the layout must
 * resolve to a subclass of it.
 */
package com.lanrelio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.certification.R;
import com.lanrelio.certification.view.BandCardEditText;

public abstract class UnionpayAuthBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    /**
     * Custom field that regroups the digits into blocks while the user types; see
     * BandCardEditText.
     */
    @NonNull
    public final BandCardEditText bankCardEdit;

    @NonNull
    public final EditText idCardEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText realNameEdit;

    /**
     * A binding of the included header layout rather than a plain view, so the header's own views
     * are reached through it.
     */
    @NonNull
    public final AccountHeaderBinding headerInclude;
    @NonNull
    public final LinearLayout bankCardLayout;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView ocrTipText;
    @NonNull
    public final View divider;

    protected UnionpayAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button submitButton
            , BandCardEditText bankCardEdit
            , EditText idCardEdit
            , EditText phoneEdit
            , EditText realNameEdit
            , AccountHeaderBinding headerInclude
            , LinearLayout bankCardLayout
            , LinearLayout nameLayout
            , LinearLayout phoneLayout
            , TextView detailsText
            , TextView ocrTipText
            , View divider
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // BankCardAuthBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.bankCardEdit = bankCardEdit;
        this.idCardEdit = idCardEdit;
        this.phoneEdit = phoneEdit;
        this.realNameEdit = realNameEdit;
        this.headerInclude = headerInclude;
        this.bankCardLayout = bankCardLayout;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.detailsText = detailsText;
        this.ocrTipText = ocrTipText;
        this.divider = divider;
    }


    //--------------------------------------------------------------
    // inflate methods
    //--------------------------------------------------------------

    @NonNull
    public static UnionpayAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from androidx.databinding.DataBindingUtil.getDefaultComponent(), as the other
        // overloads without a component argument do.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * LayoutInflater uses root to build the inflated views' layout parameters. With attachToRoot
     * true and a non-null root, the new views are also added to root.
     */
    @NonNull
    public static UnionpayAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes the binding component explicitly; the non-deprecated
     * overloads forward here with the default component.
     */
    @Deprecated
    @NonNull
    public static UnionpayAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds the binding registered for it; the cast
        // fails if that binding is not a UnionpayAuthBinding.
        return (UnionpayAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_unionpay_auth, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static UnionpayAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so nothing is attached and no parent layout parameters are
        // applied to the root view.
        return (UnionpayAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cf_activity_user_unionpay_auth, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from cf_activity_user_unionpay_auth, using the default
     * component.
     */
    public static UnionpayAuthBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnionpayAuthBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for the given layout id against the view, and
        // the result is cast to this type.
        return (UnionpayAuthBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.cf_activity_user_unionpay_auth);
    }

}

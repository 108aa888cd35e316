/*
 * Maps layout resource ids to binding classes for nine activity layouts of this module, and
 * resolves layout ids and bindable property names from strings. A layout id is first turned into a
 * small local number through layoutIds. That number selects one switch case in getDataBinder,
 * which checks the root view's tag against the expected tag string before building the binding.
 * getLayoutId goes the other way, from such a tag string to the resource id, through
 * LayoutIdLookup. Layouts not listed here give null, and collectDependencies lists three further
 * mappers.
 */
package com.lanrelio.certification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.databinding.ActivationCodeCertBindingImpl;
import com.lanrelio.certification.databinding.CameraBindingImpl;
import com.lanrelio.certification.databinding.PicturePreviewBindingImpl;
import com.lanrelio.certification.databinding.RealnameIdNumBindingImpl;
import com.lanrelio.certification.databinding.UserAuthApplyInfoBindingImpl;
import com.lanrelio.certification.databinding.UserAuthMethodBindingImpl;
import com.lanrelio.certification.databinding.RealNameResultBinding;
import com.lanrelio.certification.databinding.UserAuthPhoneInputBinding;
import com.lanrelio.certification.databinding.BankCardAuthBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers run from 1 to 9 and must stay above zero. getDataBinder treats 0, the value
     * SparseIntArray.get gives for a missing key, as an unknown layout.
     */
    private static final int layoutCamera = 2;

    private static final int layoutActivationCodeCert = 1;

    private static final int layoutInputRealnameIdNum = 3;

    private static final int layoutMobileOperatorCert = 4;

    private static final int layoutPicturePreview = 5;

    private static final int layoutUserAuthApplyinfo = 6;

    private static final int layoutUserAuthMethod = 7;

    private static final int layoutUserAuthPassed = 8;

    private static final int layoutUserUnionpayAuth = 9;

    /**
     * Keyed by R.layout id and valued by the local numbers above; the capacity of 9 matches the
     * nine puts in the static block.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(R.layout.cf_activity_activation_code_cert, layoutActivationCodeCert);
        layoutIds.put(R.layout.cf_activity_camera, layoutCamera);
        layoutIds.put(R.layout.cf_activity_input_realname_id_num, layoutInputRealnameIdNum);
        layoutIds.put(R.layout.cf_activity_mobile_operator_cert, layoutMobileOperatorCert);
        layoutIds.put(R.layout.cf_activity_picture_preview, layoutPicturePreview);
        layoutIds.put(R.layout.cf_activity_user_auth_applyinfo, layoutUserAuthApplyinfo);
        layoutIds.put(R.layout.cf_activity_user_auth_method, layoutUserAuthMethod);
        layoutIds.put(R.layout.cf_activity_user_auth_passed, layoutUserAuthPassed);
        layoutIds.put(R.layout.cf_activity_user_unionpay_auth, layoutUserUnionpayAuth);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 fits the three mappers added below; each is built fresh on every call, so no
        // instance is shared between calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanrelio.libs.android.base.DataBinderMapperImpl());
        result.add(new com.lanrelio.libs.android.certification.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // Example: R.layout.cf_activity_camera maps to 2, which selects the layoutCamera case. A
        // layout id with no put in the static block gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag names the layout variant the view was inflated from. Without one the binding
            // class cannot be checked, so this throws a RuntimeException rather than returning
            // null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  layoutActivationCodeCert: {
                    // Only the _0 variant of each layout is accepted. Any other tag, even for the
                    // right layout id, throws IllegalArgumentException naming the tag it received.
                    if("layout/cf_activity_activation_code_cert_0".equals(tag)) {
                        return new ActivationCodeCertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_activation_code_cert is invalid. Received: " + tag);
                }
                case  layoutCamera: {
                    if("layout/cf_activity_camera_0".equals(tag)) {
                        return new CameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_camera is invalid. Received: " + tag);
                }
                case  layoutInputRealnameIdNum: {
                    if("layout/cf_activity_input_realname_id_num_0".equals(tag)) {
                        return new RealnameIdNumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_input_realname_id_num is invalid. Received: " + tag);
                }
                case  layoutMobileOperatorCert: {
                    if("layout/cf_activity_mobile_operator_cert_0".equals(tag)) {
                        // The tag cf_activity_mobile_operator_cert_0 yields a
                        // UserAuthPhoneInputBinding; this case alone fixes which class goes with
                        // that layout.
                        return new UserAuthPhoneInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_mobile_operator_cert is invalid. Received: " + tag);
                }
                case  layoutPicturePreview: {
                    if("layout/cf_activity_picture_preview_0".equals(tag)) {
                        return new PicturePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_picture_preview is invalid. Received: " + tag);
                }
                case  layoutUserAuthApplyinfo: {
                    if("layout/cf_activity_user_auth_applyinfo_0".equals(tag)) {
                        return new UserAuthApplyInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_user_auth_applyinfo is invalid. Received: " + tag);
                }
                case  layoutUserAuthMethod: {
                    if("layout/cf_activity_user_auth_method_0".equals(tag)) {
                        return new UserAuthMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_user_auth_method is invalid. Received: " + tag);
                }
                case  layoutUserAuthPassed: {
                    if("layout/cf_activity_user_auth_passed_0".equals(tag)) {
                        return new RealNameResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_user_auth_passed is invalid. Received: " + tag);
                }
                case  layoutUserUnionpayAuth: {
                    if("layout/cf_activity_user_unionpay_auth_0".equals(tag)) {
                        return new BankCardAuthBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cf_activity_user_unionpay_auth is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, the same value an unknown tag gets
        // below, so callers can treat 0 as not found.
        if (tag == null) {
            return 0;
        }
        // This read is the first use of LayoutIdLookup, so its static block runs on the first
        // lookup, not when this mapper class loads.
        Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout only the first view's tag is checked: a missing tag throws, and a
            // present tag falls through to return null, as do unknown layout ids.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static class LayoutIdLookup {

        /**
         * Inverse of the switch in getDataBinder: the keys are the exact tag strings accepted
         * there and the values are the R.layout ids. The two lists must stay in step, or
         * getLayoutId and getDataBinder will disagree.
         */
        static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(9);

        static {
            layoutIdsByName.put("layout/cf_activity_activation_code_cert_0", R.layout.cf_activity_activation_code_cert);
            layoutIdsByName.put("layout/cf_activity_camera_0", R.layout.cf_activity_camera);
            layoutIdsByName.put("layout/cf_activity_input_realname_id_num_0", R.layout.cf_activity_input_realname_id_num);
            layoutIdsByName.put("layout/cf_activity_mobile_operator_cert_0", R.layout.cf_activity_mobile_operator_cert);
            layoutIdsByName.put("layout/cf_activity_picture_preview_0", R.layout.cf_activity_picture_preview);
            layoutIdsByName.put("layout/cf_activity_user_auth_applyinfo_0", R.layout.cf_activity_user_auth_applyinfo);
            layoutIdsByName.put("layout/cf_activity_user_auth_method_0", R.layout.cf_activity_user_auth_method);
            layoutIdsByName.put("layout/cf_activity_user_auth_passed_0", R.layout.cf_activity_user_auth_passed);
            layoutIdsByName.put("layout/cf_activity_user_unionpay_auth_0", R.layout.cf_activity_user_unionpay_auth);
        }
    }
    private static class BrIdLookup {
        /**
         * The index is the bindable property id and the value is its name. Id 0 is the _all entry,
         * and ids 1 to 10 follow the names in alphabetical order.
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(11);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "countdownEnabled");
            brIdNames.put(2, "countdownText");
            brIdNames.put(3, "deleteIdNumShow");
            brIdNames.put(4, "deleteRealNameShow");
            brIdNames.put(5, "idCard");
            brIdNames.put(6, "realName");
            brIdNames.put(7, "title");
            brIdNames.put(8, "visibleMobileNumClean");
            brIdNames.put(9, "visibleProgressBar");
            brIdNames.put(10, "visibleSmsCodeClean");
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id with no entry, such as 11 or a negative number,
        // so callers must handle a null name.
        return BrIdLookup.brIdNames.get(id);
    }
}

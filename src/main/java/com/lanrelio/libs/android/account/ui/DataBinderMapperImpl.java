/*
 * Resolves data-binding objects for this module's 32 layouts. Each layout resource id maps to a
 * small local id, and getDataBinder switches on that id to build the matching binding class once
 * the root view's tag equals the string expected for that layout. getLayoutId goes the other way,
 * turning a root tag string into a layout resource id, and convertBrIdToString names the three
 * bindable property ids known here. Unknown layouts and tags yield null or 0 rather than an error,
 * which leaves them to other mappers such as those returned by collectDependencies. The lookup
 * tables are static, filled once at class initialisation and only read afterwards.
 */
package com.lanrelio.libs.android.account.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.databinding.ActivityBindMobileBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.ActivityPersonPassBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.FragmentMobileUpdateNewBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.AccountQrcodeLoginBinding;
import com.lanrelio.libs.android.account.ui.databinding.LoginHelpBinding;
import com.lanrelio.libs.android.account.ui.databinding.IdCardVerifyBinding;
import com.lanrelio.libs.android.account.ui.databinding.ClipImageActivityBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.SecuritySettingsBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.AccountCancellationBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.ResetPasswordByMobileBinding;
import com.lanrelio.libs.android.account.ui.databinding.ResetPwdByMobileBinding;
import com.lanrelio.libs.android.account.ui.databinding.LocusUnlockBinding;
import com.lanrelio.libs.android.account.ui.databinding.SettingPassBinding;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdByPersonBinding;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdByPersonResultBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdMethodBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.ActivityForceSecurityLockBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.DialogPrivacyRegisterBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.ActivityForgetPwdBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.DialogThirdUnbindBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.LocusPasswordBinding;
import com.lanrelio.libs.android.account.ui.databinding.UserInfoBinding;
import com.lanrelio.libs.android.account.ui.databinding.LoginActivityBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.FingerprintPromptBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.NickNameBinding;
import com.lanrelio.libs.android.account.ui.databinding.MobileCodeBinding;
import com.lanrelio.libs.android.account.ui.databinding.TypeInApplyInfoBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.UserRegisterBindingImpl;
import com.lanrelio.libs.android.account.ui.databinding.SecuritySettingsWizardContentBinding;
import com.lanrelio.libs.android.account.ui.databinding.AccountCancellationStepContentBinding;
import com.lanrelio.libs.android.account.ui.databinding.CancellationResultBinding;
import com.lanrelio.libs.android.account.ui.databinding.CancelDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 32 with no gaps and no repeats, and 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, so a positive value is what tells
   * getDataBinder that a layout belongs to this module. A new layout needs a fresh positive
   * constant, a put in the static block below, a case in the switch and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ID_BIND_MOBILE_ACTIVITY = 1;

  private static final int LAYOUT_ID_CARDID_VER = 2;

  private static final int LAYOUT_ID_CLIPIMAGE = 3;

  private static final int LAYOUT_ID_FINDPWD_BYALIPAY = 4;

  private static final int LAYOUT_ID_FINDPWD_BYMOBILE = 5;

  private static final int LAYOUT_ID_FINDPWD_BYPERSON = 6;

  private static final int LAYOUT_ID_FINDPWD_BYPERSON_RESULT = 7;

  private static final int LAYOUT_ID_FINDPWD_METHOD = 8;

  private static final int LAYOUT_ID_FORCE_SECURITY_LOCK = 9;

  private static final int LAYOUT_ID_FORGET_PWD = 10;

  private static final int LAYOUT_ID_LOCUS_PASSWORD = 11;

  private static final int LAYOUT_ID_LOGIN = 12;

  private static final int LAYOUT_ID_PERSONNICKNAME = 13;

  private static final int LAYOUT_ID_PERSONPASS = 14;

  private static final int LAYOUT_ID_QRCODE_LOGIN = 15;

  private static final int LAYOUT_ID_SECURITY_SETTINGS = 16;

  private static final int LAYOUT_ID_SECURITY_SETTINGS_WIZARD = 17;

  private static final int LAYOUT_ID_SECURITY_UNLOCK = 18;

  private static final int LAYOUT_ID_SETTINGPASS = 19;

  private static final int LAYOUT_ID_TYPEIN_APPLYINFO = 20;

  private static final int LAYOUT_ID_USER_REGISTER = 21;

  private static final int LAYOUT_ID_PRICAY_REGISTER_DIALOG = 22;

  private static final int LAYOUT_ID_THIRD_UNBIND_DIALOG = 23;

  private static final int LAYOUT_ID_PERSONINFO = 24;

  private static final int LAYOUT_ID_FINGERPRINT_PROMPT = 25;

  private static final int LAYOUT_ID_MOBILE_UPDATE_CUR = 26;

  private static final int LAYOUT_ID_MOBILE_UPDATE_NEW = 27;

  private static final int LAYOUT_ID_BST_QUICK_LOGIN = 28;

  private static final int LAYOUT_ID_ACCOUNT_CANCELLATION = 29;

  private static final int LAYOUT_ID_ACCOUNT_CANCELLATION_STEP = 30;

  private static final int LAYOUT_ID_CANCELLATION_RESULT = 31;

  /**
   * Highest local id, 32, which equals the number of layouts registered and the capacity given to
   * both lookup tables.
   */
  private static final int LAYOUT_ID_CANCEL_ITEM = 32;

  /**
   * Keyed by the generated R.layout value and holding the local id; the capacity of 32 matches the
   * number of puts in the static block, so every entry fits.
   */
  private static final SparseIntArray LAYOUT_ID_BY_RESOURCE = new SparseIntArray(32);

  static {
    // Each resource is registered exactly once; a layout left out here is treated as foreign by
    // both getDataBinder overloads, even if the switch has a case for it.
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_bind_mobile, LAYOUT_ID_BIND_MOBILE_ACTIVITY);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_cardid_ver, LAYOUT_ID_CARDID_VER);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_clipimage, LAYOUT_ID_CLIPIMAGE);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_findpwd_byalipay, LAYOUT_ID_FINDPWD_BYALIPAY);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_findpwd_bymobile, LAYOUT_ID_FINDPWD_BYMOBILE);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_findpwd_byperson, LAYOUT_ID_FINDPWD_BYPERSON);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_findpwd_byperson_result, LAYOUT_ID_FINDPWD_BYPERSON_RESULT);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_findpwd_method, LAYOUT_ID_FINDPWD_METHOD);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_force_security_lock, LAYOUT_ID_FORCE_SECURITY_LOCK);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_forget_pwd, LAYOUT_ID_FORGET_PWD);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_locus_password, LAYOUT_ID_LOCUS_PASSWORD);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_login, LAYOUT_ID_LOGIN);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_personnickname, LAYOUT_ID_PERSONNICKNAME);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_personpass, LAYOUT_ID_PERSONPASS);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_qrcode_login, LAYOUT_ID_QRCODE_LOGIN);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_security_settings, LAYOUT_ID_SECURITY_SETTINGS);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_security_settings_wizard, LAYOUT_ID_SECURITY_SETTINGS_WIZARD);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_security_unlock, LAYOUT_ID_SECURITY_UNLOCK);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_settingpass, LAYOUT_ID_SETTINGPASS);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_typein_applyinfo, LAYOUT_ID_TYPEIN_APPLYINFO);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_activity_user_register, LAYOUT_ID_USER_REGISTER);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_dialog_pricay_register, LAYOUT_ID_PRICAY_REGISTER_DIALOG);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_dialog_third_unbind, LAYOUT_ID_THIRD_UNBIND_DIALOG);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_e_activity_personinfo, LAYOUT_ID_PERSONINFO);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_fragment_fingerprint_prompt, LAYOUT_ID_FINGERPRINT_PROMPT);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_fragment_mobile_update_cur, LAYOUT_ID_MOBILE_UPDATE_CUR);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_fragment_mobile_update_new, LAYOUT_ID_MOBILE_UPDATE_NEW);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.account_ui_activity_bst_quick_login, LAYOUT_ID_BST_QUICK_LOGIN);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.main_activity_account_cancellation, LAYOUT_ID_ACCOUNT_CANCELLATION);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.main_activity_account_cancellation_step, LAYOUT_ID_ACCOUNT_CANCELLATION_STEP);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.main_activity_cancellation_result, LAYOUT_ID_CANCELLATION_RESULT);
    LAYOUT_ID_BY_RESOURCE.put(R.layout.main_cancel_item, LAYOUT_ID_CANCEL_ITEM);
  }

  /**
   * Returns a new list on each call holding the mappers of three other modules, the data binding
   * library's base adapters among them, so their layouts and BR ids can be resolved alongside this
   * module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrelio.libs.android.base.DataBinderMapperImpl());
    result.add(new valnetor.android.app.base.privacy.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup: 0 gives "_all", 1 gives "headerUrl", 2 gives "isVerifyMode",
   * and any other id gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. The layout resource id is first narrowed to a local
   * id, and a layout not registered here returns null without the view being read. For a
   * registered layout the root's tag must be non-null and equal to the one string that layout
   * expects, otherwise a RuntimeException or IllegalArgumentException is thrown, so a view
   * inflated from a different layout fails at once instead of being bound to the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not registered here reads as 0, which the check below sends straight to the
    // final return null.
    int localizedLayoutId = LAYOUT_ID_BY_RESOURCE.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here; for such a layout a null
      // tag is an error, not a sign of a foreign view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 32 has a case, and every case either returns or throws, so
      // control falls out of the switch only for ids the table cannot produce.
      switch(localizedLayoutId) {
        // Each case calls equals on the tag literal rather than on the tag, which also copes with
        // a tag that is not a String, and the exception message includes the received tag so a
        // failure shows what the view actually carried.
        case  LAYOUT_ID_BIND_MOBILE_ACTIVITY: {
          if ("layout/account_activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_CARDID_VER: {
          if ("layout/account_activity_cardid_ver_0".equals(tag)) {
            return new IdCardVerifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_cardid_ver is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_CLIPIMAGE: {
          if ("layout/account_activity_clipimage_0".equals(tag)) {
            return new ClipImageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_clipimage is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FINDPWD_BYALIPAY: {
          if ("layout/account_activity_findpwd_byalipay_0".equals(tag)) {
            return new ResetPasswordByMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_findpwd_byalipay is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FINDPWD_BYMOBILE: {
          if ("layout/account_activity_findpwd_bymobile_0".equals(tag)) {
            return new ResetPwdByMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_findpwd_bymobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FINDPWD_BYPERSON: {
          if ("layout/account_activity_findpwd_byperson_0".equals(tag)) {
            return new FindPwdByPersonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_findpwd_byperson is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FINDPWD_BYPERSON_RESULT: {
          if ("layout/account_activity_findpwd_byperson_result_0".equals(tag)) {
            return new FindPwdByPersonResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_findpwd_byperson_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FINDPWD_METHOD: {
          if ("layout/account_activity_findpwd_method_0".equals(tag)) {
            return new FindPwdMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_findpwd_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FORCE_SECURITY_LOCK: {
          if ("layout/account_activity_force_security_lock_0".equals(tag)) {
            return new ActivityForceSecurityLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_force_security_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FORGET_PWD: {
          if ("layout/account_activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_LOCUS_PASSWORD: {
          if ("layout/account_activity_locus_password_0".equals(tag)) {
            return new LocusPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_locus_password is invalid. Received: " + tag);
        }
        // Worked example: R.layout.account_activity_login gives local id 12, this case runs, and a
        // root tagged "layout/account_activity_login_0" yields a LoginActivityBindingImpl, while a
        // root tagged "layout/account_activity_forget_pwd_0" throws IllegalArgumentException even
        // though that tag is valid for another layout.
        case  LAYOUT_ID_LOGIN: {
          if ("layout/account_activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_PERSONNICKNAME: {
          if ("layout/account_activity_personnickname_0".equals(tag)) {
            return new NickNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_personnickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_PERSONPASS: {
          if ("layout/account_activity_personpass_0".equals(tag)) {
            return new ActivityPersonPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_personpass is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_QRCODE_LOGIN: {
          if ("layout/account_activity_qrcode_login_0".equals(tag)) {
            return new AccountQrcodeLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_qrcode_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_SECURITY_SETTINGS: {
          if ("layout/account_activity_security_settings_0".equals(tag)) {
            return new SecuritySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_security_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_SECURITY_SETTINGS_WIZARD: {
          if ("layout/account_activity_security_settings_wizard_0".equals(tag)) {
            return new SecuritySettingsWizardContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_security_settings_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_SECURITY_UNLOCK: {
          if ("layout/account_activity_security_unlock_0".equals(tag)) {
            return new LocusUnlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_security_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_SETTINGPASS: {
          if ("layout/account_activity_settingpass_0".equals(tag)) {
            return new SettingPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_settingpass is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_TYPEIN_APPLYINFO: {
          if ("layout/account_activity_typein_applyinfo_0".equals(tag)) {
            return new TypeInApplyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_typein_applyinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_USER_REGISTER: {
          if ("layout/account_activity_user_register_0".equals(tag)) {
            return new UserRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_activity_user_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_PRICAY_REGISTER_DIALOG: {
          if ("layout/account_dialog_pricay_register_0".equals(tag)) {
            return new DialogPrivacyRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dialog_pricay_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_THIRD_UNBIND_DIALOG: {
          if ("layout/account_dialog_third_unbind_0".equals(tag)) {
            return new DialogThirdUnbindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_dialog_third_unbind is invalid. Received: " + tag);
        }
        // The resource name has an extra "e" segment, and the tag literal must follow the resource
        // name exactly rather than the pattern of the neighbouring layouts.
        case  LAYOUT_ID_PERSONINFO: {
          if ("layout/account_e_activity_personinfo_0".equals(tag)) {
            return new UserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_e_activity_personinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_FINGERPRINT_PROMPT: {
          if ("layout/account_fragment_fingerprint_prompt_0".equals(tag)) {
            return new FingerprintPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_fingerprint_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MOBILE_UPDATE_CUR: {
          if ("layout/account_fragment_mobile_update_cur_0".equals(tag)) {
            return new MobileCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_mobile_update_cur is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_MOBILE_UPDATE_NEW: {
          if ("layout/account_fragment_mobile_update_new_0".equals(tag)) {
            return new FragmentMobileUpdateNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fragment_mobile_update_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_BST_QUICK_LOGIN: {
          if ("layout/account_ui_activity_bst_quick_login_0".equals(tag)) {
            return new LoginHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for account_ui_activity_bst_quick_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ACCOUNT_CANCELLATION: {
          if ("layout/main_activity_account_cancellation_0".equals(tag)) {
            return new AccountCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_account_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_ACCOUNT_CANCELLATION_STEP: {
          if ("layout/main_activity_account_cancellation_step_0".equals(tag)) {
            return new AccountCancellationStepContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_account_cancellation_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_CANCELLATION_RESULT: {
          if ("layout/main_activity_cancellation_result_0".equals(tag)) {
            return new CancellationResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_cancellation_result is invalid. Received: " + tag);
        }
        // Last id in the range; any case added after it needs the same check-then-throw shape so
        // that a registered layout still never falls out of the switch.
        case  LAYOUT_ID_CANCEL_ITEM: {
          if ("layout/main_cancel_item_0".equals(tag)) {
            return new CancelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_cancel_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout resource has no local id here; returning null instead of
    // throwing lets the caller go on to other mappers.
    return null;
  }

  /**
   * Turns a root view tag back into a layout resource id through InnerLayoutIdLookup. For example,
   * "layout/main_cancel_item_0" gives R.layout.main_cancel_item, while
   * "layout/main_cancel_item_1", an unregistered tag or a null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap also accepts a null key and would simply miss, so this early return gives the same 0
    // the lookup would.
    if (tag == null) {
      return 0;
    }
    // get returns null for an unknown tag, and unboxing that directly would throw
    // NullPointerException, hence the conditional before converting to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a layout whose binding spans several root views. A null or empty array and a layout
   * that is not registered here both give null, and a registered layout throws when the first view
   * has no tag; otherwise it also returns null, so no layout here is bound from more than one
   * root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view overload, with 0 meaning the layout is not
    // registered here.
    int localizedLayoutId = LAYOUT_ID_BY_RESOURCE.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // Only the first view's tag is examined; the other views in the array are not read.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Holds the reverse mapping from tag string to layout resource id. As a nested holder class it
   * is initialised on first use, so the table is built when getLayoutId first reads it rather than
   * when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its 32 keys are the same strings the switch in getDataBinder compares against; a tag changed
     * in one place must change in the other, or getLayoutId and getDataBinder will disagree about
     * the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Values are R.layout constants, not the local ids, because getLayoutId returns a resource
      // id.
      sKeys.put("layout/account_activity_bind_mobile_0", R.layout.account_activity_bind_mobile);
      sKeys.put("layout/account_activity_cardid_ver_0", R.layout.account_activity_cardid_ver);
      sKeys.put("layout/account_activity_clipimage_0", R.layout.account_activity_clipimage);
      sKeys.put("layout/account_activity_findpwd_byalipay_0", R.layout.account_activity_findpwd_byalipay);
      sKeys.put("layout/account_activity_findpwd_bymobile_0", R.layout.account_activity_findpwd_bymobile);
      sKeys.put("layout/account_activity_findpwd_byperson_0", R.layout.account_activity_findpwd_byperson);
      sKeys.put("layout/account_activity_findpwd_byperson_result_0", R.layout.account_activity_findpwd_byperson_result);
      sKeys.put("layout/account_activity_findpwd_method_0", R.layout.account_activity_findpwd_method);
      sKeys.put("layout/account_activity_force_security_lock_0", R.layout.account_activity_force_security_lock);
      sKeys.put("layout/account_activity_forget_pwd_0", R.layout.account_activity_forget_pwd);
      sKeys.put("layout/account_activity_locus_password_0", R.layout.account_activity_locus_password);
      sKeys.put("layout/account_activity_login_0", R.layout.account_activity_login);
      sKeys.put("layout/account_activity_personnickname_0", R.layout.account_activity_personnickname);
      sKeys.put("layout/account_activity_personpass_0", R.layout.account_activity_personpass);
      sKeys.put("layout/account_activity_qrcode_login_0", R.layout.account_activity_qrcode_login);
      sKeys.put("layout/account_activity_security_settings_0", R.layout.account_activity_security_settings);
      sKeys.put("layout/account_activity_security_settings_wizard_0", R.layout.account_activity_security_settings_wizard);
      sKeys.put("layout/account_activity_security_unlock_0", R.layout.account_activity_security_unlock);
      sKeys.put("layout/account_activity_settingpass_0", R.layout.account_activity_settingpass);
      sKeys.put("layout/account_activity_typein_applyinfo_0", R.layout.account_activity_typein_applyinfo);
      sKeys.put("layout/account_activity_user_register_0", R.layout.account_activity_user_register);
      sKeys.put("layout/account_dialog_pricay_register_0", R.layout.account_dialog_pricay_register);
      sKeys.put("layout/account_dialog_third_unbind_0", R.layout.account_dialog_third_unbind);
      sKeys.put("layout/account_e_activity_personinfo_0", R.layout.account_e_activity_personinfo);
      sKeys.put("layout/account_fragment_fingerprint_prompt_0", R.layout.account_fragment_fingerprint_prompt);
      sKeys.put("layout/account_fragment_mobile_update_cur_0", R.layout.account_fragment_mobile_update_cur);
      sKeys.put("layout/account_fragment_mobile_update_new_0", R.layout.account_fragment_mobile_update_new);
      sKeys.put("layout/account_ui_activity_bst_quick_login_0", R.layout.account_ui_activity_bst_quick_login);
      sKeys.put("layout/main_activity_account_cancellation_0", R.layout.main_activity_account_cancellation);
      sKeys.put("layout/main_activity_account_cancellation_step_0", R.layout.main_activity_account_cancellation_step);
      sKeys.put("layout/main_activity_cancellation_result_0", R.layout.main_activity_cancellation_result);
      sKeys.put("layout/main_cancel_item_0", R.layout.main_cancel_item);
    }
  }

  /**
   * Names for the bindable property ids read by convertBrIdToString, loaded on first use in the
   * same way as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 covers ids 0, 1 and 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all", the data binding library's name for the catch-all property id that
      // refreshes every binding expression.
      sKeys.put(0, "_all");
      sKeys.put(1, "headerUrl");
      sKeys.put(2, "isVerifyMode");
    }
  }
}

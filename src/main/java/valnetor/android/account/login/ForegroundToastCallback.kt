/*
 * Shows a short toast naming the app when a foreground check reports false; a null or true result
 * does nothing.
 */
package valnetor.android.account.login

import com.alipay.deviceid.module.support.ResultListener
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import com.lanrelio.libs.android.support.utils.AppInfoHelper

class ForegroundToastCallback : ResultListener<Boolean> {
    override fun onResult(result: Boolean?) {
        if (result != null && !result) {
            //当前页面已不在当前应用窗口内
            ToastCompat.showShort2("当前界面已不在${AppInfoHelper.getName()}")
        }
    }
}

/*
 * Receives WeChat callbacks and then closes. onCreate and onNewIntent call the superclass and
 * finish straight away. onReq only logs the request. onResp logs the response, passes it to
 * WXCallbackActivity, and for an authorization response hands its code to the account pages.
 */
package mobi.lanrelio.android.apps.smy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.support.utils.LogUtils;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing right after super.onCreate keeps this entry screen from staying on top.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // created the activity.
        setIntent(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.debug("onReq -> req.getType() = " + req.getType());
        LogUtils.debug("onReq -> req.openId = " + req.openId);
        LogUtils.debug("onReq -> req.transaction = " + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.debug("onResp -> resp.getType() = " + resp.getType());
        LogUtils.debug("onResp -> resp instanceof SendAuth.Resp = " + (resp instanceof SendAuth.Resp));
        LogUtils.debug("onResp -> resp.errCode = " + resp.errCode);
        // The superclass handles every response type before the authorization check below.
        super.onResp(resp);
        // Only SendAuth.Resp reaches the account pages. Other response types stop after the
        // superclass call.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // The login screen that asked for the authorization signs in with the code; a
            // cancelled or denied authorization carries no code, and the screen ignores it.
            AccountPages.locate().showError(authResp.code);
        }
    }
}

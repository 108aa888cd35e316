/*
 * Carries one account authorisation record as ten String fields, each with a plain getter and
 * setter and no behaviour between them. Times and the expiry are held as text, so nothing here
 * parses, compares or checks dates. @Keep stops the shrinker from renaming or stripping the
 * members in a minified build.
 */
package valnetor.android.library.privacy.repository.bean;

import androidx.annotation.Keep;

/**
 * 授权管理
 */
@Keep
public class AccountAuthManagerBean {

    /**
     * authContent : 授权内容
     * oauthTime : 授权时间
     * expiration : 期限
     * mobile : 手机号
     * appId : 应用id
     * authPurpose : 授权目的
     * useWay : 授权方式
     * merchantsName : 商家名称
     * clientImage : 图片地址
     * clientName : 客户名称
     */

    private String authContent;
    private String oauthTime;
    /**
     * Kept as free text next to oauthTime. Nothing here checks whether the expiry has already
     * passed.
     */
    private String expiration;
    /**
     * Stored and returned exactly as set. No masking or formatting is applied.
     */
    private String mobile;
    private String appId;
    private String authPurpose;
    private String useWay;
    private String merchantsName;
    private String clientImage;
    private String clientName;

    /**
     * The same appId field also appears in AccountAuthManagerListBean. Any link between a list
     * entry and this detail record would rest on matching values, and this class does no matching
     * itself.
     */
    public String getAppId() {
        return appId;
    }

    public String getAuthContent() {
        return authContent;
    }

    public String getAuthPurpose() {
        return authPurpose;
    }

    public String getClientImage() {
        return clientImage;
    }

    public String getClientName() {
        return clientName;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getMerchantsName() {
        return merchantsName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOauthTime() {
        return oauthTime;
    }

    public String getUseWay() {
        return useWay;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }

    public void setAuthPurpose(String authPurpose) {
        this.authPurpose = authPurpose;
    }

    public void setClientImage(String clientImage) {
        this.clientImage = clientImage;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setMerchantsName(String merchantsName) {
        this.merchantsName = merchantsName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOauthTime(String oauthTime) {
        this.oauthTime = oauthTime;
    }

    public void setUseWay(String useWay) {
        this.useWay = useWay;
    }
}

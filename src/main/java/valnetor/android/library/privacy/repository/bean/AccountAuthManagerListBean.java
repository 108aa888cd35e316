/*
 * Holds one entry of an authorisation list: five String fields with getters and setters and no
 * logic. It shares oauthTime, appId, clientImage and clientName with AccountAuthManagerBean and
 * adds source. @Keep keeps its members intact when the app is shrunk.
 */
package valnetor.android.library.privacy.repository.bean;

import androidx.annotation.Keep;

@Keep
public class AccountAuthManagerListBean {
    /**
     * oauthTime : 授权时间
     * appId : 应用id
     * source : 来源
     * clientImage : 图片地址
     * clientName : 客户名称
     */

    private String oauthTime;
    private String appId;
    /**
     * The only field not found in AccountAuthManagerBean, held as free text.
     */
    private String source;
    private String clientImage;
    private String clientName;

    public String getAppId() {
        return appId;
    }

    public String getClientImage() {
        return clientImage;
    }

    public String getClientName() {
        return clientName;
    }

    public String getOauthTime() {
        return oauthTime;
    }

    public String getSource() {
        return source;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientImage(String clientImage) {
        this.clientImage = clientImage;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setOauthTime(String oauthTime) {
        this.oauthTime = oauthTime;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

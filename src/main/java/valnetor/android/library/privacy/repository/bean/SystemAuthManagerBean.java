/*
 * Carries one system permission entry as plain data, with getters and setters and no logic. Its
 * four fields are a logo image, a code, a name and a purpose, all Strings. @Keep keeps the members
 * from being renamed or removed in a shrunk build.
 */
package valnetor.android.library.privacy.repository.bean;

import androidx.annotation.Keep;

/**
 * 系统授权
 */
@Keep
public class SystemAuthManagerBean {

    /**
     * logoImg : 图片地址
     * permissionCode : 权限编码
     * permissionName : 权限名称
     * permissionPurpose : 授权目的
     */

    private String logoImg;
    /**
     * Held as free text. Nothing here checks it against the platform's permission names.
     */
    private String permissionCode;
    private String permissionName;
    private String permissionPurpose;

    public String getLogoImg() {
        return logoImg;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionPurpose() {
        return permissionPurpose;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setPermissionPurpose(String permissionPurpose) {
        this.permissionPurpose = permissionPurpose;
    }
}

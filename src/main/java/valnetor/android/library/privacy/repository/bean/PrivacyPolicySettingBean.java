/*
 * Describes one privacy setting module as plain data: four String fields and an int status, each
 * with a getter and a setter and no logic.
 */
package valnetor.android.library.privacy.repository.bean;

import androidx.annotation.Keep;

@Keep
public class PrivacyPolicySettingBean {
    private String description;
    /**
     * Stored as text. Nothing here checks that it is a valid link.
     */
    private String h5Link;
    private String moduleCode;
    private String moduleName;
    /**
     * Primitive int, so it reads 0 until set, never null. This class gives no meaning to
     * particular values.
     */
    private int status;

    public String getDescription() {
        return description;
    }

    public String getH5Link() {
        return h5Link;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

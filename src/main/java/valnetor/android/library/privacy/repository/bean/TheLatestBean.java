/*
 * Holds an update flag, a link and a version string as plain data, with getters and setters and no
 * logic.
 */
package valnetor.android.library.privacy.repository.bean;

import androidx.annotation.Keep;

@Keep
public class TheLatestBean {
    /**
     * 更新标记
     */
    private int flag;
    private String h5Link;
    /**
     * Kept as text, so no ordering or comparison of versions is done here.
     */
    private String version;

    /**
     * Primitive int, so it reads 0 until set. This class interprets no particular value.
     */
    public int getFlag() {
        return flag;
    }

    public String getH5Link() {
        return h5Link;
    }

    public String getVersion() {
        return version;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

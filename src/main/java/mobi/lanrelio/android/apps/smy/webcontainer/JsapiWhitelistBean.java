/*
 * Carries a whitelist response made of a version string and a list of strings, both null until
 * set. @Keep preserves the class and its accessors through code shrinking, so their names stay as
 * written.
 */
package mobi.lanrelio.android.apps.smy.webcontainer;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public final class JsapiWhitelistBean {

    private String version;

    private List<String> list;

    public @Nullable String getVersion(){
        return version;
    }

    public void setVersion(@Nullable String version){
        this.version=version;
    }

    public @Nullable List<String> getList(){
        return list;
    }

    public void setList(@Nullable List<String> list){
        this.list=list;
    }
}

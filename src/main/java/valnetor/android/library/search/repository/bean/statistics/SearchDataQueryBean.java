/*
 * Records the response type and the page view type of the data request behind a search result;
 * both fields stay null until their setters run.
 */
package valnetor.android.library.search.repository.bean.statistics;

import androidx.annotation.Keep;

@Keep
public class SearchDataQueryBean {

    /**
     * 响应类型
     */
    private String type;

    /**
     * viewType：标准化页面类型信息
     */
    private String viewType;

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}

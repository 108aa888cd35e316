/*
 * Carries the related-search suggestions shown for a query as a list of strings, together with the
 * page view type; both fields stay null until set.
 */
package valnetor.android.library.search.repository.bean.statistics;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchBehaviorRelatedBean {

    /**
     * 联想内容
     */
    private List<String> content;

    /**
     * viewType：标准化页面类型信息
     */
    private String viewType;


    public List<String> getContent() {
        return content;
    }

    public String getViewType() {
        return viewType;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}

/*
 * Holds one search behavior record: the search id, the query text, the search type, and a
 * SearchBehaviorPayload that groups the related suggestions, returned results and data query info.
 * The getters and setters only read and write the fields, with no checks or defaults, so every
 * field stays null until it is set.
 */
package valnetor.android.library.search.repository.bean.statistics;

import androidx.annotation.Keep;

/**
 * 搜索行为
 */
@Keep
public class SearchBehaviorBean {

    /**
     * 搜索结果
     */
    private SearchBehaviorPayload search_result;
    /**
     * 搜索id
     */
    private String search_id;

    /**
     * 搜索内容
     */
    private String search_content;

    /**
     * 搜索类型
     */
    private String search_type;

    public String getSearch_content() {
        return search_content;
    }

    public String getSearch_id() {
        return search_id;
    }

    public SearchBehaviorPayload getSearch_result() {
        return search_result;
    }

    public String getSearch_type() {
        return search_type;
    }


    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    public void setSearch_result(SearchBehaviorPayload search_result) {
        this.search_result = search_result;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

}

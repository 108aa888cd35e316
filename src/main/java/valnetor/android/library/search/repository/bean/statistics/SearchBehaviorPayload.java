/*
 * Groups the parts of a search behavior record that SearchBehaviorBean carries as its search
 * result: related-search suggestions, the list of returned SearchResultBean items, and the data
 * query info. The accessors store and return references as given, so a caller that later changes
 * the list also changes what this object holds.
 */
package valnetor.android.library.search.repository.bean.statistics;

import valnetor.android.library.search.repository.bean.SearchResultBean;

import java.util.List;

public class SearchBehaviorPayload {
    /**
     * 相关搜索
     */
    private SearchBehaviorRelatedBean relatedSearch;

    /**
     * 返回结果
     */
    private List<SearchResultBean> searchResult;
    /**
     * 用户搜索结果数据请求/响应
     */
    private SearchDataQueryBean dataQuery;

    public SearchDataQueryBean getDataQuery() {
        return dataQuery;
    }

    public SearchBehaviorRelatedBean getRelatedSearch() {
        return relatedSearch;
    }

    public List<SearchResultBean> getSearchResult() {
        return searchResult;
    }


    public void setDataQuery(SearchDataQueryBean dataQuery) {
        this.dataQuery = dataQuery;
    }

    public void setRelatedSearch(SearchBehaviorRelatedBean relatedSearch) {
        this.relatedSearch = relatedSearch;
    }

    public void setSearchResult(List<SearchResultBean> searchResult) {
        this.searchResult = searchResult;
    }
}

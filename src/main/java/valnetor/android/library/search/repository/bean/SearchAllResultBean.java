/*
 * Top-level container for one search response: it holds a DataQueryBean, a RelatedSearchBean, an
 * InteractionShowBean, a list of SearchResultBean and two optional strings. Each accessor passes
 * its value straight through, and the parts are independent of each other, so any subset may be
 * null at once.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class SearchAllResultBean {
	private DataQueryBean dataQuery;
	private RelatedSearchBean relatedSearch;
	private InteractionShowBean interactionShow;
	@Nullable
	private String actionUrl;
	@Nullable
	private String serviceCode;
	private List<SearchResultBean> searchResult;

	@Nullable
	public String getActionUrl() {
		return actionUrl;
	}

	public DataQueryBean getDataQuery() {
		return dataQuery;
	}

	public InteractionShowBean getInteractionShow() {
		return interactionShow;
	}

	public RelatedSearchBean getRelatedSearch() {
		return relatedSearch;
	}

	public List<SearchResultBean> getSearchResult() {
		return searchResult;
	}

	@Nullable
	public String getServiceCode() {
		return serviceCode;
	}

	public void setActionUrl(@Nullable String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public void setDataQuery(DataQueryBean dataQuery) {
		this.dataQuery = dataQuery;
	}

	public void setInteractionShow(
			InteractionShowBean interactionShow) {
		this.interactionShow = interactionShow;
	}

	public void setRelatedSearch(RelatedSearchBean relatedSearch) {
		this.relatedSearch = relatedSearch;
	}

	public void setSearchResult(List<SearchResultBean> searchResult) {
		this.searchResult = searchResult;
	}

	public void setServiceCode(@Nullable String serviceCode) {
		this.serviceCode = serviceCode;
	}
}

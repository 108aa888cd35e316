/*
 * Describes one search result as a type string, icon, url and viewType strings, and three lists:
 * content strings, DataInfoBean entries and SearchInfoBean entries. Nothing ties the fields
 * together, so a result may fill any mix of them.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SearchResultBean {

	private String type;
	private String icon;
	private List<String> content;
	private String viewType;
	/**
	 * Uses the same DataInfoBean as DataQueryBean.info, so both places share one shape for
	 * structured entries.
	 */
	private List<DataInfoBean> dataInfo;
	private String url;
	private List<SearchInfoBean> info;

	public List<String> getContent() {
		return content;
	}

	public List<DataInfoBean> getDataInfo() {
		return dataInfo;
	}

	public String getIcon() {
		return icon;
	}

	public List<SearchInfoBean> getInfo() {
		return info;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getViewType() {
		return viewType;
	}

	public void setContent(List<String> content) {
		this.content = content;
	}

	public void setDataInfo(List<DataInfoBean> dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setInfo(List<SearchInfoBean> info) {
		this.info = info;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}

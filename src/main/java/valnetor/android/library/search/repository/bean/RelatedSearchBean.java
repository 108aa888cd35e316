/*
 * Holds a list of content strings with an icon string and a viewType string; SearchAllResultBean
 * keeps one as relatedSearch.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RelatedSearchBean {
	private List<String> content;
	private String icon;
	private String viewType;

	/**
	 * Returns the list reference itself, so callers share it with this bean.
	 */
	public List<String> getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}

	public String getViewType() {
		return viewType;
	}

	public void setContent(List<String> content) {
		this.content = content;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}

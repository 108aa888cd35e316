/*
 * Pairs two strings, url and viewType, with plain accessors; SearchAllResultBean holds one
 * instance as interactionShow.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

@Keep
public class InteractionShowBean {
	private String url;
	private String viewType;

	public String getUrl() {
		return url;
	}

	public String getViewType() {
		return viewType;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}

/*
 * Groups a list of DataInfoBean entries under two string labels, typeName and viewType;
 * SearchAllResultBean holds one in its dataQuery field.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DataQueryBean {
	private String typeName;
	private String viewType;
	private List<DataInfoBean> info;

	/**
	 * Returns the stored list itself, null until setInfo is called.
	 */
	public List<DataInfoBean> getInfo() {
		return info;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getViewType() {
		return viewType;
	}

	public void setInfo(List<DataInfoBean> info) {
		this.info = info;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}

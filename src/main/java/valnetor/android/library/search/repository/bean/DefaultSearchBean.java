/*
 * Holds three lists and one string with plain accessors: placeholder and recommend are lists of
 * strings, hotSearches is a list of HotSearchBean and voiceTips is a single string.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DefaultSearchBean {
	private List<String> placeholder;
	private String voiceTips;
	private List<String> recommend;
	private List<HotSearchBean> hotSearches;

	/**
	 * Returns the list as stored, without copying; null when never set.
	 */
	public List<HotSearchBean> getHotSearches() {
		return hotSearches;
	}

	public List<String> getPlaceholder() {
		return placeholder;
	}

	public List<String> getRecommend() {
		return recommend;
	}

	public String getVoiceTips() {
		return voiceTips;
	}

	public void setHotSearches(List<HotSearchBean> hotSearches) {
		this.hotSearches = hotSearches;
	}

	public void setPlaceholder(List<String> placeholder) {
		this.placeholder = placeholder;
	}

	public void setRecommend(List<String> recommend) {
		this.recommend = recommend;
	}

	public void setVoiceTips(String voiceTips) {
		this.voiceTips = voiceTips;
	}
}

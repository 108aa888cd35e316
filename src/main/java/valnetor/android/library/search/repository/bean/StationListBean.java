/*
 * Describes one station as a string id and name plus three int fields, isLately, isTouch and
 * hasCar, stored as given with plain accessors; DataInfoBean holds these in stationList.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

@Keep
public class StationListBean {

	/**
	 * These three are ints rather than booleans, so any integer is kept and 0 is read when unset.
	 */
	private int isLately;
	private int isTouch;
	private int hasCar;
	private String stationId;
	private String stationName;

	public int getHasCar() {
		return hasCar;
	}

	public int getIsLately() {
		return isLately;
	}

	public int getIsTouch() {
		return isTouch;
	}

	public String getStationId() {
		return stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setHasCar(int hasCar) {
		this.hasCar = hasCar;
	}

	public void setIsLately(int isLately) {
		this.isLately = isLately;
	}

	public void setIsTouch(int isTouch) {
		this.isTouch = isTouch;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}

/*
 * Holds one entry of structured search data as plain mutable fields: 44 string values, an int, a
 * boolean and two nested lists, one of InformationBean and one of StationListBean. Every getter
 * returns its field as stored and every setter assigns its argument without checks, so there is no
 * derived state and no required call order. Fields that are never set keep Java defaults: null for
 * strings and lists, 0 for isRealTime and false for isDay. Instances appear as elements of
 * DataQueryBean.info and SearchResultBean.dataInfo.
 */
package valnetor.android.library.search.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DataInfoBean {
	private String title;
	private String date;
	private String effectiveDate;
	/**
	 * Nested list held by reference; InformationBean elements are neither inspected nor copied
	 * anywhere in this class.
	 */
	private List<InformationBean> information;
	private String currentTemperature;
	private String currentWeather;
	private String dayTemperature;
	private String from;
	private String nextHour;
	private String nextTemperature;
	private String nextTwoHour;
	private String nextTwoTemperature;
	private String nextTwoWeatherIcon;
	private String nextWeatherIcon;
	private String arrivalTime;
	private String balance;
	private String car;
	private String winterTime;
	private String city;
	private String icon;
	private String lastStation;
	private String line;
	private String summerTime;
	private String firstTime;
	private String firstStation;
	private String routeId;
	/**
	 * Stored as an int rather than a boolean, so any integer value is kept as given; it reads 0
	 * when never set.
	 */
	private int isRealTime;
	/**
	 * The accessors for this field are isDay() and setDay(boolean), which under JavaBeans naming
	 * describe a property called day, not isDay; tools that go by fields and tools that go by
	 * accessors therefore see different names for the same value.
	 */
	private boolean isDay;
	private String direction;
	private String endTime;
	private String beginTime;
	private String busStation;
	private String code;
	private String fine;
	private String firstSpace;
	private String frequency;
	private String garbageDescribe;
	private String garbageType;
	private String keyword;
	private String routeName;
	private String runDirection;
	private String score;
	private String scoring;
	private String secondSpace;
	private String secondTime;
	private String sortingDate;
	/**
	 * List of StationListBean entries, kept in whatever order the setter received them.
	 */
	private List<StationListBean> stationList;
	private String weatherImage;

	/**
	 * Like every getter below, returns the stored value directly; a field never set yields null.
	 */
	public String getArrivalTime() {
		return arrivalTime;
	}

	public String getBalance() {
		return balance;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getBusStation() {
		return busStation;
	}

	public String getCar() {
		return car;
	}

	public String getCity() {
		return city;
	}

	public String getCode() {
		return code;
	}

	public String getCurrentTemperature() {
		return currentTemperature;
	}

	public String getCurrentWeather() {
		return currentWeather;
	}

	public String getDate() {
		return date;
	}

	public String getDayTemperature() {
		return dayTemperature;
	}

	public String getDirection() {
		return direction;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFine() {
		return fine;
	}

	public String getFirstSpace() {
		return firstSpace;
	}

	public String getFirstStation() {
		return firstStation;
	}

	public String getFirstTime() {
		return firstTime;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getFrom() {
		return from;
	}

	public String getGarbageDescribe() {
		return garbageDescribe;
	}

	public String getGarbageType() {
		return garbageType;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Returns the same list object passed to setInformation, not a copy, so adding or removing
	 * elements through the result changes this bean's data.
	 */
	public List<InformationBean> getInformation() {
		return information;
	}

	/**
	 * Returns the raw int with no mapping to true or false; callers decide how each value is read.
	 */
	public int getIsRealTime() {
		return isRealTime;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLastStation() {
		return lastStation;
	}

	public String getLine() {
		return line;
	}

	public String getNextHour() {
		return nextHour;
	}

	public String getNextTemperature() {
		return nextTemperature;
	}

	public String getNextTwoHour() {
		return nextTwoHour;
	}

	public String getNextTwoTemperature() {
		return nextTwoTemperature;
	}

	public String getNextTwoWeatherIcon() {
		return nextTwoWeatherIcon;
	}

	public String getNextWeatherIcon() {
		return nextWeatherIcon;
	}

	public String getRouteId() {
		return routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	public String getRunDirection() {
		return runDirection;
	}

	public String getScore() {
		return score;
	}

	public String getScoring() {
		return scoring;
	}

	public String getSecondSpace() {
		return secondSpace;
	}

	public String getSecondTime() {
		return secondTime;
	}

	public String getSortingDate() {
		return sortingDate;
	}

	/**
	 * Shares the list reference with whoever called setStationList, so mutations on either side
	 * are visible on both.
	 */
	public List<StationListBean> getStationList() {
		return stationList;
	}

	public String getSummerTime() {
		return summerTime;
	}

	public String getTitle() {
		return title;
	}

	public String getWeatherImage() {
		return weatherImage;
	}

	public String getWinterTime() {
		return winterTime;
	}

	/**
	 * Boolean getter paired with setDay below; returns false when setDay was never called.
	 */
	public boolean isDay() {
		return isDay;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setBusStation(String busStation) {
		this.busStation = busStation;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCurrentTemperature(String currentTemperature) {
		this.currentTemperature = currentTemperature;
	}

	public void setCurrentWeather(String currentWeather) {
		this.currentWeather = currentWeather;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Writes the isDay field; the parameter name differs from the field, so no this qualifier is
	 * needed.
	 */
	public void setDay(boolean day) {
		isDay = day;
	}

	public void setDayTemperature(String dayTemperature) {
		this.dayTemperature = dayTemperature;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFine(String fine) {
		this.fine = fine;
	}

	public void setFirstSpace(String firstSpace) {
		this.firstSpace = firstSpace;
	}

	public void setFirstStation(String firstStation) {
		this.firstStation = firstStation;
	}

	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGarbageDescribe(String garbageDescribe) {
		this.garbageDescribe = garbageDescribe;
	}

	public void setGarbageType(String garbageType) {
		this.garbageType = garbageType;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Stores the caller's list by reference; passing null clears it and getInformation then
	 * returns null.
	 */
	public void setInformation(List<InformationBean> information) {
		this.information = information;
	}

	/**
	 * Accepts any int, including negatives, with no range check.
	 */
	public void setIsRealTime(int isRealTime) {
		this.isRealTime = isRealTime;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLastStation(String lastStation) {
		this.lastStation = lastStation;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public void setNextHour(String nextHour) {
		this.nextHour = nextHour;
	}

	public void setNextTemperature(String nextTemperature) {
		this.nextTemperature = nextTemperature;
	}

	public void setNextTwoHour(String nextTwoHour) {
		this.nextTwoHour = nextTwoHour;
	}

	public void setNextTwoTemperature(String nextTwoTemperature) {
		this.nextTwoTemperature = nextTwoTemperature;
	}

	public void setNextTwoWeatherIcon(String nextTwoWeatherIcon) {
		this.nextTwoWeatherIcon = nextTwoWeatherIcon;
	}

	public void setNextWeatherIcon(String nextWeatherIcon) {
		this.nextWeatherIcon = nextWeatherIcon;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public void setRunDirection(String runDirection) {
		this.runDirection = runDirection;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setScoring(String scoring) {
		this.scoring = scoring;
	}

	public void setSecondSpace(String secondSpace) {
		this.secondSpace = secondSpace;
	}

	public void setSecondTime(String secondTime) {
		this.secondTime = secondTime;
	}

	public void setSortingDate(String sortingDate) {
		this.sortingDate = sortingDate;
	}

	/**
	 * Like setInformation, keeps the reference rather than copying, and null is accepted.
	 */
	public void setStationList(List<StationListBean> stationList) {
		this.stationList = stationList;
	}

	public void setSummerTime(String summerTime) {
		this.summerTime = summerTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWeatherImage(String weatherImage) {
		this.weatherImage = weatherImage;
	}

	/**
	 * Like the other setters, overwrites the previous value unconditionally and returns nothing,
	 * so setters cannot be chained.
	 */
	public void setWinterTime(String winterTime) {
		this.winterTime = winterTime;
	}
}

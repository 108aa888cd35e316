/*
 * Holds a bus lookup result: a bus name, a message, a success flag and a list of StationsBean
 * entries. Each entry has start, end and desc station names, a stops string, a type, and a time
 * split into minute and second. Getters and setters store and return values as given.
 */
package com.lanrelio.mobile.ai.main.meta;

import java.util.List;

public class BusMeta {

    private String busName;
    private String message;
    /**
     * A primitive, so it reads false until setSuccess(true) is called.
     */
    private boolean success;
    private List<StationsBean> stations;

    public String getBusName() {
        return busName;
    }

    public String getMessage() {
        return message;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference. A null list stays null, so callers must check before
     * iterating.
     */
    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class StationsBean {

        private String descStation;
        private String endStation;
        /**
         * Minute and second are separate ints that default to 0. Nothing here combines or bounds
         * them, so setSecond(75) is stored as 75 and not carried into the minute.
         */
        private int minute;
        private int second;
        private String startStation;
        private String stops;
        private int type;

        public String getDescStation() {
            return descStation;
        }

        public String getEndStation() {
            return endStation;
        }

        public int getMinute() {
            return minute;
        }

        public int getSecond() {
            return second;
        }

        public String getStartStation() {
            return startStation;
        }

        public String getStops() {
            return stops;
        }

        public int getType() {
            return type;
        }

        public void setDescStation(String descStation) {
            this.descStation = descStation;
        }

        public void setEndStation(String endStation) {
            this.endStation = endStation;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setStartStation(String startStation) {
            this.startStation = startStation;
        }

        public void setStops(String stops) {
            this.stops = stops;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

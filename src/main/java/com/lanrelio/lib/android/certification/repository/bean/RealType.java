/*
 * Record describing a type entry: id, title, sort key, local image value, image URL, subtitle and
 * three more string attributes. Entries are ordered by their sort string. The constructor sets
 * every field except imageUrl, which stays null until setImageUrl is called. compareTo lets lists
 * of entries be sorted by sort.
 */
package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class RealType implements Comparable<RealType> {
    private String id;
    private String title;

    public RealType(String id, String title, String sort, int localImg, String subtitle, String authType, String angleType, String authSwitch) {
        this.id = id;
        this.title = title;
        this.sort = sort;
        this.localImg = localImg;
        this.subtitle = subtitle;
        this.authType = authType;
        this.angleType = angleType;
        this.authSwitch = authSwitch;
    }

    private String sort;

    /**
     * There is no getter or setter for localImg, so only the constructor sets it.
     */
    private int localImg;
    private String imageUrl;
    private String subtitle;
    private String authType;
    private String angleType;
    private String authSwitch;

    public String getAngleType() {
        return angleType;
    }

    public String getAuthSwitch() {
        return authSwitch;
    }

    public String getAuthType() {
        return authType;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAngleType(String angleType) {
        this.angleType = angleType;
    }

    public void setAuthSwitch(String authSwitch) {
        this.authSwitch = authSwitch;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(@NonNull RealType o) {
        // Compares sort as strings, character by character, so "10" comes before "9". A null sort
        // on either side throws NullPointerException. The result is narrowed to -1, 0 or 1.
        if(this.getSort().compareTo(o.getSort())>0){
            return 1;
        }else if(this.getSort().compareTo(o.getSort())==0){
            // Equal sort strings return 0 even when ids differ, so a sorted set keeps only one of
            // those entries.
            return 0;
        }else{
            return -1;
        }
    }
}

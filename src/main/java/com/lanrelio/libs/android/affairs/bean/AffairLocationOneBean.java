/*
 * Holds a name with a list of AffairAreaBean entries. The accessors are getAreaName/setAreaName
 * and getList/setList, but they work on the fields name and areaList.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AffairLocationOneBean {
    private String name;
    private List<AffairAreaBean> areaList;

    public String getAreaName() {
        return name;
    }

    public List<AffairAreaBean> getList() {
        return areaList;
    }
    public void setAreaName(String areaName) {
        this.name = areaName;
    }

    public void setList(List<AffairAreaBean> list) {
        this.areaList = list;
    }}

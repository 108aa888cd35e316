/*
 * Groups AffairClassifyDetialBean items into three lists, appointment, guide and on-line, and
 * pairs each list with its own int total. Totals and lists are set independently, so a total need
 * not match its list's size. For example, guideTotal could be 40 while guideList holds 10 entries.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AffairClassifyListBean {

    /**
     * Totals default to 0 and lists default to null until set, so callers of getAppointmentList,
     * getGuideList or getOnLineList must handle null.
     */
    private int appointmentTotal;
    private int guideTotal;
    private int onLineTotal;
    private List<AffairClassifyDetialBean> appointmentList;
    private List<AffairClassifyDetialBean> guideList;
    private List<AffairClassifyDetialBean> onLineList;

    public List<AffairClassifyDetialBean> getAppointmentList() {
        return appointmentList;
    }

    public int getAppointmentTotal() {
        return appointmentTotal;
    }

    public List<AffairClassifyDetialBean> getGuideList() {
        return guideList;
    }

    public int getGuideTotal() {
        return guideTotal;
    }

    public List<AffairClassifyDetialBean> getOnLineList() {
        return onLineList;
    }

    public int getOnLineTotal() {
        return onLineTotal;
    }

    public void setAppointmentList(List<AffairClassifyDetialBean> appointmentList) {
        this.appointmentList = appointmentList;
    }

    public void setAppointmentTotal(int appointmentTotal) {
        this.appointmentTotal = appointmentTotal;
    }

    public void setGuideList(List<AffairClassifyDetialBean> guideList) {
        this.guideList = guideList;
    }

    public void setGuideTotal(int guideTotal) {
        this.guideTotal = guideTotal;
    }

    public void setOnLineList(List<AffairClassifyDetialBean> onLineList) {
        this.onLineList = onLineList;
    }

    public void setOnLineTotal(int onLineTotal) {
        this.onLineTotal = onLineTotal;
    }
}

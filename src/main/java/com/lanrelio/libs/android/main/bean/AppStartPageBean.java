/*
 * Plain mutable data holder for one start-page entry: fifteen private fields, each with a getter
 * that returns it and a setter that stores the argument unchanged. No method checks, converts or
 * relates fields to one another, so onlineTime, downlineTime and showTime stay as strings and any
 * parsing is left to callers. @Keep stops code shrinking from removing or renaming the class, so
 * anything that looks up its fields or accessors by name keeps working.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

@Keep
public final class AppStartPageBean {

    /**
     * Typed as Object, as are remarks and update_by, so it holds whatever value was assigned and
     * is null until set; callers must check the runtime type before treating it as text or a
     * number.
     */
    private Object create_by;
    private String create_date;
    private String del_flag;
    private String downlineTime;
    /**
     * id and isDefault are ints, so an instance whose setters were never called reports 0 rather
     * than an absent value.
     */
    private int id;
    private String imgPath;
    private int isDefault;
    private String link;
    private String onlineTime;
    private Object remarks;
    private String showTime;
    private String status;
    private String title;
    private Object update_by;
    private String update_date;

    public Object getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public String getDownlineTime() {
        return downlineTime;
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLink() {
        return link;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public Object getRemarks() {
        return remarks;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdate_by() {
        return update_by;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setCreate_by(Object create_by) {
        this.create_by = create_by;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public void setDownlineTime(String downlineTime) {
        this.downlineTime = downlineTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_by(Object update_by) {
        this.update_by = update_by;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
}

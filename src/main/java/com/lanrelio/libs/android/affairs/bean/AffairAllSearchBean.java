/*
 * Mutable holder pairing a name and a tab name with a list of AffairClassifyDetialBean entries, a
 * show-more flag and an int type. Every field starts at its Java default (null, false or 0) and
 * changes only through the setters, which apply no checks.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AffairAllSearchBean {
    private String name;
    private List<AffairClassifyDetialBean> list;
    private boolean isShowMore;
    private String tabName;
    private int type;

    public List<AffairClassifyDetialBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getTabName() {
        return tabName;
    }

    public int getType() {
        return type;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setList(List<AffairClassifyDetialBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the isShowMore field, so the accessor pair is isShowMore and setShowMore rather than
     * a get/set pair.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setType(int type) {
        this.type = type;
    }
}

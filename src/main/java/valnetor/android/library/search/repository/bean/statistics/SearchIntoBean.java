/*
 * Describes one entry into an item from search results: its view type, title and type, its catalog
 * total, the time spent, the search id it came from, the id entered and its position. The getters
 * and setters only copy values in and out.
 */
package valnetor.android.library.search.repository.bean.statistics;

import androidx.annotation.Keep;

@Keep
public class SearchIntoBean {
    /**
     * viewType：标准化页面类型信息
     */
    private String viewType;
    /**
     * 标题
     */
    private String title;
    /**
     * 类型
     */
    private String type;

    /**
     * 目录总数
     */
    private int catalog_total;

    /**
     * 时长
     */
    private Long duration;

    /**
     * 搜索id
     */
    private String search_id;

    /**
     * 进入的id
     */
    private String into_id;

    /**
     * 位置
     */
    private int location;

    public int getCatalog_total() {
        return catalog_total;
    }

    /**
     * catalog_total and location are primitive ints, so they read as 0 when never set, but
     * duration is a boxed Long and reads as null, so unboxing it without a null check throws
     * NullPointerException.
     */
    public Long getDuration() {
        return duration;
    }

    public String getInto_id() {
        return into_id;
    }

    public int getLocation() {
        return location;
    }

    public String getSearch_id() {
        return search_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setCatalog_total(int catalog_total) {
        this.catalog_total = catalog_total;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setInto_id(String into_id) {
        this.into_id = into_id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }


}

/*
 * Holds one news article record with an id, a title, a source, a type, preview image URLs, flags
 * for link and top placement, and hit counts, through plain getters and setters with no checks.
 * @Keep tells code shrinkers to leave the class and its members as written. The snake_case field
 * names therefore survive, which matters to any reflective mapper that fills them by name. Most
 * fields stay null or zero until set. summary and total_hits are the exceptions, with their own
 * defaults.
 */
package com.lanrelio.libs.android.news.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NewsArticle {
    /**
     * Stays null if never set. It has no format or uniqueness check.
     */
    private String article_id;

    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    private Object ext;

    private int sort;

    private String source;

    private String title;

    private int type;

    private String label_name;

    private String author;

    private String release_date;

    private boolean is_link;

    private String detail_addr;

    /**
     * May be null when not set. The getter returns this same list, so changes made through it are
     * visible here.
     */
    private List<String> pre_image;

    private boolean is_top;

    /**
     * Untyped element list. Readers must cast the elements themselves.
     */
    private List<?> relate_service;

    /**
     * Starts empty rather than null, so reading it before any set gives "". An explicit
     * setSummary(null) still stores null.
     */
    private String summary = "";

    /**
     * Starts at 0 and accepts any int, including negative values.
     */
    private int total_hits = 0;

    public String getArticle_id() {
        return article_id;
    }

    public Object getExt() {
        return ext;
    }

    public int getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getRelease_date() {
        return release_date;
    }

    /**
     * The is-prefix on a boolean field yields this doubled getter name. The setter below matches
     * it.
     */
    public boolean isIs_link() {
        return is_link;
    }

    public String getDetail_addr() {
        return detail_addr;
    }

    /**
     * Returns the stored reference itself, not a copy, and it may be null.
     */
    public List<String> getPre_image() {
        return pre_image;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public List<?> getRelate_service() {
        return relate_service;
    }

    public String getSummary() {
        return summary;
    }

    public int getTotal_hits() {
        return total_hits;
    }


    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setIs_link(boolean is_link) {
        this.is_link = is_link;
    }

    public void setDetail_addr(String detail_addr) {
        this.detail_addr = detail_addr;
    }

    public void setPre_image(List<String> pre_image) {
        this.pre_image = pre_image;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public void setRelate_service(List<?> relate_service) {
        this.relate_service = relate_service;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTotal_hits(int total_hits) {
        this.total_hits = total_hits;
    }
}

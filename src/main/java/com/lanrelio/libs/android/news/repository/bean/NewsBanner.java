/*
 * Holds one banner record with its ids, creator details, a link flag, an image value, a label, a
 * sort order, a status and timestamps, through getters and setters with no validation. @Keep keeps
 * the class and its field names from being renamed or stripped by shrinkers, which matters to any
 * reflective mapper that uses them. Most fields default to null, false or 0. The exceptions are
 * summary and _doc_title, which start as empty strings. The timestamps are kept as raw strings and
 * are never parsed here.
 */
package com.lanrelio.libs.android.news.repository.bean;

import androidx.annotation.Keep;

@Keep
public class NewsBanner {
    /**
     * The leading underscore is part of the field name, so the accessors are get_id and set_id.
     */
    private String _id;
    private String article_id;
    private String category_id;
    private String channel_id;
    private String create_at;
    private String creator;
    private String creator_id;
    private String detail_addr;
    private boolean has_link;
    /**
     * A single string, unlike the list of preview images on an article. Any splitting or parsing
     * is left to callers.
     */
    private String images;
    private String label_name;
    /**
     * Stored as given, and nothing here sorts banners by it.
     */
    private int sort;
    /**
     * Any int is accepted. No set of valid values is enforced.
     */
    private int status;
    private String update_at;

    /**
     * Starts empty rather than null. Setting null through setSummary still stores null.
     */
    private String summary = "";

    /**
     * Also starts empty, so get_doc_title returns "" until it is set.
     */
    private String _doc_title = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getDetail_addr() {
        return detail_addr;
    }

    public void setDetail_addr(String detail_addr) {
        this.detail_addr = detail_addr;
    }

    /**
     * Reads the has_link flag, which is false unless it is set.
     */
    public boolean isHas_link() {
        return has_link;
    }

    public void setHas_link(boolean has_link) {
        this.has_link = has_link;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String get_doc_title() {
        return _doc_title;
    }

    public void set_doc_title(String _doc_title) {
        this._doc_title = _doc_title;
    }
}

/*
 * Models one page of news: NewsListBean wraps a list of NewsBean entries together with
 * last_article_id and total, and NewsBean holds one item's fields. Both are plain mutable holders
 * whose setters store the given references and whose getters return them, so the list from getData
 * is the same object that was set and changes to it show through. Nothing ties total to the list
 * size or last_article_id to the last entry; the code keeps those values independent.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class NewsListBean {

    /**
     * Null until setData is called, so callers iterating it must handle null as well as an empty
     * list.
     */
    private List<NewsBean> data;
    private String last_article_id;
    /**
     * Independent of data.size(): a page of 10 entries can carry total 57, and no code reconciles
     * the two.
     */
    private int total;

    public List<NewsBean> getData() {
        return data;
    }

    public String getLast_article_id() {
        return last_article_id;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<NewsBean> data) {
        this.data = data;
    }

    public void setLast_article_id(String last_article_id) {
        this.last_article_id = last_article_id;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so an item can be created and filled without an enclosing NewsListBean instance.
     */
    @Keep
    public static final class NewsBean {
        private String article_id;
        private String author;
        private String detail_addr;
        /**
         * ext and relate_service carry no element type (Object and List<?>), so readers must cast
         * or inspect whatever was stored.
         */
        private Object ext;
        private boolean is_link;
        private boolean is_top;
        private String label_name;
        /**
         * Stays null until set, unlike summary, which has a default.
         */
        private List<String> pre_image;
        private List<?> relate_service;
        private String release_date;
        private int sort;
        private String source;

        /**
         * summary starts as the empty string and total_hits as 0, so an item built without them
         * still returns non-null text and a zero count; setSummary(null) still replaces the
         * default with null.
         */
        private String summary = "";
        private String title;
        private int total_hits = 0;
        private int type;

        public String getArticle_id() {
            return article_id;
        }

        public String getAuthor() {
            return author;
        }

        public String getDetail_addr() {
            return detail_addr;
        }

        public Object getExt() {
            return ext;
        }

        public String getLabel_name() {
            return label_name;
        }

        public List<String> getPre_image() {
            return pre_image;
        }

        public List<?> getRelate_service() {
            return relate_service;
        }

        public String getRelease_date() {
            return release_date;
        }

        public int getSort() {
            return sort;
        }

        public String getSource() {
            return source;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal_hits() {
            return total_hits;
        }

        public int getType() {
            return type;
        }

        /**
         * Boolean getters add the is prefix to the field name, giving isIs_link and isIs_top.
         */
        public boolean isIs_link() {
            return is_link;
        }

        public boolean isIs_top() {
            return is_top;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setDetail_addr(String detail_addr) {
            this.detail_addr = detail_addr;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }

        public void setIs_link(boolean is_link) {
            this.is_link = is_link;
        }

        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public void setPre_image(List<String> pre_image) {
            this.pre_image = pre_image;
        }

        public void setRelate_service(List<?> relate_service) {
            this.relate_service = relate_service;
        }

        public void setRelease_date(String release_date) {
            this.release_date = release_date;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_hits(int total_hits) {
            this.total_hits = total_hits;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

/*
 * Wraps one page of articles: the list, the id of the last article, and a total count. All three
 * are plain fields with getters and setters and no checks. @Keep keeps the names intact under
 * shrinking.
 */
package com.lanrelio.libs.android.news.repository.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NewsArticleResult {
    private List<NewsArticle> data;
    /**
     * Stays null until set. Nothing here derives it from the last entry in data.
     */
    private String last_article_id;
    private int total;

    public List<NewsArticle> getData() {
        return data;
    }

    public String getLast_article_id() {
        return last_article_id;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<NewsArticle> data) {
        this.data = data;
    }

    public void setLast_article_id(String last_article_id) {
        this.last_article_id = last_article_id;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

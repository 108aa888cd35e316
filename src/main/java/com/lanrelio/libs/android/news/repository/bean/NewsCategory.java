package com.lanrelio.libs.android.news.repository.bean;

/**
 * A news category (one tab of the news page): its id and the name shown on the tab.
 */
public class NewsCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Carries content and selectType strings, set by the constructor and kept in public, writable
 * fields.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

@Keep
public class SearchEventBean {
    public SearchEventBean(String content,String selectType){
        this.content=content;
        this.selectType=selectType;
    }
    public String content;
    public String selectType;
}

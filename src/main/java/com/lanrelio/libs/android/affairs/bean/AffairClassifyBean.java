/*
 * Holds one classification as a code string and a name string, both null until their setters run,
 * with no validation or defaulting.
 */
package com.lanrelio.libs.android.affairs.bean;

import androidx.annotation.Keep;

@Keep
public class AffairClassifyBean {

    private String classifyCode;
    private String classifyName;

    public String getClassifyCode() {
        return classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}

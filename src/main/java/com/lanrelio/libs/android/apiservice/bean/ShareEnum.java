package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public enum ShareEnum {
    
    //全国版
    QGBSMY("qgbsmy"),
    //标准版
    STANDARDSMY("standardsmy"),
    //上海
    SHAISMY("shaismy"),
    //椰城
    YCSMY("ycsmy"),
    //天府
    TFSMY("tfsmy"),
    //长沙
    CSSMY("cssmy"),
    //柳州
    LCSMY("lcsmy"),
    //永州
    YZSMY("yzsmy"),
    //咱的驻马店
    MYZMD("myzmdsmy"),
    //我的扬州
    MYYZ("myyz"),
    //容沂办
    RYBSMY("rybsmy"),
    //大连
    DLSMY("dlsmy"),

    //西安
    XASMY("xasmy"),

    //景德镇
    JDZSMY("jdzsmy"),

    //银川
    YCSSMY("yincsmy"),

    //焦我办
    JZSMY("jzsmy"),

    //我的张家界
    ZJJSMY("zjjsmy"),

    //天马行
    WWSMY("wwsmy"),
    
    //石家庄
    SJZSMY("sjzsmy"),
    
    //乌鲁木齐
    WLMQSMY("wlmqsmy");

    /**
     * Each constant has a lowercase key. Most keys are the constant name in lowercase, but MYZMD
     * maps to "myzmdsmy" and YCSSMY to "yincsmy", so read this field rather than name().
     */
    public final String category;
    ShareEnum(String category) {
        this.category = category;
    }
}

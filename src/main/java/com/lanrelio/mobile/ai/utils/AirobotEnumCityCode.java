/*
 * Maps each named constant to a fixed six-digit cityCode string, and cityCode is the only field
 * the enum keeps.
 */
package com.lanrelio.mobile.ai.utils;

import androidx.annotation.Keep;

@Keep
public enum AirobotEnumCityCode {
    SXB("随申办市民云", "310000"),
    TFSMY("天府市民云", "510100"),
    YCSMY("椰城市民云", "460100"),
    ZDZMD("咱的驻马店", "411700"),
    QGSMY("全国版市民云","100001"),
    MYYZ("我的扬州","321000"),
    LCSMY("龙城市民云","450200"),
    MYCS("我的长沙","430100"),
    WDYZ("我的永州","431100"),
    IXA("i西安","610100"),
    RYBSMY("容沂办市民云","371300"),
    DLSMY("e大连","210200"),
    JZSMY("聚焦办","410800"),
    BZBSMY("标准版市民云","000001"),
    JDZSMY("智慧瓷都","360200"),
    WDZJJ("我的张家界","430800"),
    WWSMY("天马行市民云","620600"),
    WLMQSMY("乌鲁木齐市民云","650100"),
    ZJKSMY("幸福张家口","130700"),
    QDLCSMY("在李沧","370213"),
    HDQXSMY("智慧邱县","130430"),
    WDSQSMY("我的宿迁","321300"),
    ZSSJZSMY("掌上石家庄","130101"),
    ;


    /**
     * cityCode is a String, so a code with leading zeros such as 000001 keeps them.
     */
    public final String cityCode;

    AirobotEnumCityCode(String myName, String cityId) {
        this.cityCode = cityId;
    }
}

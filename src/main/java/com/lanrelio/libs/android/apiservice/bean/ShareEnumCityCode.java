package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public enum ShareEnumCityCode {

    //版本类型 随申办
    SXB("随申办市民云", "310000"),
    //标准版
    BZB("标准版市民云", "000001"),

    //天府
    TFSMY("天府市民云", "510100"),

    //椰城
    YCSMY("椰城市民云", "460100"),


    //驻马店
    ZDZMD("咱的驻马店", "411700"),

    //全国版
    QGSMY("全国版市民云", "100000"),

    //扬州
    MYYZ("我的扬州", "321000"),

    //柳州
    LCSMY("龙城市民云", "450200"),

    //长沙
    MYCS("我的长沙", "430100"),

    //永州
    WDYZ("我的永州", "431100"),

    //西安
    IXA("i西安", "610100"),

    //容沂办
    RYBSMY("容沂办市民云", "371300"),

    //标准版
    BZBSMY("标准版市民云", "000001"),

    //大连
    DLSMY("大连市民云", "210200"),

    //景德镇
    JDZSMY("景德镇市民云", "360200"),

    //银川
    YCSSMY("银川市民云", "640100"),

    //焦我办
    JWB("焦我办", "410800"),

    //我的张家界
    ZJJSMY("我的张家界", "430800"),

    //天马行
    WWSMY("天马行市民云", "620600"),

    //幸福张家口
    ZJKSMY("幸福张家口", "130700"),

    //石家庄
    SJZSMY("燕赵市民云", "130100"),
    
    //乌鲁木齐
    WLMQSMY("乌鲁木齐市民云", "650100");

    /**
     * Each city has a six-digit code. BZB and BZBSMY both use "000001", so a search of values() by
     * code always finds BZB first.
     */
    public final String cityCode;

    ShareEnumCityCode(String cityName, String cityCode) {
        this.cityCode = cityCode;
    }
}

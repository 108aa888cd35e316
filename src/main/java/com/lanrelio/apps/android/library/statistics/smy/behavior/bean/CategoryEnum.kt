package com.lanrelio.apps.android.library.statistics.smy.behavior.bean

/**
 * The kinds of recorded behaviour: the name is sent as featuresCode, category as the category.
 */
enum class CategoryEnum(@JvmField val category: String) {
    DL("登录"),
    PD("页面"),
    SM("消息"),
    QD("启动"),
    ZX("资讯"),
    FW("服务")
}

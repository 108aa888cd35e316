package com.alipay.deviceid.module.support

/**
 * Opens the native pages that "smyportal://" service links name (see ServiceConvergeServiceImpl):
 * the app hands its navigator in through ServiceConvergeConfig.callback.
 */
interface NativePageNavigator {
    /** 一件事专区 */
    fun a() {}

    /** 一键拨打电话 */
    fun b(phoneNumber: String)

    /** 市民卡 */
    fun c(queries: Map<String, String>)

    /** 搜索 */
    fun d()

    /** 网上办事大厅 */
    fun e()

    /** 养老认证 */
    fun f()

    /** 网上办事大厅的一个子模块 */
    fun g(submodule: String)

    /** AI 助手 */
    fun h()

    /** 付款/收款码 */
    fun i(queries: Map<String, String>)

    /** 公交 */
    fun j(submodule: String, queries: Map<String, String>)

    /** 小程序 */
    fun k(queries: Map<String, String>)

    /** 扫一扫 */
    fun l()

    /** 服务超市 */
    fun m()

    /** 嘀嘀出行 */
    fun n()

    /** 邀请好友 */
    fun o()

    /** 我的消息 */
    fun message()
}

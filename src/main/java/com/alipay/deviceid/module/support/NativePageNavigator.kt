package com.alipay.deviceid.module.support

/**
 * Opens the native pages that "smyportal://" service links name (see ServiceConvergeServiceImpl):
 * the app hands its navigator in through ServiceConvergeConfig.callback.
 */
interface NativePageNavigator {
    /** 一件事专区 */
    fun openOneThing() {}

    /** 一键拨打电话 */
    fun callPhone(phoneNumber: String)

    /** 市民卡 */
    fun openCitizenCard(queries: Map<String, String>)

    /** 搜索 */
    fun openSearch()

    /** 网上办事大厅 */
    fun openGuideAffairs()

    /** 养老认证 */
    fun openPensionCertification()

    /** 网上办事大厅的一个子模块 */
    fun openGuideAffairsModule(submodule: String)

    /** AI 助手 */
    fun openAiAssistant()

    /** 付款/收款码 */
    fun openPaymentCode(queries: Map<String, String>)

    /** 公交 */
    fun openPublicTransit(submodule: String, queries: Map<String, String>)

    /** 小程序 */
    fun openMiniProgram(queries: Map<String, String>)

    /** 扫一扫 */
    fun scanCode()

    /** 服务超市 */
    fun openServiceMarket()

    /** 嘀嘀出行 */
    fun openDidiTravel()

    /** 邀请好友 */
    fun inviteFriend()

    /** 我的消息 */
    fun message()
}

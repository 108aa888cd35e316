package com.alipay.deviceid.module.support

/**
 * 通用可滚动项信息类 - 描述需要滚动显示的列表内容
 */
data class ScrollableInfo @JvmOverloads constructor(
    /**
     * 滚动间隔
     */
    @JvmField val interval: Long,

    /**
     * 信息项列表 - 用于滚动显示的主要内容列表
     * 每个item代表一个可滚动的内容单元，支持独立的左右扩展和链接
     */
    @JvmField val items: List<Item>,
    
    /**
     * 左侧固定文本 - 在主内容左侧显示的文本（可选）
     */
    @JvmField val fixedLeft: CharSequence? = null,
    
    /**
     * 右侧固定文本 - 在主内容右侧显示的文本（可选）
     */
    @JvmField val fixedRight: CharSequence? = null
) {
    /**
     * 滚动项数据类 - 表示单个可滚动的内容项
     */
    data class Item @JvmOverloads constructor(
        /**
         * 主要内容文本 - 该项显示的核心文本内容
         */
        @JvmField val content: CharSequence,
        /**
         * 链接信息 - 该项的链接（可选），为null时表示没有链接
         */
        @JvmField val link: ItemLink? = null,
        /**
         * 左侧扩展文本 - 在主内容左侧显示的附加信息（可选）
         */
        @JvmField val left: CharSequence? = null,
        /**
         * 右侧扩展文本 - 在主内容右侧显示的附加信息（可选）
         */
        @JvmField val right: CharSequence? = null
    )
    /**
     * 链接类型密封类 - 定义可滚动项的链接类型
     * 目前支持两种类型：网页链接和服务链接
     */
    sealed class ItemLink {
        /**
         * 网页链接 - 指向指定的URL
         */
        data class WebPage @JvmOverloads constructor(
            /**
             * 链接标题
             */
            @JvmField val title: String = "",
            /**
             * 目标URL地址
             */
            @JvmField val url: String
        ) : ItemLink()
        /**
         * 服务链接 - 指向指定的内部服务
         */
        data class Service(
            /**
             * 服务代码标识
             */
            @JvmField val code: String
        ) : ItemLink()
    }
}

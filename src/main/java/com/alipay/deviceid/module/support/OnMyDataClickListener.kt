package com.alipay.deviceid.module.support

/**
 * Clicks on the mine page's balance cards: a asks to reveal the card of the given title, b opens
 * the card's page.
 */
interface OnMyDataClickListener {
    fun a(title: String)

    fun b(title: String, url: String)
}

package com.alipay.deviceid.module.support

/**
 * Clicks on the mine page's balance cards: [onShowBalance] asks to reveal the card of the given
 * title, [onOpen] opens the card's page.
 */
interface OnMyDataClickListener {
    fun onShowBalance(title: String)

    fun onOpen(title: String, url: String)
}

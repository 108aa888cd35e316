/*
 * Holds a web page plus a list of certificate items, each with a name, image, issuing authority
 * and link.
 */
package com.alipay.deviceid.module.support

data class ElectronicCertificate(
    @JvmField val webPage: String,
    @JvmField val items: List<Item>
) {
    data class Item(
        @JvmField val name: String,
        @JvmField val image: String,
        @JvmField val issueAuthority: String,
        @JvmField val link: String
    )
}

package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.cookieFactory: recognises cards and
 * licences from the camera (OCR) for pages.
 */
interface OcrFeature : WebResult {
    /** Bank card. */
    suspend fun M(): WebResult.Outcome

    /** Identity card, its front or back side. */
    suspend fun N(front: Boolean): WebResult.Outcome

    /** Driving licence. */
    suspend fun U(): WebResult.Outcome

    /** Vehicle licence. */
    suspend fun V(): WebResult.Outcome

    /** Bank card: number, type, bank. */
    data class a_2(val a: String, val b: String, val c: String) : WebResult.Outcome

    /** Driving licence: name, number, class, sex, nationality, birth, first issue, valid from/to, address. */
    data class b(
        val a: String, val b: String, val c: String, val d: String, val e: String,
        val f: String, val g: String, val h: String, val i: String, val j: String,
    ) : WebResult.Outcome

    /** Identity card back: issuing authority, signed date, expiry date. */
    data class c(val a: String, val b: String, val c: String) : WebResult.Outcome

    /** Identity card front: name, number, gender, ethnic group, birth date, address. */
    data class d_2(val a: String, val b: String, val c: String, val d: String, val e: String, val f: String) :
        WebResult.Outcome

    /** Vehicle licence: owner, plate, type, use, model, vin, engine, register/issue date, address. */
    data class e(
        val a: String, val b: String, val c: String, val d: String, val e: String,
        val f: String, val g: String, val h: String, val i: String, val j: String,
    ) : WebResult.Outcome
}

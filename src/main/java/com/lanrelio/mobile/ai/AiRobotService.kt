/*
 * Immutable record describing one robot service, as handed to startAiRobotServiceFunction; its
 * JvmField properties appear to Java as public fields without getters.
 */
package com.lanrelio.mobile.ai

import kotlin.jvm.JvmField

data class AiRobotService(
    @JvmField val code: String,
    @JvmField val imageWord: String,
    @JvmField val imageUrl: String,
    @JvmField val actionType: String,
    @JvmField val actionUrl: String,
    @JvmField val authentication: String,
    @JvmField val loginAuthority: String
) {

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String {
        return "AiRobotService(code=$code, imageWord=$imageWord, imageUrl=$imageUrl, actionType=$actionType, actionUrl=$actionUrl, authentication=$authentication, loginAuthority=$loginAuthority)"
    }

}

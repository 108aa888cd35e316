/*
 * Describes the outcome of a JS bridge call by writing a result code and message into the caller's
 * JsonObjectMap. forName maps a bridge name to one of three singleton formats, and each format
 * offers the same six outcomes. Default and Legacy write "code" and "msg", and they choose between
 * a string and an int on every call from WebContainerSettings.versionFilter. ErrorCode writes
 * "errorCode" and "errorMessage" and always uses ints. The class is also a coroutine context
 * element keyed by FACTORY, so code running in a coroutine can fetch the active format with
 * coroutineContext[JsBridgeResult].
 */
package com.lanrelio.libs.android.webcontainer.jsbridgeimpl

import kotlin.coroutines.AbstractCoroutineContextElement
import com.lanrelio.libs.android.webcontainer.WebContainerSettings
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import kotlin.coroutines.CoroutineContext

/**
 * Because FACTORY is the context key, adding a JsBridgeResult to a coroutine context replaces any
 * JsBridgeResult already there. In every outcome, the caller's msg wins, and only a null msg falls
 * back to the outcome's default text.
 */
sealed class JsBridgeResult: AbstractCoroutineContextElement(FACTORY) {
    abstract fun refused(param: JsonObjectMap, msg: String?=null)
    abstract fun success(param: JsonObjectMap, msg: String?=null)
    abstract fun cancel(param: JsonObjectMap, msg: String?=null)
    abstract fun failure(param: JsonObjectMap, msg: String?=null)
    abstract fun illegalParam(param: JsonObjectMap, msg: String?=null)
    abstract fun notFound(param: JsonObjectMap, msg: String?=null)
    companion object FACTORY: CoroutineContext.Key<JsBridgeResult>{
        // Matching is exact and case-sensitive, and any other name gives null. Each call hands
        // back the same shared object, so the formats hold no per-call state.
        fun forName(jsBridgeName: String):JsBridgeResult?{
            return when(jsBridgeName){
                "Default"-> DefaultBridge
                "YY"-> LegacyBridge
                "SMY"-> ErrorCodeBridge
                else-> null
            }
        }
        // ErrorCodeBridge writes only these two keys.
        const val ERROR_CODE_KEY = "errorCode"
        const val ERROR_MESSAGE_KEY = "errorMessage"
        // DefaultBridge and LegacyBridge write only these two keys.
        const val CODE_KEY = "code"
        const val MSG_KEY = "msg"
    }
    /**
     * The codes are 200 for success and 201 for cancel, and every other outcome uses 404, so
     * callers can tell those outcomes apart only by the message.
     */
    private object DefaultBridge:JsBridgeResult(){
        // When set, result codes are written as strings instead of numbers
        private val codeAsString get() = WebContainerSettings.versionFilter?.second?:false
        /**
         * codeAsString is a getter, so the setting is read again on every call. For example, a
         * null versionFilter puts the int 404, while a true second value puts the string "404".
         */
        override fun refused(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "404")
            else param.putInt(CODE_KEY, 404)
            param.putString(MSG_KEY, msg?:"denied")
        }

        override fun success(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "200")
            else param.putInt(CODE_KEY, 200)
            param.putString(MSG_KEY, msg?:"success")
        }

        override fun cancel(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "201")
            else param.putInt(CODE_KEY, 201)
            param.putString(MSG_KEY, msg?:"cancel")
        }

        override fun failure(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "404")
            else param.putInt(CODE_KEY, 404)
            param.putString(MSG_KEY, msg?:"error")
        }

        /**
         * This uses the same code and the same default message as failure.
         */
        override fun illegalParam(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "404")
            else param.putInt(CODE_KEY, 404)
            param.putString(MSG_KEY, msg?:"error")
        }

        override fun notFound(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "404")
            else param.putInt(CODE_KEY, 404)
            param.putString(MSG_KEY, msg?:"接口为null")
        }
    }

    /**
     * The codes are 200 for success, -1 for both refused and failure, -2 for cancel, -3 for
     * illegalParam and 404 for notFound.
     */
    private object LegacyBridge:JsBridgeResult(){
        // When set, result codes are written as strings instead of numbers
        private val codeAsString get() = WebContainerSettings.versionFilter?.second?:false
        override fun refused(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "-1")
            else param.putInt(CODE_KEY, -1)
            param.putString(MSG_KEY, msg?:"操作失败")
        }

        override fun success(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "200")
            else param.putInt(CODE_KEY, 200)
            param.putString(MSG_KEY, msg?:"成功")
        }

        override fun cancel(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "-2")
            else param.putInt(CODE_KEY, -2)
            param.putString(MSG_KEY, msg?:"用户取消")
        }

        override fun failure(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "-1")
            else param.putInt(CODE_KEY, -1)
            param.putString(MSG_KEY, msg?:"操作失败")
        }

        override fun illegalParam(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "-3")
            else param.putInt(CODE_KEY, -3)
            param.putString(MSG_KEY, msg?:"参数错误")
        }

        override fun notFound(param: JsonObjectMap, msg: String?) {
            if(codeAsString) param.putString(CODE_KEY, "404")
            else param.putInt(CODE_KEY, 404)
            param.putString(MSG_KEY, msg?:"接口不存在")
        }
    }
    /**
     * This format ignores versionFilter and always writes int codes: 0 for success, -1 notFound,
     * -2 refused, -3 failure, -4 illegalParam and -5 cancel.
     */
    private object ErrorCodeBridge:JsBridgeResult(){
        override fun refused(param: JsonObjectMap, msg: String?) {
            param.putInt(ERROR_CODE_KEY, -2)
            param.putString(ERROR_MESSAGE_KEY, msg?:"无权限使用此接口")
        }

        override fun success(param: JsonObjectMap, msg: String?) {
            param.putInt(ERROR_CODE_KEY, 0)
            param.putString(ERROR_MESSAGE_KEY, msg?:"成功")
        }

        override fun cancel(param: JsonObjectMap, msg: String?) {
            param.putInt(ERROR_CODE_KEY, -5)
            param.putString(ERROR_MESSAGE_KEY, msg?:"用户取消")
        }

        override fun failure(param: JsonObjectMap, msg: String?) {
            param.putInt(ERROR_CODE_KEY, -3)
            param.putString(ERROR_MESSAGE_KEY, msg?:"未知错误")
        }

        override fun illegalParam(param: JsonObjectMap, msg: String?) {
            param.putInt(ERROR_CODE_KEY, -4)
            param.putString(ERROR_MESSAGE_KEY, msg?:"参数不符合要求")
        }

        override fun notFound(param: JsonObjectMap, msg: String?) {
            param.putInt(ERROR_CODE_KEY, -1)
            param.putString(ERROR_MESSAGE_KEY, msg?:"此接口不存在")
        }
    }
}

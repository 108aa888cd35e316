/*
 * Builds the reflective type BaseResponse<Data> at runtime so that Retrofit's converter can
 * deserialize the envelope for any data type. It has no owner type and exactly one type argument.
 * It implements equals, hashCode and toString so that it compares with other ParameterizedType
 * instances by raw type and arguments.
 */
package com.lanrelio.libs.android.httpx.coroutines

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 响应返回的 Type.
 */
internal class BaseResponseType(dataType: Type) : ParameterizedType {

    private val rawType: Class<BaseResponse<*>> = BaseResponse::class.java
    private val typeArguments: Array<Type> = arrayOf(dataType)

    private fun typeName(type: Type): String = if (type is Class<*>) type.name else type.toString()

    override fun getActualTypeArguments(): Array<out Type> = typeArguments

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = null

    /**
     * Equal to any ParameterizedType, including ones from other implementations, that has a null
     * owner, the raw type BaseResponse and the same argument array.
     */
    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && run {
            if (this === other) return@run true

            val otherOwner = other.ownerType
            (ownerType == otherOwner || ownerType != null && ownerType == otherOwner) &&
                    rawType == other.rawType &&
                    actualTypeArguments.contentEquals(other.actualTypeArguments)
        }

    override fun hashCode(): Int = typeArguments.contentHashCode() xor rawType.hashCode()

    override fun toString(): String {
        return if (typeArguments.isEmpty()) {
            typeName(rawType)
        } else {
            // Capacity guess of 30 characters per name, so one type argument gives an initial
            // capacity of 60.
            val size = (typeArguments.size + 1) * 30
            StringBuilder(size).apply {
                append(typeName(rawType)) // result: name

                append("<")
                append(typeName(typeArguments[0])) // result: name<Data
                for (i in 1 until typeArguments.size) {
                    append(", ")
                    append(typeName(typeArguments[i]))
                }
                append(">") // result: name<Data>
            }.toString()
        }
    }

}

/*
 * Gives two ways of producing a serializer: a fixed one returned whatever the type arguments, or a
 * provider function called with the type-argument serializers.
 */
package com.alipay.deviceid.module.support

import kotlinx.serialization.KSerializer

internal sealed class SerializerSource {

    abstract fun resolveSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    class ConstantSerializer(private val serializer: KSerializer<*>) : SerializerSource() {

        override fun resolveSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
            serializer

        fun getSerializer() = serializer

        // Equality and hash code follow only the wrapped serializer, so two sources around the
        // same serializer compare equal.
        override fun equals(other: Any?) =
            other is ConstantSerializer && other.serializer == serializer

        override fun hashCode() = serializer.hashCode()
    }

    /**
     * With no equals override, each provider source is equal only to itself.
     */
    class ProviderSerializer(
        private val provider: (List<KSerializer<*>>) -> KSerializer<*>
    ) : SerializerSource() {
        override fun resolveSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
            provider(typeArgumentsSerializers)

        fun getProvider() = provider

    }
}

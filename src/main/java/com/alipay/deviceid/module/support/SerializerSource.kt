package com.alipay.deviceid.module.support

/**
 * Each source yields the serializer for a type, given the serializers already resolved for its
 * type arguments.
 */
internal sealed class SerializerSource {

    abstract fun resolveSerializer(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*>

    class ConstantSerializer(private val serializer: Serializer<*>) : SerializerSource() {

        // Type arguments are ignored, so every parameterization gets this same serializer.
        override fun resolveSerializer(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*> =
            serializer

        fun getSerializer() = serializer

        override fun equals(other: Any?) =
            other is ConstantSerializer && other.serializer == serializer

        override fun hashCode() = serializer.hashCode()
    }

    class ProviderSerializer(
        private val provider: (List<Serializer<*>>) -> Serializer<*>
    ) : SerializerSource() {
        /**
         * The provider runs on every resolve, and this class keeps identity equality, unlike
         * ConstantSerializer.
         */
        override fun resolveSerializer(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*> =
            provider(typeArgumentsSerializers)

        fun getProvider() = provider

    }
}

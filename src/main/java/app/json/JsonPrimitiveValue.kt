package app.json

/**
 * Serialization goes through JsonPrimitiveSerializer instead of a generated serializer.
 */
@vj.h_2(with = JsonPrimitiveSerializer::class)
sealed class JsonPrimitiveValue : ak.i_2() {
    abstract val content: String

    override fun toString(): String = content

    companion object {
        /**
         * Returns serializer for [JsonPrimitiveValue].
         */
        fun serializer(): vj.b_2<JsonPrimitiveValue> = JsonPrimitiveSerializer
    }
}

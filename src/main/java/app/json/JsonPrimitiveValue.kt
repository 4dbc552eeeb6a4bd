/*
 * Sealed JSON element whose string form is its content text; it is serialized through
 * JsonPrimitiveSerializer, via both the annotation and serializer().
 */
package app.json

@kotlinx.serialization.Serializable(with = JsonPrimitiveSerializer::class)
sealed class JsonPrimitiveValue : kotlinx.serialization.json.JsonElement() {
    abstract val content: String

    override fun toString(): String = content

    companion object {
        /**
         * Returns serializer for [JsonPrimitiveValue].
         */
        fun serializer(): kotlinx.serialization.KSerializer<JsonPrimitiveValue> = JsonPrimitiveSerializer
    }
}

/*
 * KSerializer for JsonPrimitiveValue that accepts only primitive elements. deserialize reads a
 * whole element from the decoder and throws if it is not a JsonPrimitiveValue. serialize encodes
 * JsonNull and all other values in separate branches.
 */
package app.json

// Serializer for [JsonPrimitiveValue].
object JsonPrimitiveSerializer : kotlinx.serialization.KSerializer<JsonPrimitiveValue> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = xj.i_2.d("kotlinx.serialization.json.JsonPrimitive", xj.e_2.i_2.a)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): JsonPrimitiveValue {
        val element = ak.l_2.d(decoder).f()
        if (element !is JsonPrimitiveValue) throw bk.r_2.e(-1, "Unexpected JSON element, expected JsonPrimitive, had ${element::class}", element.toString())
        return element
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: JsonPrimitiveValue) {
        ak.l_2.c(encoder)
        if (value is kotlinx.serialization.json.JsonNull) {
            encoder.o(ak.u_2, kotlinx.serialization.json.JsonNull)
        } else {
            // Non-null values are cast to ak.p_2 before encoding, so a value that is not one fails
            // with a ClassCastException.
            encoder.o(ak.q_2, value as ak.p_2)
        }
    }
}

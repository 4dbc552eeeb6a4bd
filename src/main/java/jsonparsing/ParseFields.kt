package jsonparsing

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject

/**
 * One JSON object together with the context that reads its fields.
 */
class JsonFields(val json: JsonObject, val context: JsonDeserializationContext)

/**
 * Runs block over this object's fields and returns what it builds from them.
 */
fun <R> JsonObject.parseFields(context: JsonDeserializationContext, block: (JsonFields) -> R): R =
    block(JsonFields(this, context))

package jsonutils

import com.google.gson.JsonElement

/** The string value of the named field of a JSON object; null when the field is absent or JSON null. */
fun JsonElement.getString(name: String): String? =
    asJsonObject.get(name)?.takeUnless { it.isJsonNull }?.asString

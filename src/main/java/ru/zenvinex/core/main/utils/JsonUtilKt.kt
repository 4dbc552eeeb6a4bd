package ru.zenvinex.core.main.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

// Falls back to an empty map when the string can't be parsed
inline fun <reified T> String.fromJsonToMap(): Map<String, T> {
    return try {
        // A null result from Gson fails the !! check and also ends in the empty map.
        Gson().fromJson<Map<String, T>>(this, object : TypeToken<Map<String, T>>() {}.type)!!
    } catch (e: Exception) {
        emptyMap()
    }
}

/** True for a missing element and for JSON null. */
fun JsonElement?.isNullOrJsonNull(): Boolean = this == null || isJsonNull

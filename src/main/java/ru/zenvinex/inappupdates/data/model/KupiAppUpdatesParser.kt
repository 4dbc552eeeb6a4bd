/*
 * Turns a JSON array string of update entries into a list of VersionInfo. A Gson instance with a
 * custom List deserializer drops null entries and entries that fail to deserialize, logging each
 * failure. parseUpdates then keeps only entries that have a priority, version code and version
 * name. If the whole parse fails, the error is logged and an empty list is returned.
 */
package ru.zenvinex.inappupdates.data.model

import appupdate.RemoteVersionInfo
import appupdate.VersionInfo
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.zenvinex.core.main.utils.isNullOrJsonNull
import java.lang.reflect.Type

class KupiAppUpdatesParser(
    private val errorLogger: (Throwable) -> Unit,
) {

    private val gson : Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .registerTypeAdapter(List::class.java, object : JsonDeserializer<List<RemoteVersionInfo>> {
            // Skips null entries and entries that fail to deserialize; failures are logged.
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): List<RemoteVersionInfo> {
                // A null element yields an empty list through orEmpty, while a non-array element
                // makes asJsonArray throw, which parseUpdates catches and logs.
                return json?.asJsonArray?.mapNotNull {
                    if (it.isNullOrJsonNull()) {
                        null
                    } else {
                        runCatching { context.deserialize<RemoteVersionInfo>(it, RemoteVersionInfo::class.java) }
                            .onFailure { errorLogger(it) }
                            .getOrNull()
                    }
                }.orEmpty()
            }
        })
        .create()

    fun parseUpdates(updates: String): List<VersionInfo> {
        return runCatching {
            gson.fromJson(updates, List::class.java)
                .map { it as RemoteVersionInfo }
                .filter { it.getPriority() != null && it.getVersionCode() != null && it.getVersionName() != null }
                .map { VersionInfo(it.getVersionCode()!!, it.getVersionName()!!, it.getPriority()!!) }

        }.onFailure { errorLogger(it) }.getOrElse { emptyList() }
    }
}

/*
 * Builds a Gson RuntimeTypeAdapterFactory that picks the ButtonInfoResponse subtype from each
 * object's "type" field, with "default" giving a plain button and "toggle" a toggle button.
 */
@file:JvmName("ButtonInfoResponseKt")

package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

internal val buttonInfoTypeAdapterFactory: RuntimeTypeAdapterFactory<ButtonInfoResponse> =
    RuntimeTypeAdapterFactory
        .of(ButtonInfoResponse::class.java, "type", false)
        .apply {
            registerSubtype(ButtonInfoResponse.DefaultButtonResponse::class.java, "default")
            registerSubtype(ButtonInfoResponse.ToggleButtonResponse::class.java, "toggle")
        }

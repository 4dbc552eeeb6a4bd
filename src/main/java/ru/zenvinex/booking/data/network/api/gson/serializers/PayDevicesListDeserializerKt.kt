/*
 * Registers PayDevicesListDeserializer under the full generic list type, so it handles only a List
 * of PaymentMethodJson.
 */
@file:JvmName("PayDevicesListDeserializerKt")

package ru.zenvinex.booking.data.network.api.gson.serializers

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import ru.zenvinex.booking.data.network.model.payment.PaymentTypeOptionsJson

internal fun GsonBuilder.registerPayDevicesListAdapter(): GsonBuilder {
    return registerTypeAdapter(
        object : TypeToken<List<PaymentTypeOptionsJson.PaymentMethodJson>>() {}.type,
        PayDevicesListDeserializer(),
    )
}

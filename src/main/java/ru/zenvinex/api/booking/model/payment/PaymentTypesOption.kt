/*
 * Lists the available pay device names, with optional per-device settings that are null by
 * default.
 */
package ru.zenvinex.api.booking.model.payment

import java.io.Serializable

data class PaymentTypesOption(val payDevices: List<String>,
                              val payDevicesOptions: PayDevicesOptions? = null) : Serializable

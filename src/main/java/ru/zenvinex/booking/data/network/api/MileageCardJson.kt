/*
 * Mileage card number with its airline code, sent under the key "airline".
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName

class MileageCardJson(
    val pan: String,
    @SerializedName("airline") val airlineCode: String,
)

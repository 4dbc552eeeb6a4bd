package ru.zenvinex.mainflow.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Модель запроса на booking.
 *
 * @property token токен
 * @property version версия booking api
 * @property options опции запроса booking api
 * @property authToken токен авторизации
 */
data class BookingRequest(
    val token: String,
    val options: Options,
    val authToken: String? = null,
    @SerializedName("v")
    val version: String = "2.0"
) : Serializable {
    /** Опции запроса booking api. */
    data class Options(
        @SerializedName("country")
        val country: String,
        @SerializedName("locale")
        val language: String,
        @SerializedName("currency")
        val currency: String
    ) : Serializable
}

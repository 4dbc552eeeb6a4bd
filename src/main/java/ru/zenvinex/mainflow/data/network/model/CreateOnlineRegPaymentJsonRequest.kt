/*
 * Serializable request model whose booking token Gson writes under the JSON key "token", alongside
 * a position.
 */
package ru.zenvinex.mainflow.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOnlineRegPaymentJsonRequest(

    @SerializedName("token")
    val bookingToken: String,

    private val position: Int
) : Serializable

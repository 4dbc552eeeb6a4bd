/*
 * Gson model of a void response with two string fields, "void" and "ticket".
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class VoidJsonResponse(
    @SerializedName("void")
    val void: String,
    @SerializedName("ticket")
    val ticket: String,
)

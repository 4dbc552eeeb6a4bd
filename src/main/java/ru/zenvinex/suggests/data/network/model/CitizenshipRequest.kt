/*
 * Request body whose only field is an optional token.
 */
package ru.zenvinex.suggests.data.network.model

import com.google.gson.annotations.SerializedName

class CitizenshipRequest(

    @SerializedName("token")
    val token: String?,

    )

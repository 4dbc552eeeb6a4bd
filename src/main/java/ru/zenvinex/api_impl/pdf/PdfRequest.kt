/*
 * Holds the fields of a PDF request, which Gson writes with order_token and v as names and
 * defaults to lang "en" and version "2.0".
 */
package ru.zenvinex.api_impl.pdf

import com.google.gson.annotations.SerializedName

data class PdfRequest constructor(
    private val token: String? = null,
    @SerializedName("order_token")
    private val ancOrderToken: String? = null,
    private val lang: String = "en",
    private val authToken: String?,
    private val provider: String?,
    @SerializedName("v")
    private val apiVersion: String = "2.0"
)

/*
 * Makes Gson build VerifyPromocodeResponseJson through
 * PromocodeVerificationResponseJsonDeserializer, and returns the same builder so registrations
 * chain.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

fun GsonBuilder.registerPromocodeVerificationAdapter(): GsonBuilder =
    registerTypeAdapter(
        VerifyPromocodeResponseJson::class.java,
        PromocodeVerificationResponseJsonDeserializer(),
    )

/*
 * Registers BookAndIssueResponseJsonDeserializer on a GsonBuilder, so BookAndIssueResponseJson
 * responses are parsed through it.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

internal fun GsonBuilder.registerBookAndIssueAdapter(): GsonBuilder = this.registerTypeAdapter(
    BookAndIssueResponseJson::class.java,
    BookAndIssueResponseJsonDeserializer()
)

/*
 * Holds only the name of one entry in the response's transports map.
 */
package ru.zenvinex.search.internal.data.network.model

data class TransportInfoJson(
    val name: String,
)

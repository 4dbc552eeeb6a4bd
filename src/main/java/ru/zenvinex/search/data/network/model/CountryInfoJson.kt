/*
 * Decoded country entry that carries only a display name.
 */
package ru.zenvinex.search.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class CountryInfoJson(
    val name: String,
)

/*
 * Holds a transport name that kotlinx.serialization can encode and decode because the class is
 * marked @Serializable.
 */
package ru.zenvinex.search.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class TransportInfoJson(val name: String)

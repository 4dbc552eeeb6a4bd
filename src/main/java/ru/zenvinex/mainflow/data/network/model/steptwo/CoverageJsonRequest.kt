/*
 * Request body saying whether coverage was accepted; it defaults to false.
 */
package ru.zenvinex.mainflow.data.network.model.steptwo

import java.io.Serializable

data class CoverageJsonRequest(
    val accepted: Boolean = false
) : Serializable

/*
 * Serializable group of flights sharing one record index.
 */
package app.flight.model

import java.io.Serializable

data class Split(
    val recordIndex: Int,
    val segments: List<Flight>,
    val fareTableExists: Boolean
) : Serializable

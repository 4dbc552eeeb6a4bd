/*
 * Serializable pairing of a location code with a date; equals is not overridden, so instances
 * compare by identity.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable
import java.util.Date

class SpacetimePoint(
    val locationIata: String,
    val date: Date
) : Serializable {

}

/*
 * Holds three name strings, en, ru and ruGenetive; Java-serializable.
 */
package geo.model

import java.io.Serializable

data class GeoName(
    val en: String,
    val ru: String,
    val ruGenetive: String,
) : Serializable

/*
 * Holds one place name in English and Russian, plus a ruGenetive form that may be null.
 */
package ru.zenvinex.geo_location.data.network.model

import java.io.Serializable

class GeoNameResponse (
    val en: String,
    val ru: String,
    val ruGenetive: String?
) : Serializable

/*
 * Wraps one endpoint string, which is private and read by no member here.
 */
package ru.zenvinex.geo_location.data.network.model

class GetGeoLocationRequest (
    private val endpoint: String
)

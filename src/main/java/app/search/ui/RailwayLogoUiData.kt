/*
 * Logo entry for a train, built from two carrier codes and an int colour.
 */
package app.search.ui

import app.transport.codes.CarrierCode

data class RailwayLogoUiData (
    val transportCode: CarrierCode,
    val carrierCode: CarrierCode,
    val trainColor: Int
) : LogoItem {

    override fun toString(): String {
        return "RailwayLogoUiData(transportCode=$transportCode, carrierCode=$carrierCode, trainColor=$trainColor)"
    }
}

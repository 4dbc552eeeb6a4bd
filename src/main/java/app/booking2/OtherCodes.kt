/*
 * Exposes carrier codes as a Set, so each code appears at most once.
 */
package app.booking2

import app.transport.codes.CarrierCode

interface OtherCodes {
    val codes: Set<CarrierCode>
}

/*
 * Exposes a set of CarrierCode values named codes, each held once.
 */
package app.search.model

import app.transport.codes.CarrierCode

interface CodeFilter {
    val codes: Set<CarrierCode>
}

/*
 * Exposes location codes as a Set, the same shape as CodeGroup.
 */
package app.booking2

import app.transport.codes.LocationCode

interface ItemCodes {
    val codes: Set<LocationCode>
}

/*
 * Holds location codes as a Set, so each code appears at most once.
 */
package app.booking2

import app.transport.codes.LocationCode

interface CodeGroup {
    val codes: Set<LocationCode>
}

/*
 * Exposes transport codes as a Set, so each code appears at most once.
 */
package app.booking2

import value.types.TransportCode

interface CodeSetHolder {
    val codeSet: Set<TransportCode>
}

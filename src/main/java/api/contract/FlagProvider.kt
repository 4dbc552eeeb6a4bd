/*
 * Exposes a single on or off flag through isEnabled for implementers.
 */
package api.contract

interface FlagProvider {
    val isEnabled: Boolean
}

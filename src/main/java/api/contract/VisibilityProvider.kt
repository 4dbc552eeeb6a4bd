/*
 * Exposes a single visibility state through isVisible for implementers.
 */
package api.contract

interface VisibilityProvider {
    val isVisible: Boolean
}

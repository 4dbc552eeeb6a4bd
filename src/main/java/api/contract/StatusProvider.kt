/*
 * Reports a count that may be null and whether something is enabled.
 */
package api.contract

interface StatusProvider {
    val count: Int?
    val isEnabled: Boolean
}

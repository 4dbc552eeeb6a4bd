/*
 * Declares one read-only flag for whether the what's-new feature is enabled.
 */
package api.contract

interface LockFlags {
    val isWhatsNewEnabled: Boolean
}

/*
 * Reports through a single read-only boolean whether the flag is enabled.
 */
package app.suggestion

interface SuggestionFlag {
    val isEnabled: Boolean
}

/*
 * Gives callers a SuggestionFlag whose isEnabled value they can read.
 */
package app.suggestion

interface SuggestionHolder {
    val state: SuggestionFlag
}

/*
 * Declares a single read-only flag for whether dark theme is supported.
 */
package api.contract

interface OnboardingStatus {
    val isDarkThemeSupported: Boolean
}

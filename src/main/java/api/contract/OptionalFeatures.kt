/*
 * Declares which optional payment methods are switched on: Google Pay, iDEAL and SBP.
 */
package api.contract

interface OptionalFeatures {
    val isGooglePayEnabled: Boolean
    val isIdealPaymentEnabled: Boolean
    val isSbpPaymentEnabled: Boolean
}

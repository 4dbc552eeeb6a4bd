/*
 * Sealed marker type, so `when` checks over its implementations can be exhaustive.
 */
package app.correction

sealed interface CorrectionAction

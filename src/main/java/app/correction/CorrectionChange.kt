/*
 * Sealed payload type for the per-property changes that the passenger model's diff reports.
 */
package app.correction

import adapter.Payload

sealed interface CorrectionChange : Payload

/*
 * Snapshot the form renders; scrolling to errors is off by default.
 */
package jaldano

import app.correction.CorrectionPassengerUiModel

data class CorrectionFormViewState(
    val isCanAddPassenger: Boolean,
    val passengers: List<CorrectionPassengerUiModel>,
    val scrollToErr: Boolean = false
)

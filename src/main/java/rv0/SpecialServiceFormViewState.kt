/*
 * Form state: the service rows, whether the add button shows, and whether to scroll to an error,
 * which is off by default.
 */
package rv0

import app.specialservice.SpecialServiceUiModel

data class SpecialServiceFormViewState(
    val services: List<SpecialServiceUiModel>,
    val isCanAddService: Boolean,
    val scrollToErr: Boolean = false,
)

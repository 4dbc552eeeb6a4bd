/*
 * An immutable snapshot of the support screen, replaced through copy on every change.
 */
package app.resources2

import feature.passengerform.FormDelegate
import formtype.FormType

data class RequestSupportViewState(
    val availableForms: List<FormType>,
    val formType: FormType?,
    val formDelegate: FormDelegate? = null,
    val isSendButtonEnabled: Boolean = false
)

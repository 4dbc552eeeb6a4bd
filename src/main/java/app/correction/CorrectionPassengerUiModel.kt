/*
 * Models one passenger row for a diffing list and computes typed payloads that describe how it
 * changed. Content equality is data-class equality, so every property counts, including the
 * dispatcher lambda and the mutable picker flag. When a row keeps its id but differs, getChanges
 * returns CorrectionChange payloads for the affected properties.
 */
package app.correction

import adapter.DiffItem
import adapter.DiffItem.ItemIndex as ItemId
import adapter.Payload
import booking.form.CorrectionField
import booking.form.FormPassenger
import feature.passengerform.ScrollableForm.ErrorHighlighted

data class CorrectionPassengerUiModel(
  override val id: ItemId,
  val passengerTitleNum: Int?,
  val uploaderId: Int,
  val actionDispatcher: (CorrectionAction) -> Unit,
  override val errors: Map<ErrorField, Boolean> = emptyMap(),
  val passenger: FormPassenger,
  val correctionField: CorrectionField? = null,
  val description: String? = null,
  var isSelectPassengerPickerEnabled: Boolean,
) : DiffItem, ErrorHighlighted<Map<ErrorField, Boolean>> {
  /**
   * Any other DiffItem type never matches, and a new dispatcher lambda instance can make otherwise
   * equal models differ.
   */
  override fun isSameContentAs(other: DiffItem): Boolean = when (other) {
    is CorrectionPassengerUiModel -> this == other
    else -> false
  }

  /**
   * The list may be empty while content differs, for example when only uploaderId or
   * isSelectPassengerPickerEnabled changed.
   */
  override fun getChanges(other: DiffItem): List<Payload> = when (other) {
    is CorrectionPassengerUiModel -> diff(this, other)
    else -> super.getChanges(other)
  }

  // Collects a payload for each property that differs; a null description or field in [other] is not reported.
  private fun diff(current: CorrectionPassengerUiModel, other: CorrectionPassengerUiModel) = buildList<CorrectionChange> {
    // A change from "a" to null yields no payload, while a change from null to "b" yields
    // DescriptionChange("b").
    other.description?.let { if (current.description != it) add(DescriptionChange(it)) }
    other.correctionField?.let { if (current.correctionField != it) add(FieldChange(it)) }
    if (current.passenger != other.passenger) add(PassengerChange(other.passenger))
    // Unlike description and field, a change to null is reported here.
    if (current.passengerTitleNum != other.passengerTitleNum) add(PassengerNumChange(other.passengerTitleNum))
    if (current.errors != other.errors) add(ErrorsChange(other.errors))
  }
}

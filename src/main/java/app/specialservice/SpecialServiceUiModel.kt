/*
 * Holds one passenger's special-service form state as a diffable list item. When compared with a
 * newer model, it yields UiItem payloads for only the fields that changed. getChanges hands
 * another SpecialServiceUiModel to computeChanges, which emits payloads in a fixed order: title,
 * passenger, description, measurement, dimensions, then errors. isSameContentAs relies on
 * data-class equality across every constructor property.
 */
package app.specialservice

import adapter.DiffItem
import adapter.Payload
import booking.form.FormPassenger
import booking.form.SpecialServiceType
import feature.passengerform.ScrollableForm

data class SpecialServiceUiModel(
  override val id: DiffItem.ItemIndex,
  val titleNum: Int? = null,
  val actionDispatcher: (UiAction) -> Unit,
  override val errors: Map<SpecialServiceField, Boolean> = emptyMap(),
  val passenger: FormPassenger,
  val type: SpecialServiceType? = null,
  val isNeedMeasurement: Boolean = false,
  val weight: Int? = null,
  val length: Int? = null,
  val width: Int? = null,
  val height: Int? = null,
  val description: String = "",
  var isSelectPassengerPickerEnabled: Boolean
) : DiffItem, ScrollableForm.ErrorHighlighted<Map<SpecialServiceField, Boolean>> {

  /**
   * Any other DiffItem type falls back to the interface's default change computation.
   */
  override fun getChanges(other: DiffItem): List<Payload> =
    if (other !is SpecialServiceUiModel) {
      super.getChanges(other)
    } else {
      computeChanges(this, other)
    }

  /**
   * Data-class equals compares every property, including actionDispatcher and the mutable
   * isSelectPassengerPickerEnabled.
   */
  override fun isSameContentAs(other: DiffItem): Boolean {
    return other is SpecialServiceUiModel && this == other
  }

  // One payload for each field whose value in [other] differs from [current]
  private fun computeChanges(
    current: SpecialServiceUiModel,
    other: SpecialServiceUiModel
  ): List<UiItem> = buildList {
    if (current.titleNum != other.titleNum) {
      add(TitleNumItem(other.titleNum))
    }
    if (current.passenger != other.passenger) {
      add(PassengerItem(other.passenger))
    }
    if (current.description != other.description) {
      add(DescriptionItem(other.description))
    }
    // A type going back to null produces no payload.
    other.type?.also { type ->
      if (current.type != type || current.isNeedMeasurement != other.isNeedMeasurement) {
        add(MeasurementItem(type, other.isNeedMeasurement))
      }
    }
    if (current.weight != other.weight) {
      add(WeightItem(other.weight))
    }
    if (current.length != other.length) {
      add(LengthItem(other.length))
    }
    if (current.width != other.width) {
      add(WidthItem(other.width))
    }
    if (current.height != other.height) {
      add(HeightItem(other.height))
    }
    // Maps compare by their entries, so an equal map held in a new instance adds nothing.
    if (current.errors != other.errors) {
      add(ErrorsItem(other.errors))
    }
  }
}

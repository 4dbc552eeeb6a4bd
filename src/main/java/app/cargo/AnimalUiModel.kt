package app.cargo

import adapter.DiffItem
import adapter.DiffItem.ItemIndex
import adapter.Payload
import booking.form.CarryingType
import booking.form.FormPassenger
import booking.form.TransferType
import feature.passengerform.ScrollableForm.ErrorHighlighted

/**
 * UI-модель формы с животным
 * @property titleNum порядковый номер формы
 * @property actionDispatcher колбек действий формы
 * @property errors ошибки формы
 * @property passenger пассажир
 * @property transferType тип перевозчика
 * @property carryingType тип переноски
 * @property weight вес груза
 * @property length длина упаковки груза
 * @property width ширина упаковки груза
 * @property height высота упаковки груза
 * @property description описание груза
 * @property isSelectPassengerPickerEnabled доступен выбор пассажира из аккаунта
 */
data class AnimalUiModel(
    override val id: ItemIndex,
    val titleNum: Int? = null,
    val actionDispatcher: (AnimalItemAction) -> Unit,
    override val errors: Map<ErrorField, Boolean> = emptyMap(),
    val passenger: FormPassenger,
    val transferType: TransferType = TransferType.AIRCRAFT,
    val carryingType: CarryingType = CarryingType.SOFT,
    val weight: Int? = null,
    val length: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val description: String = "",
    val isSelectPassengerPickerEnabled: Boolean
) : DiffItem, ErrorHighlighted<Map<ErrorField, Boolean>> {

    /**
     * Field payloads are built only against another AnimalUiModel; any other item type falls back
     * to the DiffItem default.
     */
    override fun getChanges(other: DiffItem): List<Payload> {
        return when (other) {
            is AnimalUiModel -> computeChanges(this, other)
            else -> super<DiffItem>.getChanges(other)
        }
    }

    /**
     * Data-class equality includes actionDispatcher, so a new lambda instance makes models unequal
     * even when getChanges returns nothing.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return when (other) {
            is AnimalUiModel -> this == other
            else -> false
        }
    }

    // Each differing field yields a change carrying the value of [other]
    private fun computeChanges(current: AnimalUiModel, other: AnimalUiModel): List<FieldChange> {
        // id, actionDispatcher and isSelectPassengerPickerEnabled are not diffed, so a change only
        // in them yields an empty list. Payloads follow this check order, not declaration order:
        // weight 5 to 7 plus new errors gives WeightChange(7), then ErrorsChange.
        return buildList {
            with(current) {
                if (titleNum != other.titleNum) add(TitleNumChange(titleNum = other.titleNum))
                if (passenger != other.passenger) add(PassengerChange(passenger = other.passenger))
                if (transferType != other.transferType)
                    add(TransferTypeChange(transferType = other.transferType))
                if (carryingType != other.carryingType)
                    add(CarryingTypeChange(carryingType = other.carryingType))
                if (description != other.description)
                    add(DescriptionChange(description = other.description))
                if (weight != other.weight) add(WeightChange(weight = other.weight))
                if (length != other.length) add(LengthChange(length = other.length))
                if (width != other.width) add(WidthChange(width = other.width))
                if (height != other.height) add(HeightChange(height = other.height))
                if (errors != other.errors) add(ErrorsChange(errors = other.errors))
            }
        }
    }
}

package baggage4

import adapter.DiffItem
import adapter.Payload
import ancillary4.BaggageProduct
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Интерфейс для отображения десктопа багажа пользователю.
 * Данные в View представляются в 2 режимах: Доступно/Забронировано
 */
sealed interface Baggage : DiffItem {

    /**
     * Delegates to the interface default, adding no payloads of its own.
     */
    override fun getChanges(other: DiffItem): List<Payload> =
        super.getChanges(other)

    /**
     * Данные, отображаемые в блоке `Доступно`.
     * @param baggage варианты багажа для пассажира
     * @param passengerIndex индекс пассажира
     * @param passengerName имя пассажира для рендеринга в заголовке
     */
    data class Available(
        val passengerIndex: PassengerIndex,
        val passengerName: String?,
        val baggage: List<SelectableBaggageItem>
    ) : Baggage {

        // Available and Reserved build the same id for one passenger, so both variants of that
        // passenger compare as one item.
        override val id get() = DiffItem.ItemIndex(0, passengerIndex.value)

        // Data-class equality covers every field, including the whole baggage list and the
        // nullable name.
        override fun isSameContentAs(other: DiffItem) = this == other
    }

    /**
     * Данные, отображаемые в блоке `Забронировано`.
     *
     * @param passengerIndex индекс пассажира
     * @param passengerName имя пассажира для рендеринга в заголовке
     * @param bags забронированный багаж
     */
    data class Reserved(
        val passengerIndex: PassengerIndex,
        val passengerName: String,
        val bags: Collection<BaggageProduct.BaggageDimensions>,
    ) : Baggage {

        override val id get() = DiffItem.ItemIndex(0, passengerIndex.value)

        override fun isSameContentAs(other: DiffItem) = this == other
    }

}

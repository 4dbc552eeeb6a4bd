package app.filter2

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.Serializable
import androidx.compose.runtime.mutableStateListOf
import app.core.text.Text

/**
 * Модель, которая содержит информацию
 * для отображения фильтров
 */
data class FilterUiState
(
    /**
     * Подтверждено ли состояние, в котором находятся фильтры
     */
    val isConfirmedState: Boolean = false,

    /**
     * Количество маршрутов, полученных после фильтрации
     */
    val ticketsCount: Int = 0,

    /**
     * Текст с минимальной суммой
     */
    val ticketMinPriceText: String = "",

    /**
     * Список всех выбранных фильтров
     */
    val filterPickers: SnapshotStateList<FilterPickerItem> = mutableStateListOf(),

    /**
     * Категории
     *
     * @see [Category]
     */
    val categories: List<Category> = emptyList(),

    /**
     * Параметры транспорта
     *
     * @see [VehicleParam]
     */
    val vehicle: List<VehicleParam> = emptyList(),

    /**
     * Параметры трансферов
     *
     * @see [TransferParam]
     */
    val transfer: List<TransferParam> = emptyList(),

    /**
     * Параметры багажа
     *
     * @see [BaggageParam]
     */
    val baggage: List<BaggageParam> = emptyList(),

    /**
     * Список из различных фильтров с выбором опций
     *
     * @see [OptionState]
     */
    val options: List<OptionState> = emptyList(),

    /**
     * Состояние времени поездки в одну сторону
     *
     * @see [OneWayTimeState]
     */
    val oneWayTimeState: OneWayTimeState = OneWayTimeState(),

    /**
     * Состояние продолжительности трансферов
     *
     * @see [TransferDurationState]
     */
    val transferDurationState: TransferDurationState = TransferDurationState(),

    val trips: List<TripState> = emptyList()
): Serializable {

    /**
     * Добавляет текст для жирного отображения в подсказку
     * одного из доступных фильтров [FilterId]
     *
     * @param filterId идентификатор одного из доступных фильтров [FilterId]
     * @param hintStart текст с жирным начальным текстом для подсказки
     *
     * @return копия модели [FilterUiState] с текстом, который надо использовать для отображения фильтра
     */
    fun withFilterHint(filterId: FilterId, hintStart: Text, hintEnd: Text?): FilterUiState
    {
        // Only OneWayTravelTime and TransferDuration carry hints; any other FilterId throws
        // IllegalStateException, so callers must not pass other ids.
        return when (filterId)
        {
            FilterId.OneWayTravelTime ->
            {
                // This state holds a single hint, so hintEnd is ignored here even when it is
                // given.
                copy(oneWayTimeState = oneWayTimeState.copy(hint = hintStart))
            }
            FilterId.TransferDuration ->
            {
                // Without hintEnd nothing is applied, not even hintStart, and the same instance is
                // returned unchanged.
                hintEnd?.let {
                    copy(transferDurationState = transferDurationState.copy(hintStart = hintStart, hintEnd = it))
                } ?: this
            }
            else -> { throw IllegalStateException("Неверный FilterId") }
        }
    }

    /**
     * Устанавливает значение [TransferParam.isSelected] для элемента [TransferParam]
     * в обратное значение
     *
     * @param filterId идентификатор необходимого фильтра [FilterId]
     *
     * @return копия [FilterUiState] с необходимыми изменениями, внесёнными в список параметров трансферов [FilterUiState.transfer]
     */
    fun toggleTransfer(filterId: FilterId): FilterUiState
    {
        // Every element whose filterId matches is flipped. If none matches, the list content stays
        // equal and only the list is rebuilt, and all other fields stay as they are.
        val transfers = transfer.map { transfer ->
            if (transfer.filterId == filterId)
            {
                // Calling this twice with the same id restores the original selection.
                transfer.copy(isSelected = !transfer.isSelected)
            }
            else
            {
                transfer
            }
        }

        return copy(transfer = transfers)
    }

    /**
     * Устанавливает значение [VehicleParam.isSelected] для элемента [VehicleParam]
     * в обратное значение
     *
     * @param filterId идентификатор фильтра [FilterId]
     *
     * @return копия источника с измененными свойствами [VehicleParam.isSelected]
     */
    fun toggleVehicle(filterId: FilterId): FilterUiState
    {
        // Same rule as in toggleTransfer: matching entries flip, and an absent id leaves the
        // vehicle list content unchanged.
        val vehicles = vehicle.map {
            if (it.filterId == filterId)
            {
                it.copy(isSelected = !it.isSelected)
            }
            else
            {
                it
            }
        }

        return copy(vehicle = vehicles)
    }
}

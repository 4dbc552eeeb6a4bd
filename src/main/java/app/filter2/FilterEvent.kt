package app.filter2

import app.core.text.Text
import kotlin.ranges.ClosedFloatingPointRange

/** События, которые могут возникать в результате действий пользователя, обрабатываются [SearchFilterViewModel] */
sealed interface FilterEvent {

    /** Событие закрытия окна с фильтром с клика на кнопку со стрелкой влево */
    data object OnConfirmClick : FilterEvent

    /**
     * Carries no filter id or category, so it cannot target a single filter. As a data object,
     * every instance is equal, so handlers can match it by identity or with is.
     */
    data object OnFiltersResetClick : FilterEvent

    /**
     * Событие установки значения слайдера продолжительности поездок
     */
    data class OnSliderTimeChange(
        val filterId: FilterId,
        val timeStart: Float,
        val timeEnd: Float?,
    ) : FilterEvent

    /**
     * Событие установки значения слайдера продолжительности поездок
     */
    data class OnOneWayTravelSliderChange(
        val filterId: FilterId,
        val categoryType: FilterCategoryType,
        val time: Float,
    ) : FilterEvent

    /** Событие для закрытия окна для выбора времени вылета/прилета */
    data class PickerCloseClick(
        val filterId: FilterId,
        val categoryType: FilterCategoryType,
    ) : FilterEvent

    /**
     * Событие для выбора галочек
     */
    data class OnCheckboxChange(
        val filterId: FilterId,
        val categoryType: FilterCategoryType,
        val text: Text?,
    ) : FilterEvent

    /**
     * clicks at save button on an options page
     * @param categoryType type of the category we are editing
     */
    data class OnSaveClick(
        val filterId: FilterId,
        val categoryType: FilterCategoryType,
        val selectedElements: List<OptionElement>,
        val title: String
    ) : FilterEvent

    /** Событие установки значения двух ползунков продолжительности пересадок
     * @param time - Диапазон продолжительности пересадок
     */
    data class TransferDurationSliderChange(
        val filterId: FilterId,
        val categoryType: FilterCategoryType,
        val time: ClosedFloatingPointRange<Float>,
    ) : FilterEvent

    /**
     *  Событие установки значения двух ползунков
     */
    data class TripSliderChange(
        val categoryType: FilterCategoryType,
        val time: ClosedFloatingPointRange<Float>,
        val state: TripSliderState,
    ) : FilterEvent
}

package app.filter2

import java.io.Serializable
import app.core.text.Text

/**
 * Все параметры, которые нужны для категории
 * "Время поездки в одну сторону"
 */
data class OneWayTimeState(
    /**
     * Интервал поиска
     */
    val timeRange: ClosedFloatingPointRange<Float> = 0.0f..0.0f,

    /**
     * Количество шагов
     */
    val steps: Int = 0,

    /**
     * Идентификатор фильтра
     *
     * @see [FilterId]
     */
    val filterId: FilterId = FilterId.OneWayTravelTime,

    /**
     * Категория, к которой относится фильтр [FilterCategoryType]
     */
    val categoryType: FilterCategoryType = FilterCategoryType.ONE_WAY_TRAVEL_TIME,

    /**
     * Выбранное значение времени
     */
    val selectedTime: Float = timeRange.endInclusive,

    /** Текст подсказки */
    val hint: Text = Text.ofString("")
): Serializable

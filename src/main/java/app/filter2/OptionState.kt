package app.filter2

import java.io.Serializable
import app.core.text.Text

/**
 * Сущность для хранения информации о списке выбора
 * и его элементах
 */
data class OptionState(
    /**
     * Идентификатор фильтра
     *
     * @see [FilterId]
     */
    val filterId: FilterId,

    /**
     * Списко опций выброра
     *
     * @see [OptionElement]
     */
    val elements: List<OptionElement>,

    /**
     * Заголовок
     */
    val title: Text,

    /**
     * Первый элемент
     */
    val firstElement: OptionElement? = null,

    /**
     * Категория, к которой относится фильтр [FilterCategoryType]
     */
    val categoryType: FilterCategoryType = FilterCategoryType.TRIP_OPTIONS
): Serializable
{

    /**
     * Получаем количество выбранных элементов
     *
     * @return количество выбранных элементов
     */
    fun countSelected(): Int
    {
        // isSelected is mutable, so the result reflects the elements' current flags rather than
        // those at construction, and an empty list gives 0.
        val selectedFilters = elements.filter { it.isSelected }

        return selectedFilters.size
    }
}

package taltarel

/**
 * Параметры выборки сидячих мест
 * @param lowerRangeLimit нижний диапазон выборки мест
 * @param upperRangeLimit верхний диапазон выборки мест
 * @param lowerRangeLimitMinValue минимальное значение нижнего диапазона выборки мест
 * @param upperRangeLimitMaxValue максимальное значение верхнего диапазона выборки мест
 * @param availableSeatsCount количество доступных сидячих мест в вагоне
 * @param isSingleRow true, когда пассажир хочет получить любое место, но только в одном ряду
 * @param aislePlacesCount количество мест у прохода
 * @param windowPlacesCount количество мест у окна
 */
data class SedentaryAllocationParams(
        override val lowerRangeLimit: Int,
        override val upperRangeLimit: Int,
        override val lowerRangeLimitMinValue: Int,
        override val upperRangeLimitMaxValue: Int,
        override val availableSeatsCount: Int,
        val isSingleRow: Boolean,
        val aislePlacesCount: Int,
        val windowPlacesCount: Int
) : AllocationParams()

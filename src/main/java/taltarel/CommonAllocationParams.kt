package taltarel

/**
 * Параметры выборки мест для билетов в общие зоны транспорта - бесплацкартное место, полка и т.п.
 * @param lowerRangeLimit нижний диапазон выборки мест
 * @param upperRangeLimit верхний диапазон выборки мест
 * @param lowerRangeLimitMinValue минимальное значение нижнего диапазона выборки мест
 * @param upperRangeLimitMaxValue максимальное значение верхнего диапазона выборки мест
 * @param availableSeatsCount количество доступных мест в общей зоне транспорта
 */
data class CommonAllocationParams(
        override val lowerRangeLimit: Int,
        override val upperRangeLimit: Int,
        override val lowerRangeLimitMinValue: Int,
        override val upperRangeLimitMaxValue: Int,
        override val availableSeatsCount: Int
) : AllocationParams()

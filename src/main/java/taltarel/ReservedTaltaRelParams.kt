package taltarel

/**
 * Параметры выборки зарезервированных мест
 * @param lowerRangeLimit нижний диапазон выборки мест
 * @param upperRangeLimit верхний диапазон выборки мест
 * @param lowerRangeLimitMinValue минимальное значение нижнего диапазона выборки мест
 * @param upperRangeLimitMaxValue максимальное значение верхнего диапазона выборки мест
 * @param availableSeatsCount количество доступных мест в плацкартном вагоне
 * @param placeAllocationType необходимый метод выборки зарезервированных мест
 * @param upperPlacesCount количество доступных верхних мест в плацкартном вагоне
 * @param lowerPlacesCount количество доступных нижних мест в плацкартном вагоне
 */
data class ReservedTaltaRelParams(
        override val lowerRangeLimit: Int,
        override val upperRangeLimit: Int,
        override val lowerRangeLimitMinValue: Int,
        override val upperRangeLimitMaxValue: Int,
        override val availableSeatsCount: Int,
        val placeAllocationType: PlaceAllocationType,
        val upperPlacesCount: Int,
        val lowerPlacesCount: Int
) : AllocationParams()

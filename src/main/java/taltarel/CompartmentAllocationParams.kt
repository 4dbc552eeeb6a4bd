package taltarel

/**
 * Представляет параметры для выборки купейных мест
 * @param lowerRangeLimit нижний диапазон выборки мест
 * @param upperRangeLimit верхний диапазон выборки мест
 * @param lowerRangeLimitMinValue минимальное значение нижнего диапазона выборки мест
 * @param upperRangeLimitMaxValue максимальное значение верхнего диапазона выборки мест
 * @param availableSeatsCount количество доступных мест в купейном вагоне
 * @param isSingleCompartment true, когда пассажир хочет получить любое место, но только в одном купе
 * @param compartmentType тип купе: без разделения, для мужчин, для женщин, смешанное
 * @param upperPlacesCount количество верхних мест в вагоне
 * @param lowerPlacesCount количество нижних мест в вагоне
 */
data class CompartmentAllocationParams(
        override val lowerRangeLimit: Int,
        override val upperRangeLimit: Int,
        override val lowerRangeLimitMinValue: Int,
        override val upperRangeLimitMaxValue: Int,
        override val availableSeatsCount: Int,
        val isSingleCompartment: Boolean,
        val compartmentType: CompartmentType?,
        val upperPlacesCount: Int,
        val lowerPlacesCount: Int
) : AllocationParams()

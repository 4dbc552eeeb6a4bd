package taltarel

/**
 * Параметры выборки мест: общие для всех видов вагонов диапазоны и число доступных мест.
 */
sealed class AllocationParams {
    abstract val lowerRangeLimit: Int
    abstract val upperRangeLimit: Int
    abstract val lowerRangeLimitMinValue: Int
    abstract val upperRangeLimitMaxValue: Int
    abstract val availableSeatsCount: Int
}

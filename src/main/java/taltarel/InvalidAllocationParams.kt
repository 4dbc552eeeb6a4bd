/*
 * Provides an AllocationParams variant whose five range and count properties each throw
 * IllegalStateException when read, so callers must check for this type before reading any value.
 */
package taltarel

/**
 * Представляет недопустимый вариант выборки мест
 */
class InvalidAllocationParams : AllocationParams() {
    /**
     * The exception comes from the getter on each read, not from the constructor, so creating an
     * instance never fails.
     */
    override val lowerRangeLimit: Int
        get() = throw IllegalStateException("Некорректное состояние выбора мест по параметрам")
    override val upperRangeLimit: Int
        get() = throw IllegalStateException("Некорректное состояние выбора мест по параметрам")
    override val lowerRangeLimitMinValue: Int
        get() = throw IllegalStateException("Некорректное состояние выбора мест по параметрам")
    override val upperRangeLimitMaxValue: Int
        get() = throw IllegalStateException("Некорректное состояние выбора мест по параметрам")
    override val availableSeatsCount: Int
        get() = throw IllegalStateException("Некорректное состояние выбора мест по параметрам")
}

package taltarel

/**
 * Определяет структуру выбора зарезервированных мест в вагоне
 */
enum class PlaceAllocationType {
    /**Без разницы*/
    NO_MATTER,
    /**В одном отсеке*/
    SINGLE_CELL,
    /**В одном купе*/
    SINGLE_COMPARTMENT,
    /**Не на боковых местах*/
    NOT_SIDE
}

package taltarel

/**
 * Типы купе
 */
enum class CompartmentType {
    /**Без разделения по полу*/
    NO_MATTER,
    /**Для мужчин*/
    MALE_COMPARTMENT,
    /**Для женщин*/
    FEMALE_COMPARTMENT,
    /**Смешанное*/
    MIXED_COMPARTMENT
}

package railway.place

/**
 * Declaration order fixes ordinal and compareTo, so new constants go at the end to keep existing
 * ordinals stable.
 */
enum class PlaceType {
    /**
     * Used when a place has no single type. The negotiation factory always assigns it.
     */
    NO_VALUE,
    /** отдельное купе */
    SEPARATE_COMPARTMENT,
    SIDE_LOWER_NEAR_RESTROOM,
    SIDE_UPPER_NEAR_RESTROOM,
    THIRD_SHELF,
    FOLDABLE,
    UPPER,
    LOWER,
    USUAL,
    LAST_KUPE_LOWER,
    LAST_KUPE_UPPER,
    MIDDLE,
    NEAR_PLAYGROUND,
    /** купе расположено рядом с местами для приема пищи и детской площадкой или соответствующая надпись */
    NEAR_TABLE_PLAYGROUND,
    /** купе расположено рядом с местами для приема пищи или соответствующая надпись */
    NEAR_TABLE,
    /** купе удалено от мест приема пищи или соответголовующая надпись */
    NOT_NEAR_TABLE,
    /** купе расположено рядом с местами для перевозки животных или соответствующая надпись  */
    WITH_PETS,
    /** купе расположено рядом с комнатой матери и ребенка или соответствующая надпись  */
    MOTHER_AND_BABY,
    /** купе расположено рядом с детьми или соответствующая надпись  */
    WITH_CHILD,
    /** купе расположено рядом с местами для перевозки животных */
    NEAR_PASSENGERS_WITH_PETS,
    /** купе расположено рядом с местами для перевозки для людей с ограниченными возможностями или соответствующая надпись */
    INVALIDS,
    /** купе расположено рядом с местами (нижними) для перевозки для людей с ограниченными возможностями или соответствующая надпись */
    INVALIDS_LOWER,
    /** купе расположено рядом с местами ( верхними) для перевозки для людей с ограниченными возможностями или соответствующая надпись */
    INVALIDS_UPPER,
    /** места, в отношении которых требуется согласование в чате с перевозчиком   */
    NEGOTIATIONS,
    NEAR_TABLE_FORWARD,
    NEAR_TABLE_BACKWARD,
    NO_TABLE_FORWARD,
    NO_TABLE_BACKWARD,
    NO_WINDOW_FORWARD,
    NO_WINDOW_BACKWARD,
    SINGLE_FORWARD,
    /** места у туалета */
    NEAR_RESTROOM,
    /**
     * Combinations are separate constants because a place carries exactly one type, not a set of
     * flags.
     */
    FOLDABLE_NEAR_RESTROOM,
    NEAR_RESTROOM_AND_BACKWARD,
    NEAR_RESTROOM_AND_FORWARD,
    NO_TABLE_AND_NO_WINDOW,
    SIDE,
    WITHOUT_PLACE,
    WITH_HIGHER_LEVEL_OF_NOISE,
    FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE,
    //Места с по признаку - нижнее с бок с повышенным шумом
    SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE,
    //Места с по признаку - верхнее с бок с повышенным шумом
    SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE,

    //Места с по признаку - нижнее с бок
    SIDE_LOWER,
    //Места с по признаку - верхнее с бок
    SIDE_UPPER,
    //Места с по признаку - у прохода
    AISLE_SEAT,
    //Места с по признаку - у прохода с повышенным шумом
    AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE,
    UPPER_IN_TWO_PLACE_COMPARTMENT,
    LOWER_IN_TWO_PLACE_COMPARTMENT,
    // нижнее в последнем купе с повышенным шумом
    LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE,
    // верхнее в последнем купе с повышенным шумом
    LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE,

}

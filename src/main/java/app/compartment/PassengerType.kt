package app.compartment

/**
 * Discount categories; a compartment holds a set of them.
 */
enum class PassengerType {
    PUPIL,
    JUNIOR,
    SENIOR,
    ROUND_TRIP,

    /** Скидка на день рождения */
    BIRTHDAY,

    /** Сопровождающий именинника */
    BIRTHDAY_ACCOMPANYING,
    KUPEK,
    SINGLE,
}

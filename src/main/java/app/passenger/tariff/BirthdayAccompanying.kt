/*
 * A tariff that points at the birthday person's index and carries a cap on accompanying
 * passengers.
 */
package app.passenger.tariff

import ru.zenvinex.core.main.model.PassengerIndex

data class BirthdayAccompanying(
    val birthdayPersonIndex: PassengerIndex,
    val maxAccompanyingCount: AccompanyingCount,
) : Tariff {

    /**
     * Only the caps 1 and 3 exist.
     */
    enum class AccompanyingCount(val value: Int) {
        ONE(1),
        THREE(3),
    }
}

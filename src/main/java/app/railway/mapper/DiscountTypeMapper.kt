/*
 * Maps the network discount value onto the compartment PassengerType for the discount kinds it
 * knows.
 */
package app.railway.mapper

import app.compartment.PassengerType
import ru.zenvinex.railway.data.network.model.DiscountTypeJson

class DiscountTypeMapper {
    fun toDiscountType(value: DiscountTypeJson?) =
        when (value) {
            // Absence of a discount stays null instead of becoming a default passenger type.
            null -> null
            DiscountTypeJson.PUPIL -> PassengerType.PUPIL
            DiscountTypeJson.JUNIOR -> PassengerType.JUNIOR
            DiscountTypeJson.SENIOR -> PassengerType.SENIOR
            DiscountTypeJson.ROUND_TRIP -> PassengerType.ROUND_TRIP
            DiscountTypeJson.BIRTHDAY -> PassengerType.BIRTHDAY
            DiscountTypeJson.BIRTHDAY_ACCOMPANYING -> PassengerType.BIRTHDAY_ACCOMPANYING
            DiscountTypeJson.KUPEK -> PassengerType.KUPEK
            DiscountTypeJson.SINGLE -> PassengerType.SINGLE
        }
}

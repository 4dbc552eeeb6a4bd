/*
 * Converts an account API booking passenger into a FormPassenger; null names become empty strings
 * and passportNumber is passed through unchanged.
 */
package passenger.mapper

import booking.form.FormPassenger
import ru.zenvinex.api.account.model.booking_get.PassengerBookingGet

/**
 * Being a Function1 object, it can be passed directly where a mapping function is expected, such
 * as a list map call.
 */
object PassengerInfoMapper : Function1<PassengerBookingGet, FormPassenger> {
    override fun invoke(passenger: PassengerBookingGet): FormPassenger {
        return FormPassenger(
            firstName = passenger.firstName.orEmpty(),
            lastName = passenger.lastName.orEmpty(),
            middleName = passenger.middleName.orEmpty(),
            passportNumber = passenger.passportNumber
        )
    }
}

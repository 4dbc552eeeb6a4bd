/*
 * Builds the passenger list from the traveller group held in the session input store. Each
 * traveller keeps its index, and becomes an UninitializedPassenger when empty or a FilledPassenger
 * with its name, gender, birthdate and document country otherwise. Nothing is read until
 * getPassengers is subscribed.
 */
package app.booking5

import app.booking.source.PassengerSource
import app.traveller.Gender
import app.traveller2.Traveller
import app.traveller2.TravellerComponent
import io.reactivex.Single
import passenger2.FilledPassenger
import passenger2.Passenger2
import passenger2.UninitializedPassenger
import ru.zenvinex.core.main.model.Birthdate
import ru.zenvinex.core.main.model.PassengerIndex

class SessionPassengersSource(
    passengersSessionComponent: TravellerComponent,
) : PassengerSource {

    private val sessionState = passengersSessionComponent.inputStore

    /**
     * fromCallable reads the store at subscription time, so each subscriber gets the group as it
     * stands then.
     */
    override fun getPassengers() = Single.fromCallable(this::mapPassengers)

    private fun mapPassengers(): List<Passenger2> {
        return sessionState.group.map { traveller: Traveller ->
            val passengerIndex = PassengerIndex(traveller.index)

            // Only non-empty travellers read gender and birthdate, so empty entries may leave
            // those fields null.
            return@map if (traveller.isEmpty) {
                UninitializedPassenger(passengerIndex)
            } else {
                // A filled traveller with no gender or birthdate throws here, and the Single emits
                // that error instead of a list.
                FilledPassenger(
                    index = passengerIndex,

                    name = traveller.firstName,
                    surname = traveller.lastName,
                    middleName = traveller.middleName,

                    gender = when (traveller.gender!!) {
                        Gender.MALE -> app.traveller.Gender.MALE
                        Gender.FEMALE -> app.traveller.Gender.FEMALE
                    },
                    birthdate = Birthdate(traveller.birthdate!!.date),

                    citizenship = traveller.documentCountry,
                )
            }
        }
    }
}

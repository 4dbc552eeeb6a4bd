/*
 * Turns the passenger list of a cached booking into the adult, child and infant groups the booking
 * request uses, and builds the checking link from a booking token. toRequestGroup hands the work
 * to a private extension on WithPassengersGroupJson.
 */
package app.booking.load

import ru.zenvinex.booking.data.network.api.PassengerGroupForRequestJson
import ru.zenvinex.booking.data.network.model.passengers_group.WithPassengersGroupJson

internal object PassengerGroupMapper {

    fun toRequestGroup(state: WithPassengersGroupJson): PassengerGroupForRequestJson {
        return state.groupPassengers()
    }

    fun checkingUrl(token: String): String {
        return "https://www.travel-site.example/booking/checking/$token"
    }

    private fun WithPassengersGroupJson.groupPassengers(): PassengerGroupForRequestJson {
        val passengers = this.passengers

        // Passengers are split by their ageGroup string, and each group keeps input order. Fields
        // are copied one to one, with country becoming countryCode and the passport fields
        // becoming the document fields. For example, ages [adult, infant, adult] give adult with 2
        // entries and infant with 1.
        val grouped = passengers.groupBy { it.ageGroup }.mapValues { (_, list) ->
            list.map {
                PassengerGroupForRequestJson.PassengerForRequestJson(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    middleName = it.middleName,
                    countryCode = it.country,
                    gender = it.gender,
                    birthday = it.birthday,
                    documentNumber = it.passportNumber,
                    documentExpirationDate = it.passportExpDate,
                    contacts = it.contacts,
                )
            }
        }

        // A missing or empty adult group throws IllegalStateException, so a request is never built
        // without an adult.
        val adults = grouped["adult"]?.takeIf { it.isNotEmpty() }
            ?: error("Ошибка формирования запроса: нет взрослых")
        // Children and infants stay null when there are none. Any ageGroup other than these three
        // keys is dropped.
        val children = grouped["child"]
        val infants = grouped["infant"]

        return PassengerGroupForRequestJson(adults, children, infants)
    }
}

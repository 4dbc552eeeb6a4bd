/*
 * Turns a booking's insurance JSON into an InsuranceState tied to that booking's token and
 * currency. Each product becomes an item keyed by its code, with both prices in the booking
 * currency.
 */
package app.insurance2

import app.insurance.state.InsuranceState
import app.insurance.state.InsuranceState.InsuranceCode
import app.insurance.state.InsuranceState.InsuranceItem
import isocodes.CurrencyCode
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.insurance.WithInsuranceJson
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Price

class InsuranceMapper {
    fun map(
        insuranceJson: WithInsuranceJson,
        bookingInfo: WithBookingInfoJson
    ): InsuranceState {
        // The booking currency is checked once, and every price built below uses it.
        val currencyCode = CurrencyCode.requireValid(bookingInfo.currency)
        val insurances = mutableMapOf<InsuranceCode, InsuranceItem>().apply {
            // Personal price comes from amount and group price from total. For example, code A
            // with amount 100 and total 300 in RUB gives item A with prices of 100 RUB and 300
            // RUB. toMap fills this map, so a repeated code keeps the later product.
            insuranceJson.insurance.products.map {
                InsuranceCode(it.code) to
                        InsuranceItem(
                            code = InsuranceCode(it.code),
                            personalPrice = Price(it.amount, currencyCode),
                            groupPrice = Price(it.total, currencyCode),
                            false
                        )
            }.toMap(this)
        }
        // The state receives the raw currency string, not the checked CurrencyCode.
        return InsuranceState.create(BookingToken(bookingInfo.token), insurances, bookingInfo.currency)
    }
}

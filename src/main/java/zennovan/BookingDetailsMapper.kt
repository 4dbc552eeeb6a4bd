/*
 * Converts a PaymentOptionsBooking into a Step2Source. The currency is validated once and reused
 * for every price, optional coverage and insurance data are derived, and booking fields are copied
 * across. Several fields are read only when the input is also a BaseTicketResponse. Required
 * values that are null make checkNotNull throw IllegalStateException, so a missing order number,
 * token, city, details, aircraft list, stations or language code aborts the mapping.
 */
package zennovan

import app.booking.checkout.Step2Source
import app.booking.order2.PaymentOptionsBooking
import app.booking11.noneAgedAdult
import app.insurance.AlfastrahCoverageData
import app.insurance.InsuranceData
import app.insurance.VipStatus
import app.insurance4.toBookingInsurance
import booking.flow2.InsuranceMapper
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.steptwo.ProductJson
import ru.zenvinex.core.main.model.Price
import value.types.LanguageCode

class BookingDetailsMapper constructor(
    private val insuranceAdditionalMapper: InsuranceMapper,
) {

    /**
     * Yields null when the booking has no VIP status; otherwise it prices the status in the given
     * currency and treats a null selection flag as unselected.
     */
    private fun PaymentOptionsBooking.mapVipStatus(
        currency: CurrencyCode,
    ): VipStatus? {
        return vipStatus?.run {
            VipStatus(
                price = Price(priceAmount, currency),
                isSelected = vipStatus?.isSelected ?: false,
            )
        }
    }

    // TODO: maybe add rounding total and amount
    private fun mapProduct(
        product: ProductJson,
        currency: CurrencyCode,
        isSelected: Boolean,
    ) = AlfastrahCoverageData(
        code = product.code,
        amount = Price(product.amount.toLong(), currency),
        total = Price(product.total.toLong(), currency),
        isSelected = isSelected,
    )

    fun mapBooking(data: PaymentOptionsBooking): Step2Source {
        // onEach changes each passenger in place and returns the same list, so passportExpdate is
        // also cleared on the input booking's passenger objects.
        val passengers = data.passengers.onEach {
            it.passportExpdate = null
        }

        val currency = CurrencyCode.requireValid(data.currency)
        // Coverage is null when toBookingInsurance yields null or has no product; otherwise the
        // product is priced with that insurance's own selection flag.
        val insurance = data.toBookingInsurance()?.run {
            product?.let { mapProduct(it, currency, isSelected) }
        }

        // toAdditional runs even when data.insurance is null, but its products are used only when
        // insurance is present; otherwise insuranceData stays null.
        val insuranceAdditional = insuranceAdditionalMapper.toAdditional(data.insurance)
        val insuranceData = if (data.insurance != null) InsuranceData(
            products = insuranceAdditional.products.map {
                InsuranceData.InsuranceProduct(
                    code = it.code,
                    amount = it.amount,
                    total = it.total,
                )
            },
            passengersCount = passengers.size,
            currency = currency,
            isCovidApplicable = passengers.noneAgedAdult(),
        ) else null

        // For an input that is not a BaseTicketResponse, the as? casts give null: isNewAccount and
        // isSmartSplitAviaRailway default to false and transportModes to null, while the details
        // and aircrafts checks throw.
        return Step2Source(
            orderNumber = checkNotNull(data.orderNumber) { "orderNumber is null" },
            orderToken = checkNotNull(data.token) { "orderToken is null" },
            departureCity = checkNotNull(data.departureCity) { "departureCity is null" },
            arrivalCity = checkNotNull(data.arrivalCity) { "arrivalCity is null" },
            cabinType = data.cabinType,
            flightType = data.flightType,
            passengers = passengers,
            availablePayments = data.availablePayments,
            recordQuotesDetails = data.quoteDetailsJsonList,
            isBonusUsageAllowed = data.isBonusUsageAllowed,
            isExternalFlight = data.isExternalFlight,
            alfastrahCoverage = insurance,
            insurance = insuranceData,
            vipStatus = data.mapVipStatus(currency),
            details = checkNotNull((data as? BaseTicketResponse)?.details) { "details are null" },
            search = data.search,
            countryCode = data.suitableCountryCode,
            language = LanguageCode(LanguageCode.validate(checkNotNull(data.languageCode))),
            currency = currency,
            isNewAccount = (data as? BaseTicketResponse)?.isNewAccount ?: false,
            transportModes = (data as? BaseTicketResponse)?.transportModes,
            aircrafts = checkNotNull((data as? BaseTicketResponse)?.aircrafts) { "aircraft is null" },
            transportStations = checkNotNull(data.transportStations) { "airports is null" },
            bookingSegmentList = data.bookingSegmentList,
            isSmartSplitAviaRailway = (data as? BaseTicketResponse)?.isSmartSplitAviaRailway ?: false,
        )
    }
}

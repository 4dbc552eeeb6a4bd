/*
 * Builds the list of booking state items for a ticket from the ticket response, an optional
 * ancillary summary and the previous item list. toOblavo calls one builder per item kind in a
 * fixed order and drops the null results at the end. Every builder except the hotel flag returns
 * null when its source data is absent or empty. Most items are marked PURCHASED when the response
 * is completed and SELECTED otherwise. The option and fare-level builders also look at the
 * previous items: a purchased one is kept as is, and a recomputed item equal to the old one is
 * left out.
 */
package oblavo.mapper

import ancillary3.Cyrovia
import app.hotel.link.SearchTarget
import app.hotel.link.SearchTargetProvider
import app.insurance.ZenreTroTariff
import app.insurance4.toBookingInsurance
import app.transport.codes.LocationCode
import booking.flow2.InsuranceMapper
import booking.state3.BookingState
import booking.state3.BookingStatus
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.steptwo.ProductJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.mainflow.data.network.model.getAllPassengers

class OblavoMapper(
    private val hotelAggregatorDistinguisher: SearchTargetProvider,
    private val insuranceAdditionalMapper: InsuranceMapper,
) {

    fun toOblavo(
        oldOblavo: List<BookingState?>?,
        response: BaseTicketResponse,
        ancSummary: Cyrovia?
    ): List<BookingState> {
        // Items are appended in a fixed order, and that order carries through to the returned list
        // once the nulls are removed.
        val items: MutableList<BookingState?> = ArrayList<BookingState?>()
        // The hotel flag is always built and never null, but it blocks the calling thread on the
        // lookup and throws if LocationCode.of yields null, failing the whole mapping.
        items.add(
            buildAggregatorItem(
                LocationCode.of(response.arrivalCityCode)
            )
        )
        // Only these two builders receive the previous items, so only they can keep or suppress an
        // item based on what was there before.
        items.add(buildOptionItem(oldOblavo, response, ancSummary))
        items.add(buildFareLevelItem(oldOblavo, response, ancSummary))
        items.add(buildPriceItem(response, ancSummary))
        items.add(buildCountItem(response, ancSummary))
        items.add(buildVipItem(response))
        items.add(buildRefundItem(ancSummary, response))
        items.add(buildGuaranteeItem(ancSummary, response))
        items.add(buildAdditionalService(response))
        items.add(buildInsuranceItem(response))

        // Null entries stand for absent or unchanged items and are removed here.
        return items.filterNotNull().toList()
    }

    // A purchased item is kept; otherwise the recomputed item is returned only when it differs.
    private fun buildOptionItem(
        postsaleItems: List<BookingState?>?,
        bookingInfo: BaseTicketResponse,
        cyrovia: Cyrovia?
    ): BookingState.Detailed? {
        // Only the first Detailed entry counts; a null list, or one with no Detailed entry, leaves
        // this null.
        val currentOption = postsaleItems
            ?.filterIsInstance<BookingState.Detailed>()
            ?.firstOrNull()

        // The purchased item wins even when the current summary differs or has no meal options at
        // all.
        return if (currentOption?.status == BookingStatus.PURCHASED) {
            currentOption
        } else {
            val computed = createOptionFromSummary(cyrovia, bookingInfo)

            // Compared with equals: an old SELECTED item with the same price as the recomputed one
            // gives null, so it is not emitted again. A null computed item also yields null.
            if (currentOption != computed) {
                computed
            } else {
                null
            }
        }
    }

    private fun createOptionFromSummary(
        cyrovia: Cyrovia?,
        bookingInfo: BaseTicketResponse
    ): BookingState.Detailed? {
        // Without meal options no option item exists, whatever the previous list held.
        val summary = cyrovia?.mealOptions ?: return null

        return BookingState.Detailed(
            status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
            price = summary.price,
        )
    }

    // A purchased item is kept; otherwise the recomputed item is returned only when it differs.
    private fun buildFareLevelItem(
        oldItems: List<BookingState?>?,
        bookingInfo: BaseTicketResponse,
        cyrovia: Cyrovia?
    ): BookingState.TariffSelected? {
        // Same rule as the option item, applied to the first TariffSelected entry.
        val existing = oldItems
            ?.filterIsInstance<BookingState.TariffSelected>()
            ?.firstOrNull()

        return if (existing?.status == BookingStatus.PURCHASED) {
            existing
        } else {
            val calculated = createFareLevelItem(cyrovia, bookingInfo)

            // A null calculated item with a non-null existing one still returns null, so the fare
            // level drops out of the result.
            if (calculated != existing) {
                calculated
            } else {
                null
            }
        }
    }

    private fun createFareLevelItem(
        cyrovia: Cyrovia?,
        bookingInfo: BaseTicketResponse
    ): BookingState.TariffSelected? {
        val tariff = cyrovia?.rules ?: return null

        // The tier comes from the rules' tariffType string through parseServiceTier.
        return BookingState.TariffSelected(
            status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
            tariffName = parseServiceTier(tariff.tariffType),
            price = tariff.price,
        )
    }

    private fun buildPriceItem(
        bookingInfo: BaseTicketResponse,
        cyrovia: Cyrovia?
    ): BookingState.Quoted? {
        // No seat options means no quoted item.
        val seatSummary = cyrovia?.seatOptions ?: return null

        return BookingState.Quoted(
            status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
            price = seatSummary.price,
        )
    }

    private fun buildCountItem(
        bookingInfo: BaseTicketResponse,
        cyrovia: Cyrovia?
    ): BookingState.SeatsSelected? {
        val baggageInfo = cyrovia?.baggageOptions ?: return null

        // A zero count gives null even if a price is set. A missing price becomes zero in the
        // response's currency code, so 2 items with a null price yield totalPrice zero.
        return baggageInfo.takeIf { it.itemsCount != 0 }?.let { info ->
            BookingState.SeatsSelected(
                status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
                selectedSeatsCount = info.itemsCount,
                totalPrice = info.price ?: Price.zero(bookingInfo.currencyCode),
            )
        }
    }

    private fun buildVipItem(bookingInfo: BaseTicketResponse): BookingState.Cancelled? {
        return when {
            // A null vipStatus or an unselected one exits the function with null before
            // isCompleted is checked.
            bookingInfo.vipStatus?.isSelected != true -> return null
            bookingInfo.isCompleted -> BookingState.Cancelled(BookingStatus.PURCHASED)
            else -> BookingState.Cancelled(BookingStatus.SELECTED)
        }
    }

    private fun buildRefundItem(
        cyrovia: Cyrovia?,
        bookingInfo: BaseTicketResponse
    ): BookingState.Confirmed? {
        // The refund price is taken as is, while passengersCount counts every passenger in the
        // response.
        val refundSummary = cyrovia?.refund ?: return null

        return BookingState.Confirmed(
            status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
            passengersCount = bookingInfo.getAllPassengers().size,
            price = refundSummary.price,
        )
    }

    private fun buildGuaranteeItem(
        cyrovia: Cyrovia?,
        bookingInfo: BaseTicketResponse
    ): BookingState.Priced? {
        // Built only when the summary has a guarantee, and it uses the same passenger count as the
        // refund item.
        val guarantee = cyrovia?.guarantee ?: return null

        return BookingState.Priced(
            status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
            passengersCount = bookingInfo.getAllPassengers().size,
            price = guarantee.price,
        )
    }

    /**
     * A null port code throws IllegalStateException, which aborts the whole toOblavo call
     * instead of dropping just the hotel flag.
     */
    private fun buildAggregatorItem(portCode: LocationCode?): BookingState.HotelFlag {
        // True only when the lookup result is a SearchTarget.PortTarget; blockingGet waits for it
        // on the current thread.
        return BookingState.HotelFlag(
            isOstrovok = hotelAggregatorDistinguisher.observePortTarget(
                checkNotNull(portCode) { "Port code must not be null" }
            ).blockingGet() is SearchTarget.PortTarget
        )
    }

    private fun buildInsuranceItem(bookingInfo: BaseTicketResponse): BookingState.Reserved? {
        val mappedData = insuranceAdditionalMapper.toAdditional(bookingInfo.insurance)
        val activeInsurances = bookingInfo.insurance?.selectedProductCodes

        // Only products whose code is listed in selectedProductCodes are kept; null codes select
        // nothing, and the item is then null.
        val selectedInsurances: List<ProductJson> =
            mappedData.products
                .filter({ activeInsurances?.contains(it.code) == true })

        return if (selectedInsurances.isEmpty()) {
            null
        } else {
            // The price is per passenger: a selected total of 3000 for 3 passengers gives an
            // amount of 1000, in the currency taken from bookingInfo.currency.
            BookingState.Reserved(
                status = if (bookingInfo.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
                passengersCount = bookingInfo.getAllPassengers().size,
                price = Price(
                    mappedData.totalSelectedPriceAmount / bookingInfo.getAllPassengers().size,
                    CurrencyCode.requireValid(bookingInfo.currency)
                ),
            )
        }
    }

    /**
     * Matching is exact and case-sensitive; any string other than "maximum" or "standard", e.g.
     * "Maximum", maps to MINIMUM.
     */
    private fun parseServiceTier(value: String): ZenreTroTariff.ServiceTierLevel {
        return when (value) {
            "maximum" -> ZenreTroTariff.ServiceTierLevel.MAXIMUM
            "standard" -> ZenreTroTariff.ServiceTierLevel.STANDARD
            else -> ZenreTroTariff.ServiceTierLevel.MINIMUM
        }
    }

    private fun buildAdditionalService(response: BaseTicketResponse): BookingState.Waiting? {
        val additional = response.toBookingInsurance()
        // A null result or an unselected one gives null. Unlike the insurance item, the price here
        // is the full priceAmount and is not divided by the passenger count.
        return if (additional?.isSelected == true) {
            BookingState.Waiting(
                status = if (response.isCompleted) BookingStatus.PURCHASED else BookingStatus.SELECTED,
                passengersCount = response.getAllPassengers().size,
                price = Price(
                    amount = additional.priceAmount,
                    currency = CurrencyCode.requireValid(response.currency)
                )
            )
        } else {
            null
        }
    }
}

/*
 * Builds the payment-screen state for one passenger on one railway segment. toUiPassenger finds
 * the passenger's quote entry by age type and the applied seat object by record, segment and
 * passenger index. It then fills a fixed set of values from whichever of three cases applies: a
 * seat place, a placing without a seat, or nothing found. Private helpers format prices through
 * the injected formatter, choose the bedding state and bedding icon text, and compose seat and
 * document titles as Text values made of resources and strings.
 */
package app.booking.pricing

import additionalservices.ui.mapper.documentTypeTitleRes
import additionalservices.ui.mapper.seatCarriageTitleRes
import additionalservices.ui.mapper.seatPlaceTitleRes
import ancillary3.AncillaryGroup
import app.booking.order.IssuingOrderData
import app.booking.order.IssuingOrderPassenger
import app.booking.model.SeatNumber
import app.booking.order.ItemModels
import app.carriage.CarriageNumber
import app.core.DateUtils
import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.format.PriceFormatter
import app.railway2.BookingStep
import booking.checkout.RailwayAppliedPlace
import booking.checkout.RailwayAppliedPlacing
import payment.details.state.PaymentDetailsRailwayPassengerState
import payment.details.state.PaymentDetailsRailwayPassengerState.BeddingState
import railway.mapping.RailwayTariffCodes
import railway.place.PlaceType
import resources.StringRes
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero
import isocodes.CurrencyCode
import value.types.PhoneNumber

class RailwayPassengerUiMapper(
    private val currencyTool: PriceFormatter,
    private val railwayResourcesMapper: RailwayTariffCodes,
) {

    /**
     * A state is returned for any passenger; a missing record, segment or passenger entry in the
     * seat map yields the empty case rather than an error.
     */
    fun toUiPassenger(
        state: ItemModels.SegmentItem,
        passengerIndex: PassengerIndex,
        order: IssuingOrderData,
        passenger: IssuingOrderPassenger,
        brandName: String,
        railwayBeddingAncSummary: AncillaryGroup?,
    ): PaymentDetailsRailwayPassengerState {
        val recordIndex = state.recordIndex
        val segmentIndex = state.segmentIndex
        val priceDetails = order.quoteDetailsByRecord[recordIndex]
            ?.firstOrNull { it.passengerType == passenger.ageType }

        // Each step of this chain may be null, and any null sends the passenger to the else branch
        // below.
        val appliedObject = order.railwayAppliedSeats[recordIndex]
            ?.seatMap
            ?.get(segmentIndex)
            ?.get(passengerIndex)

        // These vals are declared without values and every when branch assigns all of them; Kotlin
        // rejects a branch that misses one, so a new field needs a value in all three branches.
        val netPrice: String
        val markupPrice: String
        val seatTitle: Text?
        val seatIcon: Text?
        val beddingState: BeddingState?
        val carNumber: CarriageNumber?
        val seats: Map<SeatNumber, PlaceType>
        val tariffChanged: Boolean
        val refundable: Boolean
        val adultPassengerIndex: PassengerIndex?
        val showFreeSeatIconForChild: Boolean
        when (appliedObject) {
            is RailwayAppliedPlace -> {
                // Bedding counts as bought only when the ancillary group matches this record,
                // segment and passenger; with no group it is false and the price is null.
                val isBeddingBought = railwayBeddingAncSummary?.hasMatch(
                    state.recordIndex,
                    state.segmentIndex,
                    passengerIndex
                ) ?: false
                val beddingPrice = railwayBeddingAncSummary?.findPrice(
                    state.recordIndex,
                    state.segmentIndex,
                    passengerIndex
                )
                seatIcon = buildSeatIcon(appliedObject, isBeddingBought)
                beddingState = mapBeddingPrice(
                    seat = appliedObject,
                    ticketCurrency = order.currencyCode,
                    beddingPrice = beddingPrice
                )
                seatTitle = buildSeatTitle(appliedObject)
                seats = appliedObject.seats
                tariffChanged = appliedObject.isTariffChanged
                refundable = appliedObject.refundable
                carNumber = appliedObject.carNumber
                netPrice = formatPrice(appliedObject.quoteDetails.netPrice)
                markupPrice = formatPrice(appliedObject.quoteDetails.markup)
                adultPassengerIndex = null
                showFreeSeatIconForChild = false
            }
            is RailwayAppliedPlacing -> {
                beddingState = null
                // A placing without a tariff type falls back to the NO_TARIFF text.
                seatTitle = appliedObject.tariffType?.let {
                    Text.resource(
                        railwayResourcesMapper.getTariffCode(
                            BookingStep.ORDER,
                            it
                        )
                    )
                } ?: Text.resource(StringRes.NO_TARIFF)
                carNumber = null
                seats = emptyMap()
                tariffChanged = false
                // Placings and the empty case both report no seats, no tariff change and a
                // refundable ticket.
                refundable = true
                adultPassengerIndex = appliedObject.adultPassengerIndex
                showFreeSeatIconForChild = true
                netPrice = formatPrice(appliedObject.quoteDetails.netPrice)
                markupPrice = formatPrice(appliedObject.quoteDetails.markup)
                seatIcon = null
            }
            else -> {
                beddingState = null
                seatIcon = null
                seatTitle = null
                carNumber = null
                seats = emptyMap()
                tariffChanged = false
                refundable = true
                adultPassengerIndex = null
                showFreeSeatIconForChild = false
                // With no applied object both price texts are empty strings, not a formatted zero.
                netPrice = ""
                markupPrice = ""
            }
        }

        val passengerName = passenger.fullName(true)
        val passengerInfoTitle = buildPassengerTitle(passenger)
        // Each seat number maps to its place-type title resource, or to 0 when the type has none.
        val place = seats.mapValues { (_, placeType) -> placeType.seatPlaceTitleRes() ?: 0 }
        // A zero discount is dropped, so discountText is empty both when there is no discount and
        // when its amount is 0.
        val markup = priceDetails?.markup?.discount?.takeIf { it.amount != 0L }

        // Contact info joins whichever of email and formatted phone are present with ", ", giving
        // an empty string when both are missing.
        return PaymentDetailsRailwayPassengerState(
            passengerFullName = passengerName,
            documentInfoText = passengerInfoTitle,
            railwayTicketTitleText = seatTitle,
            carriageNumber = carNumber,
            seats = place,
            isChildWithoutPlace = showFreeSeatIconForChild,
            passengerIndex = passengerIndex,
            adultPassengerIndex = adultPassengerIndex,
            tariffTitleText = seatIcon,
            isTariffChanged = tariffChanged,
            tariffPriceText = netPrice,
            agencyTaxesPriceText = markupPrice,
            discountText = markup?.let { formatPrice(it) }.orEmpty(),
            brandName = brandName,
            contactInfo = listOfNotNull(
                passenger.email?.value,
                passenger.phone?.formatted
            ).joinToString(", "),
            beddingState = beddingState,
            isRefundable = refundable,
        )
    }

    /**
     * No bedding tariff gives null. Included bedding is checked first and shown as a zero price in
     * the ticket currency. Purchasable bedding is shown at its ancillary price, or null when no
     * price was found, and any other tariff gives null.
     */
    private fun mapBeddingPrice(
        seat: RailwayAppliedPlace,
        ticketCurrency: CurrencyCode,
        beddingPrice: Price?,
    ): BeddingState? {
        val tariffBedding = seat.tariffBedding ?: return null
        return when {
            tariffBedding.isIncludedInTariff -> {
                val price = formatPrice(Price.zero(ticketCurrency))
                BeddingState(isIncluded = true, priceText = price)
            }
            tariffBedding.canBePurchased -> {
                if (beddingPrice != null) {
                    val price = formatPrice(beddingPrice)
                    BeddingState(isIncluded = false, priceText = price)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun formatPrice(price: Price): String = currencyTool.formatPrice(price)

    /**
     * The birthdate is formatted as dd.MM.yyyy or left empty. With both document number and type
     * the text is birthday, type title and number; otherwise it is the birthday alone. A missing
     * birthdate with a document still yields a leading ", ".
     */
    private fun buildPassengerTitle(passenger: IssuingOrderPassenger): Text {
        val passportNumber = passenger.documentNumber
        val passportType = passenger.documentType
        val birthday = passenger.birthdate?.let { DateUtils.format(it, "dd.MM.yyyy") }.orEmpty()
        return if (passportNumber != null && passportType != null) {
            Text.format(
                "%s, %s %s",
                Content.ofString(birthday),
                Content.ofResource(passportType.documentTypeTitleRes(), Modifier.FillModifier),
                Content.ofString(passportNumber)
            )
        } else {
            Text.format("%s", Content.ofString(birthday))
        }
    }

    /**
     * Produces "carriage-type title, service class, carrier" with a space after the type title and
     * a comma before the carrier name.
     */
    private fun buildSeatTitle(seat: RailwayAppliedPlace): Text {
        return Text.format(
            "%s %s, %s",
            Content.ofResource(seat.carType.seatCarriageTitleRes()),
            Content.ofString(seat.serviceClass.value),
            Content.ofString(seat.carrierName)
        )
    }

    /**
     * Order matters: purchasable bedding that is already bought skips the second case and reaches
     * the included text, and a tariff neither included nor purchasable, not bought, ends at
     * NO_BEDDING. The tariff code resource for the order step is passed as the icon text's
     * argument.
     */
    private fun buildSeatIcon(seat: RailwayAppliedPlace, isBeddingBought: Boolean): Text {
        val beddingTariff = seat.tariffBedding
        val beddingIconResId = when {
            beddingTariff == null -> StringRes.NO_BEDDING
            beddingTariff.canBePurchased && !isBeddingBought -> StringRes.BEDDING_AVAILABLE
            beddingTariff.isIncludedInTariff || isBeddingBought -> StringRes.BEDDING_INCLUDED
            else -> StringRes.NO_BEDDING
        }
        val code = railwayResourcesMapper.getTariffCode(BookingStep.ORDER, seat.tariffType)
        return Text.resource(beddingIconResId, Content.ofResource(code))
    }
}

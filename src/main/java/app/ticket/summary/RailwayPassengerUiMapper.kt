/*
 * Builds the railway passenger card shown in the payment details from the second-step ticket, one
 * traveller and the bedding offers. toPassengerUi finds the traveller's quote detail and seat by
 * record, segment and passenger index. It then branches on the seat's runtime type into a private
 * Props holder and merges Props with traveller-level data into
 * PaymentDetailsRailwayPassengerState. The private helpers format prices through currencyTool and
 * build Text values for the document, the carriage and the bedding line.
 */
package app.ticket.summary

import additionalservices.ui.mapper.documentTypeTitleRes
import additionalservices.ui.mapper.seatCarriageTitleRes
import additionalservices.ui.mapper.seatPlaceTitleRes
import ancillary4.RzdBeddingOffer
import app.booking.summary.RzdBeddingInfo
import app.core.DateUtils
import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import currency.CurrencyTool
import app.railway2.BookingStep
import app.resourceids.ResourceIds
import booking.checkout.RailwayAppliedPlace
import booking.checkout.RailwayAppliedPlacing
import booking.checkout.Ticket
import booking.checkout.Traveller
import payment.details.state.PaymentDetailsRailwayPassengerState
import railway.mapping.RailwayResourcesMapper
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero
import ticket.state.TicketState.Railway
import value.types.formatted

/**
 * Holds no state of its own beyond its two collaborators, so one instance can map any number of
 * passengers in turn.
 */
internal class RailwayPassengerUiMapper(
    private val currencyTool: CurrencyTool,
    private val railwayResourcesMapper: RailwayResourcesMapper,
) {

    /**
     * Produces the bedding row state, or null to hide it. The included check comes first, so
     * bedding included in the tariff always shows a zero price in the ticket currency, whatever
     * canBePurchased says. For a PassengerRzdOffer, the price is split across its vehicle types:
     * an amount of 900 over 3 vehicle types gives 300.
     */
    private fun mapSeatStatus(
        seat: RailwayAppliedPlace,
        product: RzdBeddingOffer?,
        ticketCurrency: String,
    ): PaymentDetailsRailwayPassengerState.BeddingState? {
        // A seat with no tariffBedding gets no bedding row at all.
        val beddingState = seat.tariffBedding ?: return null

        return when {
            beddingState.includedInTariff -> PaymentDetailsRailwayPassengerState.BeddingState(
                isIncluded = true,
                price = formatPrice(Price.zero(ticketCurrency)),
            )

            // Bedding that is neither included nor purchasable is hidden; purchasable bedding with
            // no matching product also falls through to null below.
            !beddingState.canBePurchased -> null
            product != null -> PaymentDetailsRailwayPassengerState.BeddingState(
                isIncluded = false,
                price = formatPrice(
                    when (product) {
                        is RzdBeddingOffer.PassengerRzdOffer -> product.price.map { price ->
                            price / product.vehicleTypes.size
                        }

                        is RzdBeddingOffer.BerthRzdOffer -> product.price
                    },
                ),
            )

            else -> null
        }
    }

    private fun formatPrice(price: Price): String {
        return currencyTool.formatPrice(price, showCurrency = true)
    }

    private fun Traveller.Document.toDocumentInfoText(): Text {
        // A missing expiry date becomes an empty string, so the date slot is always present in the
        // output.
        val date = expiryDate?.let { DateUtils.formatDate(it, "dd.MM.yyyy", null) }.orEmpty()

        // Both series and kind are needed for the full "date, kind title series" form; if either
        // is null, only the date is shown.
        return if (series != null && kind != null) {
            Text.factory.ofString(
                "%s, %s %s",
                Content.factory.ofString(date),
                Content.factory.ofResource(kind.documentTypeTitleRes(), Modifier.FillModifier),
                Content.factory.ofString(series),
            )
        } else {
            Text.factory.ofString("%s", Content.factory.ofString(date))
        }
    }

    private fun RailwayAppliedPlace.toText(): Text {
        return Text.factory.ofString(
            "%s %s, %s",
            Content.factory.ofResource(carType.seatCarriageTitleRes()),
            Content.factory.ofString(serviceClass),
            Content.factory.ofString(carrierName),
        )
    }

    /**
     * Picks the bedding label. No bedding gives unavailable; purchasable with no product gives
     * purchasable; not included, not purchasable and no product gives unavailable; every remaining
     * case (included in tariff, or any product present) gives included. The second-step tariff
     * code resource is passed as the format argument to every variant.
     */
    private fun RailwayAppliedPlace.toBeddingText(
        rzdBeddingProducts: RzdBeddingOffer?,
    ): Text {
        val bedding = tariffBedding
        val resId = when {
            bedding == null -> ResourceIds.BEDDING_UNAVAILABLE
            bedding.canBePurchased && rzdBeddingProducts == null -> ResourceIds.BEDDING_PURCHASABLE
            !bedding.includedInTariff && rzdBeddingProducts == null -> ResourceIds.BEDDING_UNAVAILABLE
            else -> ResourceIds.BEDDING_INCLUDED
        }

        return Text.factory.ofResource(
            resId,
            Content.factory.ofResource(
                railwayResourcesMapper.getTariffCode(
                    step = BookingStep.SECOND_STEP,
                    tariffType = tariffType,
                ),
            ),
        )
    }

    fun toPassengerUi(
        state: Railway,
        step2Ticket: Ticket,
        passengerIndex: PassengerIndex,
        traveller: Traveller,
        brandName: String,
        rzdBeddingInfo: RzdBeddingInfo,
    ): PaymentDetailsRailwayPassengerState {
        // Quote details are keyed by record; the first entry whose passengerType matches the
        // traveller's age type is used, and null leaves discountText empty.
        val quoteDetail = step2Ticket.quoteDetails[state.recordIndex]
            ?.firstOrNull { it.passengerType == traveller.ageType }

        // Any missing level (record, segment or passenger) yields null, which sends the mapping to
        // the else branch of Props below.
        val seat = step2Ticket.railwayAppliedSeats[state.recordIndex]
            ?.seatMap
            ?.get(state.segmentIndex)
            ?.get(passengerIndex)

        val product = rzdBeddingInfo.findProduct(state.segmentIndex, passengerIndex)

        // Seat numbers are only taken from a RailwayAppliedPlace; other seat kinds get an empty
        // map.
        val seats = (seat as? RailwayAppliedPlace)?.seats?.mapValues { seat -> seat.value.seatPlaceTitleRes() }.orEmpty()

        // RailwayAppliedPlacing has no carriage or bedding and is reported as refundable with an
        // unchanged tariff. Its title falls back to NO_TRIP_INFO when it has no tariff type. An
        // unknown or missing seat leaves every text null and both prices as empty strings.
        val props = when (seat) {
            is RailwayAppliedPlace -> Props(
                tariffTitleText = seat.toBeddingText(rzdBeddingProducts = product),
                beddingState = mapSeatStatus(
                    seat = seat,
                    product = product,
                    ticketCurrency = step2Ticket.currencyIsoAlpha3,
                ),
                railwayTicketTitleText = seat.toText(),
                carriageNumber = seat.carNumber,
                isRefundable = seat.isRefundable,
                isTariffChanged = seat.tariffChanged,
                tariffPriceText = formatPrice(seat.quoteDetails.tariffPrice),
                zenvinexTaxesPriceText = formatPrice(seat.quoteDetails.markupPrice),
            )

            is RailwayAppliedPlacing -> Props(
                tariffTitleText = null,
                beddingState = null,
                railwayTicketTitleText = seat.tariffType?.let { Text.factory.ofResource(railwayResourcesMapper.getTariffCode(BookingStep.SECOND_STEP, it)) }
                    ?: Text.factory.ofResource(ResourceIds.NO_TRIP_INFO),
                carriageNumber = null,
                isRefundable = true,
                isTariffChanged = false,
                tariffPriceText = formatPrice(seat.quoteDetails.tariffPrice),
                zenvinexTaxesPriceText = formatPrice(seat.quoteDetails.markupPrice),
            )

            else -> Props(
                tariffTitleText = null,
                beddingState = null,
                railwayTicketTitleText = null,
                carriageNumber = null,
                isRefundable = true,
                isTariffChanged = false,
                tariffPriceText = "",
                zenvinexTaxesPriceText = "",
            )
        }

        // The discount is shown only when its amount is non-zero, and contact info joins the
        // contact person's name and formatted phone with ", ".
        return PaymentDetailsRailwayPassengerState(
            passengerFullName = traveller.getFullName(autoReplace = true),
            documentInfoText = traveller.document.toDocumentInfoText(),
            railwayTicketTitleText = props.railwayTicketTitleText,
            carriageNumber = props.carriageNumber,
            seats = seats,
            isChildWithoutPlace = seat is RailwayAppliedPlacing,
            passengerIndex = passengerIndex,
            adultPassengerIndex = (seat as? RailwayAppliedPlacing)?.adultPassengerIndex,
            tariffTitleText = props.tariffTitleText,
            isTariffChanged = props.isTariffChanged,
            tariffPriceText = props.tariffPriceText,
            zenvinexTaxesPriceText = props.zenvinexTaxesPriceText,
            discountText = quoteDetail?.markup?.discount?.takeIf { it.amount != 0L }?.let { formatPrice(it) }.orEmpty(),
            brandName = brandName,
            contactInfo = listOf(
                traveller.contactInfo.contactPerson.fullName,
                formatted(traveller.contactInfo.phone),
            ).joinToString(", "),
            beddingState = props.beddingState,
            isRefundable = props.isRefundable,
        )
    }

    /**
     * Gathers the fields that differ per seat branch, so the state above is built with a single
     * constructor call.
     */
    private data class Props(
        val beddingState: PaymentDetailsRailwayPassengerState.BeddingState?,
        val tariffTitleText: Text?,
        val railwayTicketTitleText: Text?,
        val tariffPriceText: String,
        val zenvinexTaxesPriceText: String,
        val carriageNumber: String?,
        val isRefundable: Boolean,
        val isTariffChanged: Boolean,
    )
}

/*
 * Maps each distinct ticket response from the booking repository to IssuingOrderData, with its
 * passengers. Missing maps become empty maps and missing optional values become null. The injected
 * quote and railway-seat mappers, plus ItineraryBuilder, produce the per-record quote details,
 * applied seats and initial fare variants.
 */
package booking.issuing

import additionalservices.ui.mapper.RailwaySeatMapper
import app.booking.order.IssuingOrderData
import app.booking.order.IssuingOrderPassenger
import app.booking.order2.RzdSeatsHolder
import app.booking.pricing.QuoteMapper
import app.core.DateUtils
import app.core.isRussianRubles
import app.flight.model.ItineraryBuilder
import app.locale2.Language
import app.traveller.AgeGroup
import booking.BookingState
import app.document.DocumentType
import app.documents.mapping.toDocumentType
import isocodes.CountryCode
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.core.main.model.toPassengerAgeType
import ru.zenvinex.mainflow.data.network.model.getAllPassengers
import value.types.EmailAddress
import value.types.LanguageCode
import value.types.PhoneNumber
import io.reactivex.Observable

class IssuingOrderMapper(
  private val bookingRepo: BookingState,
  private val quoteDetailsMapper: QuoteMapper,
  private val railwayAppliedSeatMapper: RailwaySeatMapper
) {

  private fun toIssuingOrderData(order: BaseTicketResponse): IssuingOrderData {
    val availablePayments = order.availablePayments
    // A null or empty payments list sets justOnePaymentType. For example, zero entries gives true
    // and one entry gives false.
    val noAvailablePayments = availablePayments == null || availablePayments.size < 1

    // searchRequest must be present, or the !! throws. Railway seats are mapped only when the
    // order implements RzdSeatsHolder. Bonus availability needs both rubles and the Russian locale
    // tag. selectedTariffs keeps each record index's initial fare variant from the built
    // itinerary.
    return IssuingOrderData(
      searchRequest = order.searchRequest!!,
      transportStations = order.transportStations ?: emptyMap(),
      transportModes = order.transportModes ?: emptyMap(),
      currencyRate = order.currencyRate,
      currencyCode = order.currencyCode,
      countryCode = order.countryCode?.let { CountryCode(it) },
      languageCode = order.languageCode,
      itineraryData = order,
      isRoundTrip = order.isRoundTrip,
      justOnePaymentType = noAvailablePayments,
      cabinType = order.cabinType,
      token = order.token,
      bookingSegmentList = order.bookingSegmentList,
      railwayAppliedSeats = (order as? RzdSeatsHolder)?.rzdSeats?.let { railwayAppliedSeatMapper.mapAppliedSeats(it) } ?: emptyMap(),
      quoteDetailsByRecord = order.quoteDetailsJsonList?.let { quoteDetailsMapper(it, order.currencyCode) } ?: emptyMap(),
      passengers = order.getAllPassengers().map { toPassengerData(it) },
      isBonusAvailable = order.currencyCode.isRussianRubles() &&
        order.languageCode == Language.RUSSIAN.localeTag,
      isSmartSplitAviaWithRailway = order.isSmartSplitAviaRailway,
      selectedTariffs = with(ItineraryBuilder) { order.create() }.tariffs.entries.associate { (recordIndex, tariff) ->
        recordIndex to tariff.initialFareVariant
      },
      tripMetric = order.tripMetric,
      secondPayment = order.payment?.getSecondPaymentState(),
      firstPayment = order.payment?.getFirstPaymentState(),
      action = order.action.orEmpty()
    )
  }

  private fun toPassengerData(passenger: PassengerResponse): IssuingOrderPassenger {
    // requireNotNull throws if the age type has no AgeGroup mapping.
    val passengerAgeType: AgeGroup = requireNotNull(passenger.ageType.toPassengerAgeType())

    // The document type is wrapped before conversion. Phone, email and birthdate stay null when
    // their source fields are absent.
    return IssuingOrderPassenger(
      ageType = passengerAgeType,
      documentType = passenger.documentType?.let { DocumentType(it) }.toDocumentType(),
      documentNumber = passenger.passportNumber,
      phone = passenger.contacts?.phoneNumber?.let { PhoneNumber(it) },
      email = passenger.contacts?.email?.let { EmailAddress(it) },
      birthdate = passenger.birthday?.let { DateUtils.parseIsoDate(it) },
      firstName = passenger.firstName,
      lastName = passenger.lastName,
      middleName = passenger.middleName
    )
  }

  fun observeIssuingOrders(): Observable<IssuingOrderData> {
    // A null ticket state fails the !!, and map then ends the stream with that error.
    return bookingRepo.getTicketState().distinctUntilChanged()
      .map { toIssuingOrderData(it!!) }
  }
}

/*
 * Turns a booking state received from the network into the domain Booking. The public entry point
 * hands off to the builder, which resolves the status from the DTO's concrete subtype first. It
 * then assembles search parameters and document-input restrictions, and wraps raw strings in code
 * value types. The app configuration affects only whether a passenger document is required, and no
 * state is kept between calls.
 */
package app.booking.itinerary

import app.booking3.BookingConfiguration
import app.traveller.DocumentType
import app.traveller.CyleRixSize
import app.transport.codes.CarrierCode
import booking5.Booking
import booking5.SearchParams
import isocodes.CountryCode
import isocodes.CurrencyCode
import isocodes.LanguageCode
import passenger.documents.validation.Passenger
import ru.zenvinex.booking.data.network.model.BookingCreatedStateJson
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.PaymentCompletedStateJson
import ru.zenvinex.booking.data.network.model.BookingTicketFaultStateJson
import ru.zenvinex.booking.data.network.model.BookingTicketStateJson
import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import ru.zenvinex.booking.data.network.model.IssuingTicketFaultStateJson
import ru.zenvinex.booking.data.network.model.IssuingTicketStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsFaultStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareFaultStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareStateJson
import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import ru.zenvinex.booking.data.network.model.TicketPaymentFaultStateJson
import ru.zenvinex.booking.data.network.model.booking.AcceptableDocumentsJson
import ru.zenvinex.booking.data.network.model.booking.RequirementsJson
import ru.zenvinex.booking.data.network.model.booking.ReservingFieldsJson
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.CabinClass

/**
 * Маппинг стейта заказа, присланного из сети
 */
fun toBookingState(
  json: BookingStateJson,
  appConfig: BookingConfiguration,
): Booking {
  // Throws IllegalStateException when the DTO is one of the in-progress states that
  // toBookingStatus rejects.
  return buildBooking(json, appConfig)
}

/**
 * Required fields are the config flag joined with the server's extra reserving fields. Allowed
 * documents are the server's accepted Russian document types plus the generic passport.
 */
private fun buildRequirements(
  requirements: RequirementsJson,
  acceptableDocuments: AcceptableDocumentsJson?,
  appConfig: BookingConfiguration,
): Booking.BookingDocumentInputRestrictions = Booking.BookingDocumentInputRestrictions(
  requiredParams =
    HashSet<Passenger.RequiredField>().apply {
      // DOCUMENT can also arrive from the server list; because the target is a set, getting it
      // from both sources still leaves a single entry.
      if (appConfig.isPassengerDocumentRequired) add(Passenger.RequiredField.DOCUMENT)
      // Each server field is translated to its passenger counterpart. A null entry makes the when
      // yield null, so ?.let adds nothing for it.
      requirements.additionalReservingFields.forEach { field ->
        when (field) {
          ReservingFieldsJson.BIRTHDAY -> Passenger.RequiredField.BIRTHDAY
          ReservingFieldsJson.MIDDLE_NAME -> Passenger.RequiredField.MIDDLE_NAME
          ReservingFieldsJson.ISSUING_COUNTRY -> Passenger.RequiredField.ISSUING_COUNTRY
          ReservingFieldsJson.DOCUMENT -> Passenger.RequiredField.DOCUMENT
          ReservingFieldsJson.PASSENGERS_CONTACTS -> Passenger.RequiredField.PASSENGER_CONTACT_INFO
          null -> null
        }?.let { add(it) }
      }
    },
  isTelmeroAllowed = requirements.isMileageCardAvailable,
  allowedDocuments = buildSet {
    // When availableDocumentTypes is absent, none of the Russian types are added. For example,
    // ruPassport=true with the other two false gives {PASSPORT_RU_DOMESTIC, PASSPORT}.
    if (acceptableDocuments != null) {
      if (acceptableDocuments.ruPassport) add(DocumentType.PASSPORT_RU_DOMESTIC)
      if (acceptableDocuments.intPassport) add(DocumentType.PASSPORT_RU_INTERNATIONAL)
      if (acceptableDocuments.birthCertificate) add(DocumentType.BIRTH_CERTIFICATE_RU)
    }
    // Added unconditionally, so the allowed set is never empty, even with no acceptable-documents
    // data.
    add(DocumentType.PASSPORT)
  }
)

/**
 * Branches are tested top to bottom and the first match wins. Both TicketBookedStateJson and
 * PaymentCompletedStateJson map to BOOKED. Searching, reserving, booking-ticket and issuing-ticket
 * states call error(), which throws IllegalStateException, so they must be filtered out before a
 * loaded order reaches this mapping.
 */
private fun BookingStateJson.toBookingStatus(): Booking.BookingStatus = when (this) {
  is BookingCreatedStateJson ->
    Booking.BookingStatus.CREATED
  is SearchingFareStateJson ->
    error("Статус ${this::class.java} должен пропускаться при загрузке заказа")
  is SearchingFareFaultStateJson ->
    Booking.BookingStatus.SEARCHING_FARE_FAULT
  is FareFoundStateJson ->
    Booking.BookingStatus.FARE_FOUND
  is ReservingSeatsStateJson ->
    error("Статус ${this::class.java} должен пропускаться при загрузке заказа")
  is ReservingSeatsFaultStateJson ->
    Booking.BookingStatus.RESERVING_SEATS_FAULT
  is SeatsReservedStateJson ->
    Booking.BookingStatus.SEATS_RESERVED
  is BookingTicketStateJson ->
    error("Статус ${this::class.java} должен пропускаться при загрузке заказа")
  is BookingTicketFaultStateJson ->
    Booking.BookingStatus.BOOKING_FAULT
  is TicketBookedStateJson ->
    Booking.BookingStatus.BOOKED
  is PaymentCompletedStateJson ->
    Booking.BookingStatus.BOOKED
  is TicketPaymentFaultStateJson ->
    Booking.BookingStatus.PAYMENT_FAULT
  is IssuingTicketStateJson, is PaymentCompletedStateJson ->
    error("Статус ${this::class.java} должен пропускаться при загрузке заказа")
  is IssuingTicketFaultStateJson ->
    Booking.BookingStatus.ISSUING_FAULT
  is TicketIssuedStateJson ->
    Booking.BookingStatus.ISSUED
}

/**
 * Создание объекта бронирования из json DTO
 */
private fun buildBooking(
  responseJson: BookingStateJson,
  appConfig: BookingConfiguration,
): Booking {
  // The status is resolved before anything else, so an in-progress state fails fast, before any
  // other field is read or wrapped.
  val status = responseJson.toBookingStatus()
  val search = responseJson.search
  // A missing tag or agent becomes an empty string. Alliance carrier codes are collected into a
  // HashSet, so repeated codes collapse into one, and the cabin class is resolved from its letter
  // code.
  return Booking.create(
    bookingToken = BookingToken(responseJson.token),
    bookingStatus = status,
    ancOrderToken = AncOrderToken(responseJson.ancOrderToken),
    searchRequestInfo = SearchParams(
      options = SearchParams.SearchOptions2(
        cabinClass = CabinClass.fromLetterCode(search.options.cabinClass),
        bookingTag = search.options.tag.orEmpty(),
        bookingAgent = search.options.agent.orEmpty(),
      ),
      cyleRixSize = CyleRixSize(search.cyleRixSize.adult, search.cyleRixSize.childrenAges)
    ),
    documentInputRestrictions =
      buildRequirements(
        requirements = responseJson.requirements,
        acceptableDocuments = responseJson.availableDocumentTypes,
        appConfig = appConfig
      ),
    currency = CurrencyCode(responseJson.currency),
    language = LanguageCode(responseJson.lang),
    country = CountryCode(responseJson.country),
    isFirstOrderForAccount = responseJson.firstOrder,
    currencyRateToRUB = responseJson.currencyRate,
    isSpendingBonusAvailable = responseJson.bonusUsageAllowed,
    isEarningBonusAvailable = responseJson.bonusTicketRewardAllowed,
    expirationDate = responseJson.bookingExpiresAt,
    mileageCardAlliance = responseJson.allianceAirlines.mapTo(HashSet()) { CarrierCode(it) },
    platingCarrier = responseJson.platingCarrier,
    orderNumber = responseJson.orderNumber,
  )
}

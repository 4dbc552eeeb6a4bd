/*
 * Validates contact details and passenger documents for a loaded booking, then starts an
 * asynchronous seat reservation. reserve reads the booking, fare state and itinerary, and fails
 * with InternalState if any is absent or the status is wrong. prepareReservation collects every
 * validation error into UserInput. On success the request is subscribed into disposables, other
 * holders are reloaded, and progress is reported only through sendEvent.
 */
package booking.flow

import action.BaseAction
import app.base.BaseScreen
import booking5.Booking
import booking5.RequestType
import app.email.validation.ValidEmailAddress
import app.functional.Either
import functional.down
import functional.flatMap
import functional.mapLeft
import functional.onLeft
import functional.rightOrNull
import functional.up
import app.passenger.Passenger2 as PassengerInput
import insurance.InsuranceProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.itinerary3.Itinerary
import app.itinerary3.TransportMode
import logging.ErrorLogger
import app.messages.MessageSink
import passenger.documents.validation.Passenger
import passenger.documents.validation.TransportType
import payment4.PaymentHandler
import value.types.PhoneNumber
import booking.flow.PhoneNumber as PhoneNumberError
import presentation.BaseController
import app.booking9.CreateBookingRequestData
import app.booking9.CreateBookingUseCase
import ru.TemplateAction
import search.model.BaseSearchModel
import search.model.SearchException
import search.model.SearchException.ErrorType
import app.base2.AbstractSession
import app.ui.state.StatefulController
import app.tracking.AuthProvider
import app.tracking.TrackingSource
import app.traveller.DocumentType
import app.itinerary.validation.findViolatedRule
import app.itinerary.validation.validatePassengers
import java.util.Date
import ru.zenvinex.railway.data.network.model.RailwayPreferredSeatsForRecordJson

class ReservationCoordinator(
  private val reservingSeatsService: CreateBookingUseCase,
  private val bookingRepo: BaseAction,
  private val itineraryRepository: TemplateAction,
  private val aviaFaresRepo: StatefulController, // только для получения кода поиска
  private val contactDetailsRepo: BaseScreen,
  private val paymentRepo: PaymentHandler,
  private val quoteDetailsRepo: BaseController,
  private val insurancesRepo: InsuranceProvider,
  private val vipProductRepo: action2.BaseAction,
  private val passengersGroupRepo: AbstractSession,
  private val bookingEnvironment: TrackingSource,
  private val authInfoProvider: AuthProvider,

  private val logError: ErrorLogger,
  private val sendEvent: MessageSink<BaseSearchModel>
) {
  private val disposables = CompositeDisposable()
  /**
   * Returns Unit on the right as soon as the request is subscribed, not when it completes, so a
   * right value means only that validation passed.
   */
  fun reserve(
    contactEmailAddress: String,
    contactPhoneNumber: String,
    documentsInput: List<PassengerInput>,
    referral: String?,
    rzdSeats: List<RailwayPreferredSeatsForRecordJson>?,
  ): Either<SubmitState, Unit> {
    val booking = bookingRepo.result ?: return SubmitState.InternalState("Букинг не загружен").down()

    // Only FARE_FOUND and SEATS_RESERVED allow reserving, so a booking that already holds seats
    // may be reserved again; any other status ends here.
    if (booking.bookingStatus != Booking.BookingStatus.FARE_FOUND &&
      booking.bookingStatus != Booking.BookingStatus.SEATS_RESERVED
    ) {
      return SubmitState.InternalState("Некорректный статус ${booking.bookingStatus} для резервирования мест").down()
    }

    val fareSearch = aviaFaresRepo.getState() ?: return SubmitState.InternalState("Тарифы не загружены").down()

    val itinerary = itineraryRepository.result ?: return SubmitState.InternalState("Маршрут не загружен").down()

    // The departure date serves both as the date-of-birth bound for passenger validation and as
    // the reference date for findViolatedRule.
    val minimumDateOfBirth = itinerary.departureInfo.date

    val documentInputRestrictions = booking.documentInputRestrictions

    // Any segment that is not a railway one makes the whole trip an air trip
    val transportType =
      if (itinerary.transportTypes.any { it != TransportMode.RZD }) TransportType.AVIA
      else TransportType.RAILWAY

    // Validation failures become UserInput. When transportTypes is empty, any() is false, so the
    // trip counts as RAILWAY.
    return prepareReservation(
      itinerary = itinerary,
      email = contactEmailAddress,
      phone = contactPhoneNumber,
      passengers = documentsInput,
      requiredFields = documentInputRestrictions.requiredParams,
      documentTypes = documentInputRestrictions.allowedDocuments,
      minimumDateOfBirth = minimumDateOfBirth,
      transportType = transportType
    )
      .mapLeft { SubmitState.UserInput(it) }
      .flatMap { correct ->
        val bookingInfo = CreateBookingRequestData(
          passengers = correct.passengers,
          aviaFares = fareSearch,
          contactPhone = correct.phoneNumber,
          contactEmail = correct.emailAddress,
          contactName = referral,
          appInfo = bookingEnvironment.ticketInfo,
          deviceInfo = bookingEnvironment.deviceId,
          sessionInfo = bookingEnvironment.sessionId,
          advertisingInfo = bookingEnvironment.adAttribution,
          authInfo = authInfoProvider.authInfo,
          rzdSeats = rzdSeats
        )
        // The subscription is added to disposables. doOnSubscribe sends started first, and then
        // succeeded or failed follows when execute finishes.
        disposables += reservingSeatsService.execute(bookingInfo)
          .doOnSuccess {
            // Every dependent holder is asked to reload before the succeeded event is sent.
            contactDetailsRepo.start()
            passengersGroupRepo.refresh()
            quoteDetailsRepo.execute()
            insurancesRepo.execute()
            vipProductRepo.run()
            paymentRepo.start()
            bookingRepo.run()
            sendEvent(RequestType.RESERVING_SEATS.succeeded())
          }
          .doOnError {
            // Errors that are not SearchException are wrapped through ErrorType.CustomError with
            // the throwable's message, and the original throwable is still logged.
            val error = (it as? SearchException) ?: ErrorType.CustomError.toError(it.message)
            sendEvent(RequestType.RESERVING_SEATS.failed(error))
            logError.log(it)
          }
          .doOnSubscribe { sendEvent(RequestType.RESERVING_SEATS.started()) }
          .subscribe()
        Unit.up()
      }
  }

  /**
   * Validated output of prepareReservation; phoneNumber holds the number string taken from the
   * parsed PhoneNumber.
   */
  class ReservationContacts(
    val emailAddress: ValidEmailAddress,
    val phoneNumber: String,
    val passengers: List<Passenger>
  )

  /**
   * Runs email, phone and passenger validation independently, so one failure does not hide the
   * others. For example, a bad email plus a bad phone yields an EmailAddress and a
   * PhoneNumberError entry. The group rule is checked only when all three succeed.
   */
  private fun prepareReservation(
    itinerary: Itinerary,
    email: String,
    phone: String,
    passengers: List<PassengerInput>,
    requiredFields: Set<Passenger.RequiredField>,
    documentTypes: Set<DocumentType>,
    minimumDateOfBirth: Date,
    transportType: TransportType
  ): Either<List<Any>, ReservationContacts> {
    /**
     * Untyped list that mixes EmailAddress, PhoneNumberError and whatever validatePassengers
     * reports.
     */
    val errors = mutableListOf<Any>()
    val emailAddress =
      ValidEmailAddress.validate(email, itinerary)
        .onLeft { errors.add(EmailAddress(it)) }
        .rightOrNull()
    val phoneNumber =
      PhoneNumber.parse(phone)
        .onLeft { errors.add(PhoneNumberError(it)) }
        .rightOrNull()
        ?.number

    val validPassenger = validatePassengers(
      documentsInput = passengers,
      lastDepartureDate = minimumDateOfBirth,
      passengerValidationType = transportType,
      requiredFields = requiredFields,
      allowedDocumentTypesForItinerary = documentTypes
    )
      .onLeft { errors.addAll(it) }
      .rightOrNull()

    if (emailAddress != null && phoneNumber != null && validPassenger != null) {
      // A violated group rule returns a single PassengerGroup entry, because the field checks
      // above have already passed.
      val violatedRule = findViolatedRule(validPassenger, minimumDateOfBirth)
      if (violatedRule != null) {
        return listOf(PassengerGroup(violatedRule)).down()
      } else {
        return ReservationContacts(emailAddress, phoneNumber, validPassenger)
          .up()
      }
    }
    /**
     * Reached when any of the three values is null; errors holds whatever their onLeft handlers
     * added.
     */
    return errors.down()
  }
}

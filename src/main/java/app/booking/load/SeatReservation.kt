/*
 * Reserves seats for a booking. It turns a CreateBookingRequestData and the cached booking state
 * into a seat reservation request, sends that request through the booking API, and writes the
 * reserved state back into the cache. doExecute chains the steps in RxJava: buildRequest reads the
 * cache and builds the JSON, the API call runs, socket timeouts become a generic error, and
 * processResponse saves the result and emits its token. BookingCache is read before the call and
 * written after it, so a booking must already be cached when the Single is subscribed. Private
 * top-level helpers map the domain gender and document enums to their JSON counterparts.
 */
package app.booking.load

import booking.state.BookingCache
import app.booking9.CreateBookingRequestData
import app.booking9.CreateBookingUseCase
import search.model.SearchException.ErrorType
import io.reactivex.Single
import java.net.SocketTimeoutException
import passenger.documents.validation.PassengerDocument
import app.core.InputValidator.digitsOnly as clean
import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.ReservingSeats as ReservingSeatsResponse
import ru.zenvinex.booking.data.network.api.ReservingSeatsRequestJson
import ru.zenvinex.booking.data.network.api.RequestCustomerModelJson
import ru.zenvinex.booking.data.network.api.RequestOptionsJson
import ru.zenvinex.booking.data.network.model.contact_details.ContactDetailsJson
import ru.zenvinex.booking.data.network.model.passengers_group.DocumentTypeJson
import ru.zenvinex.booking.data.network.model.passengers_group.TelmeRoJson
import ru.zenvinex.booking.data.network.model.passengers_group.PassengerGenderJson
import app.traveller.AgeGroup
import app.traveller.Birthdate2
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.AgeGroupRanges.toAviaAgeGroup
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.schedulers.Schedulers

/**
 * Implements CreateBookingUseCase on top of the reservation API and keeps the shared BookingCache
 * up to date.
 */
internal class SeatReservation(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache
) : CreateBookingUseCase() {

    /**
     * Building the request is deferred until subscription and runs on the computation scheduler.
     * The response is then moved back to computation before the error hook and the mapping run.
     */
    override fun doExecute(requestData: CreateBookingRequestData) =
        Single.fromCallable { buildRequest(requestData) }
            .subscribeOn(Schedulers.computation())
            .flatMap(apiHolder.api::reserveSeats)
            .observeOn(Schedulers.computation())
            .doOnError(::handleTimeoutError)
            .map { processResponse(it) }

    @Suppress("LongMethod")
    private fun buildRequest(requestData: CreateBookingRequestData) =
        bookingCache.getBooking().let { bookingState ->
            val bookingToken = bookingState.token

            // Only the first itinerary segment is used, so ages are computed at the first
            // departure. An empty itinerary makes first() throw inside the callable, which
            // surfaces as onError.
            val departureDates = bookingState.itinerary.first().departureDate

            val passengers = requestData.passengers.map { passenger ->
                val document = passenger.document
                val tourist = document.travellerInfo

                // Expiration date is sent only for document types that have one
                val expirationDate = document.expirationDate?.let { date ->
                    val expiration = date
                    expiration.date
                    // The date is kept only when the document type is known and its hasExpireDate
                    // is true. For example, a dated document whose type is null or has no expiry
                    // is sent with passportExpdate = null.
                    expiration.takeIf { document.documentType?.hasExpireDate == true }?.date
                }

                ReservingSeatsRequestJson.PassengerJson(
                    gender = tourist.gender.mapGender(),
                    lastName = tourist.lastName.value,
                    firstName = tourist.firstName.value,
                    middleName = tourist.middleName?.value,
                    birthday = tourist.birthdate,
                    country = document.issuingCountry,
                    passportNumber = document.number?.value,
                    documentType = document.documentType?.mapDocumentType(),
                    passportExpdate = expirationDate,
                    contacts = ContactDetailsJson(requestData.contactEmail.value, requestData.contactPhone.clean()),
                    telmeRo = passenger.contactInfo?.let { TelmeRoJson(pan = it.pan, airlineCode = it.airline.airlinePrefix()) },
                )
            }

            // Passengers are grouped by the age group they fall into on the departure date.
            // groupBy keeps the original passenger order inside each group.
            val passengersByAgeGroup = passengers.groupBy { passenger ->
                Birthdate2(passenger.birthday).let { birthdate ->
                    toAviaAgeGroup(birthdate, departureDates)
                }
            }

            // A group with no passengers becomes an empty list rather than null.
            val passengersGroup = ReservingSeatsRequestJson.PassengersGroupJson(
                adults = passengersByAgeGroup[AgeGroup.ADULT].orEmpty(),
                children = passengersByAgeGroup[AgeGroup.CHILD].orEmpty(),
                infants = passengersByAgeGroup[AgeGroup.INFANT].orEmpty()
            )

            ReservingSeatsRequestJson(
                authToken = requestData.authInfo?.authToken?.value,
                passengersGroup = passengersGroup,
                contactDetails = ContactDetailsJson(requestData.contactEmail.value, requestData.contactPhone.clean()),
                token = bookingToken,
                referralCode = requestData.contactName,
                additionalFares = requestData.aviaFares.getSelectedFares().values.toList().map { it.id.value },
                options = RequestOptionsJson(
                    langCode = bookingState.lang,
                   currencyCode = bookingState.currency,
                    appBrand = requestData.appInfo.appBrand.url,
                    countryCode = bookingState.country
                ),
                customer = RequestCustomerModelJson(
                    clientId = requestData.deviceInfo.deviceId.value,
                    visitId = requestData.sessionInfo.sessionId.value,
                    adCampaign = requestData.advertisingInfo.adCampaign,
                    adMediaSource = requestData.advertisingInfo.adMediaSource,
                    adService = requestData.advertisingInfo.adService,
                    clientName = "android",
                    clientVersion = requestData.appInfo.versionName
                ),
                rzdSeats = requestData.rzdSeats
            )
        }

    /**
     * Only a SocketTimeoutException is replaced by a generic error built from its message. Because
     * this runs in doOnError, every other error passes downstream unchanged.
     */
    private fun handleTimeoutError(throwable: Throwable) {
        when (throwable) {
            is SocketTimeoutException ->
                throw ErrorType.GenericError.toError(throwable.message)
        }
    }

    /**
     * On success, the reserved state is saved to the cache before its token is returned. An error
     * response throws its carried error, which map delivers as onError.
     */
    private fun processResponse(response: ReservingSeatsResponse) = when (response) {
        is ReservingSeatsResponse.SeatsReservedState -> {
            bookingCache.saveBooking(response.seatsReservedStateJson)
            BookingToken(response.seatsReservedStateJson.token)
        }
        is ReservingSeatsResponse.ReservingSeatsError -> throw response.error
    }
}

/**
 * The when is exhaustive, so adding a Gender constant will not compile until a branch is added
 * here.
 */
private fun Gender.mapGender(): PassengerGenderJson =
    when (this) {
        Gender.MALE -> PassengerGenderJson.MALE
        Gender.FEMALE -> PassengerGenderJson.FEMALE
    }

/**
 * This when is also exhaustive, so each new DocumentType needs a matching DocumentTypeJson branch
 * here.
 */
private fun DocumentType.mapDocumentType(): DocumentTypeJson =
    when (this) {
        DocumentType.BIRTH_CERTIFICATE_RU -> DocumentTypeJson.BIRTH_CERTIFICATE
        DocumentType.PASSPORT -> DocumentTypeJson.PASSPORT
        DocumentType.PASSPORT_RU_INTERNATIONAL -> DocumentTypeJson.PASSPORT_RU_INTERNATIONAL
        DocumentType.PASSPORT_RU_DOMESTIC -> DocumentTypeJson.PASSPORT_RU_DOMESTIC
    }

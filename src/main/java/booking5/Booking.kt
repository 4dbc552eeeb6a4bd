/*
 * Models a booking aggregate keyed by its token, holding status, search and document restrictions,
 * locale, currency rate, bonus flags and carrier data. The companion factory derives the
 * localization bonus flag from currency and language, and records one domain event matching the
 * initial status. Each BookingStatus maps to exactly one event through toState.
 */
package booking5

import aggregate.AggregateRoot
import aggregate.DomainEvent
import aggregate.ValueObject
import app.traveller.DocumentType
import app.transport.codes.CarrierCode
import isocodes.CountryCode
import isocodes.CurrencyCode
import isocodes.LanguageCode
import passenger.documents.validation.Passenger as Passenger2
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken
import java.util.Date

/**
 * Starts at the initial generation of AggregateRoot; expirationDate is private and shows up only
 * in toString.
 */
class Booking(
    val bookingToken: BookingToken,
    val bookingStatus: BookingStatus,
    val ancOrderToken: AncOrderToken,
    val searchRequestInfo: SearchParams,
    val documentInputRestrictions: BookingDocumentInputRestrictions,
    val currency: CurrencyCode,
    val language: LanguageCode,
    val country: CountryCode,
    val isFirstOrderForAccount: Boolean,
    val currencyRateToRUB: Long,
    val bonusParams: BonusParams,
    private val expirationDate: Date?,
    val mileageCardAlliance: Set<CarrierCode>,
    val platingCarrier: String,
    val orderNumber: String?,
) : AggregateRoot<BookingToken>(bookingToken, AggregateRoot.Generation.initial()) {
    val isFareFound: Boolean
        get() = bookingStatus == BookingStatus.FARE_FOUND

    /**
     * True for CREATED and FARE_FOUND; every fault state and every state from SEATS_RESERVED
     * onward gives false.
     */
    val isSearchAvailable: Boolean
        get() = bookingStatus in listOf(
            BookingStatus.CREATED,
            BookingStatus.FARE_FOUND
        )

    /**
     * Each value needs a branch in toState, because that when is an expression and must cover
     * every constant.
     */
    enum class BookingStatus {
        CREATED,
        SEARCHING_FARE_FAULT,
        FARE_FOUND,
        RESERVING_SEATS_FAULT,
        SEATS_RESERVED,
        BOOKING_FAULT,
        BOOKED,
        PAYMENT_FAULT,
        ISSUING_FAULT,
        ISSUED,
    }

    /**
     * trimMargin drops everything up to each leading bar. searchRequestInfo, mileageCardAlliance,
     * platingCarrier and orderNumber are left out, and the three bonus flags are printed one by
     * one.
     */
    override fun toString(): String = """Booking(
            |bookingToken: $bookingToken, 
            |bookingStatus: $bookingStatus, 
            |ancOrderToken: $ancOrderToken, 
            |documentInputRestrictions: $documentInputRestrictions, 
            |currency: $currency, 
            |language: $language, 
            |country: $country, 
            |isFirstOrderForAccount: $isFirstOrderForAccount, 
            |currencyRateToRUB: $currencyRateToRUB, 
            |isSpendingBonusAvailable: ${bonusParams.isSpendingBonusAvailable}, 
            |isEarningBonusAvailable: ${bonusParams.isEarningBonusAvailable}, 
            |isAvailableBonusesByLocalization: ${bonusParams.isAvailableBonusesByLocalization}, 
            |expirationDate: $expirationDate
            |)""".trimMargin()

    /**
     * Being a data class, two instances with equal fields compare equal.
     */
    data class BookingDocumentInputRestrictions(
        val requiredParams: Set<Passenger2.RequiredField>,
        val isTelmeroAllowed: Boolean,
        val allowedDocuments: Set<DocumentType>
    ) : ValueObject

    /**
     * A plain class, so equality is by reference, unlike the restrictions above.
     */
    class BonusParams(
        val isSpendingBonusAvailable: Boolean,
        val isEarningBonusAvailable: Boolean,
        val isAvailableBonusesByLocalization: Boolean
    )

    companion object BookingFactory {

        /**
         * Takes the two bonus flags separately and builds BonusParams itself, so callers cannot
         * supply the localization flag.
         */
        fun create(
            bookingToken: BookingToken,
            bookingStatus: BookingStatus,
            ancOrderToken: AncOrderToken,
            searchRequestInfo: SearchParams,
            documentInputRestrictions: BookingDocumentInputRestrictions,
            currency: CurrencyCode,
            language: LanguageCode,
            country: CountryCode,
            isFirstOrderForAccount: Boolean,
            currencyRateToRUB: Long,
            isSpendingBonusAvailable: Boolean,
            isEarningBonusAvailable: Boolean,
            expirationDate: Date?,
            mileageCardAlliance: Set<CarrierCode>,
            platingCarrier: String,
            orderNumber: String?,
        ): Booking {
            // Only the event for the given status is recorded, right after construction; a booking
            // created as ISSUED records TicketIssued and nothing for earlier statuses. With
            // currency RUB and language en, the localization flag is false.
            return Booking(
                bookingToken = bookingToken,
                bookingStatus = bookingStatus,
                ancOrderToken = ancOrderToken,
                searchRequestInfo = searchRequestInfo,
                documentInputRestrictions = documentInputRestrictions,
                currency = currency,
                language = language,
                country = country,
                isFirstOrderForAccount = isFirstOrderForAccount,
                currencyRateToRUB = currencyRateToRUB,
                BonusParams(
                    isSpendingBonusAvailable,
                    isEarningBonusAvailable,
                    // bonuses by localization only for rubles and Russian language
                    currency.getCode() == "RUB" && language.code == "ru"
                ),
                expirationDate = expirationDate,
                mileageCardAlliance = mileageCardAlliance,
                platingCarrier = platingCarrier,
                orderNumber = orderNumber,
            ).apply { recordEvent(bookingStatus.toState()) }
        }

        /**
         * Maps each status to one named event, so the same status always yields the same event.
         */
        private fun BookingStatus.toState(): DomainEvent = when (this) {
            BookingStatus.CREATED -> {
                BookingCreated
            }
            BookingStatus.SEARCHING_FARE_FAULT -> {
                FaresSearchFailed
            }
            BookingStatus.FARE_FOUND -> {
                FaresFound
            }
            BookingStatus.RESERVING_SEATS_FAULT -> {
                SeatsReservationFailed
            }
            BookingStatus.SEATS_RESERVED -> {
                SeatsReserved
            }
            BookingStatus.BOOKING_FAULT -> {
                TicketBookingFailed
            }
            BookingStatus.BOOKED -> {
                TicketBooked
            }
            BookingStatus.PAYMENT_FAULT -> {
                TicketPaymentFailed
            }
            BookingStatus.ISSUING_FAULT -> {
                TicketIssuingFailed
            }
            BookingStatus.ISSUED -> {
                TicketIssued
            }
        }
    }
}

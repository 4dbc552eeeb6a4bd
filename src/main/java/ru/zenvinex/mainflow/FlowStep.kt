/*
 * Parcelable sealed description of where the main booking flow starts: either from an existing
 * booking token or from a chosen search variant. Each subtype takes plain strings and numbers in
 * its constructor and builds typed values from them, such as BookingToken, SearchVariantKey,
 * LocalizationOptions and PassengersCount, when it is created. currentStep tells the caller which
 * screen to open first.
 */
package ru.zenvinex.mainflow

import android.os.Parcelable
import booking.search.Subvariant
import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode
import kotlinx.parcelize.Parcelize
import booking.flow2.PassengersCount
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import search.model.LocalizationOptions
import search.SearchVariantKey

@Parcelize
sealed class FlowStep : Parcelable {

    /**
     * TokenStep returns whatever targetScreen it was given, while SearchStep always returns
     * STEP_1.
     */
    abstract val currentStep: Step

    enum class Step {
        STEP_1, STEP_2, ORDER
    }

    /**
     * Starts the flow from a token string; the source, origin and reason strings are kept only as
     * private constructor values.
     */
    class TokenStep(
        private val token: String,
        private val deepLinkSource: String?,
        private val cameFrom: String?,
        private val oblavoReason: String?,
        private val targetScreen: Step
    ) : FlowStep() {

        override val currentStep get() = targetScreen

        val bookingToken = BookingToken(token)

    }

    /**
     * The primary constructor is private, so callers must use the typed secondary constructor
     * below, which flattens its arguments into these primitives.
     */
    class SearchStep private constructor(
        private val variantId: String,
        private val countryCode: String,
        private val languageCode: String,
        private val currencyCode: String,
        private val adults: Int,
        private val children: Int,
        private val infants: Int,
        private val childrenAges: List<Int>,
        val carriagesBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>,
        private val cameFrom: String?
    ) : FlowStep() {

        val searchVariantKey = SearchVariantKey(variantId)

        /**
         * Wraps the three raw codes back into typed values, in the order country, language,
         * currency.
         */
        val localizationOptions = LocalizationOptions(
            CountryCode(countryCode),
            LanguageCode(languageCode),
            CurrencyCode(currencyCode)
        )

        /**
         * Unpacks the key, the three localization codes and the four passenger fields into the
         * private constructor, keeping the same order.
         */
        constructor(
            searchVariantId: SearchVariantKey,
            localizationOptions: LocalizationOptions,
            cameFrom: String?,
            passengersCount: PassengersCount,
            carriagesBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>
        ) : this(
            searchVariantId.value,
            localizationOptions.country.getCode(),
            localizationOptions.language.code,
            localizationOptions.currency.getCode(),
            passengersCount.adults,
            passengersCount.children,
            passengersCount.infants,
            passengersCount.childrenAges,
            carriagesBySegment,
            cameFrom
        )

        /**
         * Rebuilds the counts from the stored fields, so adults 2, children 1, infants 0 and ages
         * [7] come back unchanged.
         */
        val passengersCount = PassengersCount(
            adults = adults,
            children = children,
            infants = infants,
            childrenAges = childrenAges
        )

        override val currentStep get() = Step.STEP_1

    }

}

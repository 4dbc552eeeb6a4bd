/*
 * Moves a search form state kept under flat one-trip preference keys into per-trip keys indexed by
 * trip number. Each private getter reads its old key only when the store contains it; the airports
 * fall back to the form defaults and the outbound date falls back to today. saveSearch writes trip
 * 0, adds trip 1 when a return date is stored, records the trip count and maps every old key to
 * null, all in one combined write.
 */
package app.search2

import app.core.DateUtils
import app.core.PreferenceStore
import app.searchform.SearchFormState
import app.transport.codes.LocationCode
import java.util.Date

class SearchPreferences(
	private val searchFormDefaults: SearchFormState,
	private val preferences: PreferenceStore
) {
	/**
	 * A set of preference keys used for storing a search form state.
	 */
	private val preferenceKeys = setOf(
		PREF_DEPARTURE_AIRPORT_CODE,
		PREF_ARRIVAL_AIRPORT_CODE,
		PREF_DATE_TO,
		PREF_DATE_TO_END,
		PREF_DATE_BACK,
		PREF_DATE_BACK_END,
		PREF_DATE_BACK_COUNT_MIN,
		PREF_DATE_BACK_COUNT_MAX,
	)

	/**
	 * Falls back to the default arrival when the key is absent or its stored string is null.
	 */
	private val arrivalAirport: LocationCode
		get() = (if (preferences.contains(PREF_ARRIVAL_AIRPORT_CODE)) preferences.getString(PREF_ARRIVAL_AIRPORT_CODE, null) else null)
			?.let(LocationCode::parse)
			?: searchFormDefaults.arrival

	private val dateBack: Date?
		get() = (if (preferences.contains(PREF_DATE_BACK)) preferences.getDate(PREF_DATE_BACK) else null)
			?.let(DateUtils::startOfDay)

	private val dateBackEnd: Date?
		get() = (if (preferences.contains(PREF_DATE_BACK_END)) preferences.getDate(PREF_DATE_BACK_END) else null)
			?.let(DateUtils::startOfDay)

	/**
	 * Only the fallback is cut to the start of the current day; a stored date is returned exactly
	 * as read.
	 */
	private val dateTo: Date
		get() = (if (preferences.contains(PREF_DATE_TO)) preferences.getDate(PREF_DATE_TO) else null)
			?: DateUtils.now().let(DateUtils::startOfDay)

	private val dateToEnd: Date?
		get() = (if (preferences.contains(PREF_DATE_TO_END)) preferences.getDate(PREF_DATE_TO_END) else null)
			?.let(DateUtils::startOfDay)

	/**
	 * Null when the key is absent, so an unset count stays null in the trip parameters.
	 */
	private val dateBackCountMin: Int?
		get() = if (preferences.contains(PREF_DATE_BACK_COUNT_MIN)) preferences.getInt(PREF_DATE_BACK_COUNT_MIN, -1) else null

	private val dateBackCountMax: Int?
		get() = if (preferences.contains(PREF_DATE_BACK_COUNT_MAX)) preferences.getInt(PREF_DATE_BACK_COUNT_MAX, -1) else null

	/**
	 * Keys carry the trip index as a suffix, so tripIndex 1 gives "PREF_DEPARTURE_CODE_TRIP_1".
	 * The day counts default to null, which leaves them null for the outbound trip.
	 */
	private fun buildTripParams(
		tripIndex: Int,
		departure: LocationCode,
		arrival: LocationCode,
		dateRangeStart: Date?,
		dateRangeEnd: Date?,
		dateCountMin: Int? = null,
		dateCountMax: Int? = null,
	): List<Pair<String, Any?>> =
		listOf(
			"PREF_DEPARTURE_CODE_TRIP_$tripIndex" to departure.toEncodedString(),
			"PREF_ARRIVAL_CODE_TRIP_$tripIndex" to arrival.toEncodedString(),
			"PREF_DATE_RANGE_START_TRIP_$tripIndex" to dateRangeStart,
			"PREF_DATE_RANGE_END_TRIP_$tripIndex" to dateRangeEnd,
			"PREF_DAYS_COUNT_MIN_TRIP_$tripIndex" to dateCountMin,
			"PREF_DAYS_COUNT_MAX_TRIP_$tripIndex" to dateCountMax,
		)

	private val departureAirport: LocationCode
		get() = (if (preferences.contains(PREF_DEPARTURE_AIRPORT_CODE)) preferences.getString(PREF_DEPARTURE_AIRPORT_CODE, null) else null)
			?.let(LocationCode::parse)
			?: searchFormDefaults.departure

	private fun hasSavedValues(): Boolean =
		preferenceKeys.any(preferences::contains)

	fun saveSearch() {
		// Without any old key there is nothing to migrate, and writing defaults would overwrite
		// values already stored.
		val isAnyChanged = hasSavedValues()

		// No values saved, no need to override them
		if (!isAnyChanged)
			return

		val savedValues = mutableListOf<Pair<String, Any?>>()
		savedValues += buildTripParams(
			0,
			departureAirport,
			arrivalAirport,
			dateTo,
			dateToEnd,
		)
		// The return trip swaps the airports, so it flies from the saved arrival back to the saved
		// departure.
		if (dateBack != null) {
			savedValues += buildTripParams(
				1,
				arrivalAirport,
				departureAirport,
				dateBack,
				dateBackEnd,
				dateBackCountMin,
				dateBackCountMax,
			)
		}
		// Gives 2 with a return date and 1 without.
		savedValues.add(PREFERENCE_TRIPS_COUNT to if (dateBack != null) 2 else 1)
		// The old key names differ from the per-trip names, so toMap keeps both the new values and
		// these nulls.
		savedValues += preferenceKeys.map { it to null }
		preferences += savedValues.toMap()
	}

	private companion object {
		private const val PREF_DEPARTURE_AIRPORT_CODE = "PREF_DEPARTURE_AIRPORT_CODE"
		private const val PREF_ARRIVAL_AIRPORT_CODE = "PREF_ARRIVAL_AIRPORT_CODE"
		private const val PREF_DATE_TO = "PREF_DATE_TO"
		private const val PREF_DATE_TO_END = "PREF_DATE_TO_END"
		private const val PREF_DATE_BACK = "PREF_DATE_BACK"
		private const val PREF_DATE_BACK_END = "PREF_DATE_BACK_END"
		private const val PREF_DATE_BACK_COUNT_MIN = "PREF_DATE_BACK_COUNT_MIN"
		private const val PREF_DATE_BACK_COUNT_MAX = "PREF_DATE_BACK_COUNT_MAX"
		private const val PREFERENCE_TRIPS_COUNT = "PREF_TRIPS_COUNT"
	}
}

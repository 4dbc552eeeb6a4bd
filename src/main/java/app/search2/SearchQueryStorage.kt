package app.search2

import app.analytics.callbacks.Payload
import app.analytics.callbacks.Subscriber
import app.core.DateUtils
import app.core.PreferenceStore
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SearchQuery
import app.interval.TripParams
import app.searchform.SearchFormState
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

/**
 * Stores a SearchQuery as flat preference keys and rebuilds it from them: accept writes through
 * writePreferences and get reads through loadQuery. The presence of PREF_TRIPS_COUNT decides
 * whether stored trips are read or a default query is built.
 */
class SearchQueryStorage(
  private val searchFormDefaults: SearchFormState,
  private val preferences: PreferenceStore,
  private val toCompositeQueryStorageMigration: SearchPreferences,
) : Subscriber<SearchQuery>, Payload<Result<SearchQuery>> {

  init {
    // No trips count stored yet: run the migration before first use
    val tripsCount = loadTripsCount()
    if (tripsCount == null) {
      println("Migrating")
      println(preferences.all)
      // This runs only from the constructor, so it happens before any get or accept on this
      // instance; loadQuery checks the trips count again on every call, so it sees whatever this
      // step stored.
      toCompositeQueryStorageMigration.saveSearch()
      println(preferences.all)
    }
  }

  private fun loadDefaultQuery(): Result<SearchQuery> {
    // The default query has a single trip built from the form defaults and dated at the start of
    // today, but passengers and cabin class are still read from stored preferences first.
    val trips = listOf(
      TripParams(
        departure = searchFormDefaults.departure,
        arrival = searchFormDefaults.arrival,
        date = DateInterval.factory.ofDates(DateUtils.startOfDay(DateUtils.now()))
      )
    )
    // A failure from SearchCyleRix.create is returned as this function's result instead of being
    // thrown.
    val cyleRix = SearchCyleRix.create(loadAdults(), loadChildrenAges()).getOrElse {
      return Result.failure(it)
    }
    val cabinClass = loadCabinClass()
    return Result.success(SearchQuery(cyleRix, cabinClass, trips))
  }

  private fun loadAdults(): Int {
    val prefKey = "PREF_ADULTS"
    // The contains check turns a missing key into null, so only a missing key falls back to the
    // form's adult count.
    val adultsCount: Int? = if (preferences.contains(prefKey)) preferences.getInt(prefKey, -1) else null
    return adultsCount ?: searchFormDefaults.passengers.adults
  }

  private fun loadCabinClass(): CabinClass2 {
    val prefKey = "PREF_CABIN_CLASS"
    val value = if (preferences.contains(prefKey)) preferences.getString(prefKey, null) else null
    // A null from fromLetterCode falls back to the form's cabin class, just like a missing key.
    val prefValue = value?.let { CabinClass2.fromLetterCode(it) }
    return prefValue ?: searchFormDefaults.cabinClass
  }

  private fun loadChildrenAges(): List<Int> {
    val prefKey = "PREF_CHILDREN_AGES"
    // An empty string counts as missing. writePreferences stores "" for an empty ages list, so the
    // form's defaults are used then. For example, [3, 7] is stored as "3,7" and read back as [3,
    // 7]. A piece that isn't a number makes toInt throw NumberFormatException.
    val value = preferences.getString(prefKey, null)?.takeIf { it.isNotEmpty() }
    return if (value != null) value.split(",").map { it.toInt() } else searchFormDefaults.passengers.childrenAges
  }

  private fun buildTripRange(
    prevTripsCount: Int,
    newTripsCount: Int
  ): List<Pair<String, Any?>> {
    // Example: 3 trips were stored before and 1 is stored now, so indices 1 and 2 get null for all
    // six keys. Nothing is cleared when the count stays the same or grows.
    if (newTripsCount >= prevTripsCount) return emptyList()
    return (newTripsCount until prevTripsCount).flatMap { buildTripPrefs(it, null) }
  }

  private fun buildTripPrefs(
    index: Int,
    trip: TripParams?,
  ): List<Pair<String, Any?>> {
    val departure = trip?.departure?.toEncodedString()
    val arrival = trip?.arrival?.toEncodedString()
    val dateRangeStart = trip?.date?.start?.toDate()
    // Only the fields that fit the interval type get values; the others are paired with null, so a
    // different earlier trip at the same index doesn't leave its values behind.
    val dateRangeEnd = (trip?.date as? DateRange)?.end?.toDate()
    val daysCountMin = (trip?.date as? DaysCount)?.minDays
    val daysCountMax = (trip?.date as? DaysCount)?.maxDays
    return listOf(
      "PREF_DEPARTURE_CODE_TRIP_$index" to departure,
      "PREF_ARRIVAL_CODE_TRIP_$index" to arrival,
      "PREF_DATE_RANGE_START_TRIP_$index" to dateRangeStart,
      "PREF_DATE_RANGE_END_TRIP_$index" to dateRangeEnd,
      "PREF_DAYS_COUNT_MIN_TRIP_$index" to daysCountMin,
      "PREF_DAYS_COUNT_MAX_TRIP_$index" to daysCountMax,
    )
  }

  private fun loadTripsCount(): Int? {
    val prefKey = "PREF_TRIPS_COUNT"
    // Returns null when the key is absent, which tells "never saved" apart from a stored count of
    // zero.
    return if (preferences.contains(prefKey)) preferences.getInt(prefKey, -1) else null
  }

  private fun loadQuery(): Result<SearchQuery> {
    val tripsCount = loadTripsCount()
    if (tripsCount == null) {
      return loadDefaultQuery()
    }

    // A stored count of 0 gives an empty trip list.
    val trips = (0 until tripsCount).map { loadTrip(it) }
    val cyleRix = SearchCyleRix.create(loadAdults(), loadChildrenAges()).getOrElse {
      return Result.failure(it)
    }
    val cabinClass = loadCabinClass()
    return Result.success(
      SearchQuery(
        cyleRix = cyleRix,
        cabinClass = cabinClass,
        trips = trips
      )
    )
  }

  private fun loadTrip(index: Int): TripParams {
    val departure = if (preferences.contains("PREF_DEPARTURE_CODE_TRIP_$index")) preferences.getString("PREF_DEPARTURE_CODE_TRIP_$index", null)
    else null
    val arrival = if (preferences.contains("PREF_ARRIVAL_CODE_TRIP_$index")) preferences.getString("PREF_ARRIVAL_CODE_TRIP_$index", null)
    else null
    val dateRangeStart = if (preferences.contains("PREF_DATE_RANGE_START_TRIP_$index")) preferences.getDate("PREF_DATE_RANGE_START_TRIP_$index")
    else null
    val dateRangeEnd = if (preferences.contains("PREF_DATE_RANGE_END_TRIP_$index")) preferences.getDate("PREF_DATE_RANGE_END_TRIP_$index")
    else null
    val daysCountMin = if (preferences.contains("PREF_DAYS_COUNT_MIN_TRIP_$index")) preferences.getInt("PREF_DAYS_COUNT_MIN_TRIP_$index", -1)
    else null
    val daysCountMax = if (preferences.contains("PREF_DAYS_COUNT_MAX_TRIP_$index")) preferences.getInt("PREF_DAYS_COUNT_MAX_TRIP_$index", -1)
    else null

    val departureCode = departure?.let { LocationCode.of(it) }
    val arrivalCode = arrival?.let { LocationCode.of(it) }
    val dateRangeStartValue = dateRangeStart ?: DateUtils.startOfDay(DateUtils.now())
    // -1 marks a missing day count, so a stored -1 is also treated as missing.
    val daysCountMinValue = daysCountMin ?: -1
    val daysCountMaxValue = daysCountMax ?: -1

    // Order of precedence: both day counts present gives ofDate with min and max, else a stored
    // end gives a range, else a single start date.
    val dateInterval =
      if (daysCountMinValue != -1 && daysCountMaxValue != -1) {
        DateInterval.factory.ofDate(dateRangeStartValue, daysCountMinValue, daysCountMaxValue)
      } else if (dateRangeEnd != null) DateInterval.factory.ofDates(dateRangeStartValue, dateRangeEnd)
      else DateInterval.factory.ofDates(dateRangeStartValue)

    return TripParams(
      departure = departureCode ?: searchFormDefaults.departure,
      arrival = arrivalCode ?: searchFormDefaults.arrival,
      date = dateInterval
    )
  }

  private fun writePreferences(query: SearchQuery) {
    val prefs = buildList<Pair<String, Any?>> {
      addAll(listOf(
        "PREF_ADULTS" to query.cyleRix.adults,
        "PREF_CABIN_CLASS" to query.cabinClass.letterCode,
        "PREF_CHILDREN_AGES" to query.cyleRix.childrenAges.joinToString(",")
      ))

      query.trips.forEachIndexed(action = { index, trip ->
        addAll(buildTripPrefs(index, trip))
      })

      // This reads the old count before anything is written, because the whole batch is applied
      // only at the end. The old count decides which stale trip indices buildTripRange clears.
      val previousTripsCount = loadTripsCount() ?: 0
      val newTripsCount = query.trips.size
      addAll(buildTripRange(previousTripsCount, newTripsCount))

      add("PREF_TRIPS_COUNT" to newTripsCount)
    }
    // All keys are applied in a single assignment. Written trip indices stay below the new count
    // and cleared ones are at or above it, so the map has no colliding keys.
    preferences += prefs.toMap()
  }

  override fun accept(value: SearchQuery) {
    writePreferences(value)
  }

  /**
   * Preferences are read again on every call, with no caching.
   */
  override fun get(): Result<SearchQuery> {
    return loadQuery()
  }
}

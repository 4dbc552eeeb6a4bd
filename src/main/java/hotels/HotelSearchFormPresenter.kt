/*
 * Backs the hotel search form by holding the destination city, the check-in and check-out dates
 * and the persons-and-rooms choice as LiveData, and on submit it opens an aggregator link for
 * them. At construction it reads one snapshot of the shared search form store, then layers values
 * saved in preferences over it through restorePreferences and applySearchParams. The city's
 * display name arrives asynchronously: observeCityCodes looks the code up and applyCityCode posts
 * the localized name, and a change of localization repeats that lookup. Changes made through the
 * calendar, persons, suggest and history paths are written back under the PREF_ keys, which
 * restorePreferences reads on the next start.
 */
package hotels

import androidx.lifecycle.MutableLiveData
import app.analytics.events3.HotelSearchEvents
import app.analytics.events3.HotelSubmitParams
import app.core.DateUtils
import app.core.NetworkState
import app.core.PreferenceStore
import app.core.text.Text
import app.hotel.link.LinkFactory
import app.hotel.link.SearchTarget
import app.hotel.link.SearchTargetProvider
import app.hotel.link.classifierOf
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.params.OptionsProvider
import hotelsearch.HotelsSearchOptions
import app.passengers.ui.PersonsAndRoomsInteractor
import app.cydefen.PlaceType
import app.hotel.navigation.NavigationStep
import app.resources.StringResourceIds
import app.route.model.RouteQuery as RouteInfo
import app.search.history2.SearchHistoryRepository
import app.search.suggest.SuggestRepository
import app.search.suggest.SuggestScreenParams
import app.analytics.ScreenName
import app.transport.codes.LocationCode
import app.ui2.BaseViewModel
import app.ui2.DistinctLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem
import search.form.SearchFormStore

/**
 * searchFormStore is a plain constructor parameter rather than a property, so it is only read
 * once, inside init.
 */
class HotelSearchFormPresenter(
    private val hotelsAnalytics: HotelSearchEvents,
    private val hotelAggregatorLinkFactory: LinkFactory,
    private val hotelAggregatorDistinguisher: SearchTargetProvider,
    private val connectivityMonitor: NetworkState,
    private val preferences: PreferenceStore,
    private val personsAndRoomsInteractor: PersonsAndRoomsInteractor,
    private val getLocalizationState: LocalizationFlowProvider,
    private val router: AppRouter,
    searchFormStore: SearchFormStore,
    private val searchHistoryRepo: SearchHistoryRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val geoSuggests: SuggestRepository,
    private val getSearchFormUseCase: OptionsProvider
) : BaseViewModel() {

    /**
     * Set by applyCityCode and cleared by applySearchParams. saveSearchHistory reads it for the
     * city name and falls back to the raw code while it is null.
     */
    private var suggestedPlace: RouteInfo.RouteLeg? = null
    /**
     * Read by validationCallback and search. It has no observer, so a change to it alone does not
     * re-run validation until one of the three observed states posts.
     */
    private var cityCode: LocationCode? = null

    // Search is allowed only when every part of the form is filled in
    private val validationCallback = {
        canSearchState.postValue(dateRangeState.value != null && cityCode != null && placeNameState.value != null && personsAndRoomsState.value != null)
    }

    /**
     * Placeholders until the store snapshot in init replaces them. Check-out starts one day after
     * check-in.
     */
    private var checkInDate = DateUtils.randomUpcomingDate()
    private var checkOutDate = DateUtils.plusDays(checkInDate, 1)

    val dateRangeState = DistinctLiveData<Pair<Date, Date>>()

    /**
     * Records whether getCityTarget returned a PortTarget for the current city. It starts as true
     * and is written in applyCityCode and applySearchParams.
     */
    private var cityCodeRelevant: MutableLiveData<Boolean> = DistinctLiveData<Boolean>(true)

    val placeNameState = DistinctLiveData<String>()

    /**
     * Starts as true and is then recomputed by validationCallback whenever dates, place name or
     * persons change.
     */
    val canSearchState = DistinctLiveData<Boolean>(true)

    val personsAndRoomsState = DistinctLiveData<HotelsSearchOptions>()

    init {
        // firstOrError takes a single state. The first trip gives the check-in date and the city;
        // a second trip's start, when present, gives check-out, otherwise check-out is one day
        // later (trips on the 10th and 14th give 10–14, a single trip on the 10th gives 10–11).
        // The trip's arrival and counts only act as defaults under stored preferences, and the
        // child count is the number of child ages. Each later localization emission repeats the
        // lookup for whatever cityCode holds then, so the place name follows the language.
        add(
            searchFormStore.state
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { state ->
                    val firstTrip = state.trips.first()
                    val secondTrip = state.trips.getOrNull(1)
                    checkInDate = firstTrip.date.start.toDate()
                    checkOutDate = secondTrip?.date?.start?.toDate() ?: DateUtils.plusDays(checkInDate, 1)
                    cityCode = firstTrip.arrival
                    restorePreferences(
                        firstTrip.arrival.code,
                        state.cyleRix.adults,
                        state.cyleRix.childrenAges.size,
                    )

                    getLocalizationState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ -> cityCode?.let { code -> observeCityCodes(code) } }
                        .also { add(it) }
                })
        )

        // Each of these states re-runs validation on every change. observeForever needs no
        // lifecycle owner, so these callbacks fire even while no screen observes.
        dateRangeState.observeForever { validationCallback() }
        placeNameState.observeForever { validationCallback() }
        personsAndRoomsState.observeForever { validationCallback() }

        canSearchState.postValue(true)
    }

    /**
     * Looks up a single code. Errors are swallowed, so a failed lookup leaves placeNameState as it
     * was, and a result that is not a RouteLeg is ignored.
     */
    private fun observeCityCodes(cityCode: LocationCode) {
        add(
            geoSuggests.getLocationMapByCodes(listOf(cityCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onSuccess = { places ->
                    (places[cityCode] as? RouteInfo.RouteLeg)?.let { applyCityCode(it) }
                })
        )
    }

    /**
     * Takes the city from a resolved leg, posts its subtitle in the current language, and falls
     * back to the bare code when no subtitle exists for that language. It then re-applies the
     * current persons options with the new PortTarget flag and posts what the interactor returns.
     */
    private fun applyCityCode(place: RouteInfo.RouteLeg) {
        suggestedPlace = place
        cityCode = place.cityCode
        val placeName = place.subtitle.get(localeCode())
        placeNameState.postValue(placeName ?: place.cityCode.code)
        val isHotel = hotelAggregatorDistinguisher.getCityTarget(place.cityCode) is SearchTarget.PortTarget
        cityCodeRelevant.postValue(isHotel)
        personsAndRoomsInteractor.updateOptions(isHotel, personsAndRoomsState.value!!)
        personsAndRoomsState.postValue(personsAndRoomsInteractor.getSearchOptions())
    }

    /**
     * Language code of the current localization setting, used as the key into a leg's subtitle.
     */
    private fun localeCode() = getLocalizationStateUseCase.invoke().language.code

    /**
     * Shared by restorePreferences and restoreFromHistory. It sets the code right away and starts
     * the name lookup, and the dates go through updateDates.
     */
    private fun applySearchParams(
        cityCode: LocationCode,
        dateCheckInInMillis: Long?,
        dateCheckOutInMillis: Long?,
        adultsCount: Int,
        childrenCount: Int,
        roomsCount: Int
    ) {
        // The place name arrives later through the async lookup. The code, dates and persons are
        // applied right away, so the locale's lookup in init asks for this city too.
        this.cityCode = cityCode
        // Cleared so that a history save made before the lookup returns stores the code, not the
        // previous city's name.
        suggestedPlace = null
        observeCityCodes(cityCode)
        updateDates(dateCheckInInMillis, dateCheckOutInMillis)
        val isHotel = hotelAggregatorDistinguisher.getCityTarget(cityCode) is SearchTarget.PortTarget
        cityCodeRelevant.postValue(isHotel)
        // The posted options are whatever getSearchOptions returns after updateOptions, not the
        // raw counts passed in.
        personsAndRoomsInteractor.updateOptions(isHotel, HotelsSearchOptions(adultsCount, childrenCount, roomsCount))
        personsAndRoomsState.postValue(personsAndRoomsInteractor.getSearchOptions())
    }

    /**
     * Each value takes the first available of the stored preference, then the store's default,
     * then a fixed fallback. For the city that is the stored code, then the trip arrival, then the
     * options placeCode; for adults the stored value, then the store's adults, then 1; for
     * children the stored value, then the number of ages, then 0; for rooms the stored value, then
     * 1. Dates come only from preferences, and a missing date reaches updateDates as null. With no
     * saved preferences, 2 adults and one child age give 2, 1 and 1 room.
     */
    private fun restorePreferences(defaultPlaceCode: String?, defaultAdultsCount: Int?, defaultChildrenCount: Int?) {
        val cityCodeParsed = LocationCode.parse(
            if (preferences.contains("PREF_HOTEL_CITY_CODE")) {
                preferences.getString("PREF_HOTEL_CITY_CODE", null)
            } else {
                null
            } ?: defaultPlaceCode ?: getSearchFormUseCase.invoke().placeCode
        )
        val storedAdultsCount = if (preferences.contains("PREF_HOTEL_ADULTS_COUNT")) {
            // The contains guard makes a missing key yield null so the fallback chain applies. The
            // -1 default is only returned by getInt itself.
            preferences.getInt("PREF_HOTEL_ADULTS_COUNT", -1)
        } else {
            null
        }
        val adultsCount = storedAdultsCount ?: defaultAdultsCount ?: 1
        val storedChildrenCount = if (preferences.contains("PREF_HOTEL_CHILDREN_COUNT")) {
            preferences.getInt("PREF_HOTEL_CHILDREN_COUNT", -1)
        } else {
            null
        }
        val childrenCount = storedChildrenCount ?: defaultChildrenCount ?: 0
        val storedCheckInDate = if (preferences.contains("PREF_DATE_CHECK_IN")) {
            preferences.getLong("PREF_DATE_CHECK_IN", -1L)
        } else {
            null
        }
        val storedCheckOutDate = if (preferences.contains("PREF_DATE_CHECK_OUT")) {
            preferences.getLong("PREF_DATE_CHECK_OUT", -1L)
        } else {
            null
        }
        val storedRoomsCount = if (preferences.contains("PREF_HOTEL_ROOMS_COUNT")) {
            preferences.getInt("PREF_HOTEL_ROOMS_COUNT", -1)
        } else {
            null
        }
        applySearchParams(
            cityCode = cityCodeParsed,
            dateCheckInInMillis = storedCheckInDate,
            dateCheckOutInMillis = storedCheckOutDate,
            adultsCount = adultsCount,
            childrenCount = childrenCount,
            roomsCount = storedRoomsCount ?: 1
        )
        // First launch: persist the initial form values
        if (!preferences.contains("PREF_HOTEL_CITY_CODE")) {
            // Runs after applySearchParams, so the saved dates are the ones updateDates resolved,
            // not the raw inputs.
            preferences += mapOf(
                "PREF_HOTEL_CITY_CODE" to cityCodeParsed.code,
                "PREF_DATE_CHECK_IN" to checkInDate.time,
                "PREF_DATE_CHECK_OUT" to checkOutDate.time,
                "PREF_HOTEL_ADULTS_COUNT" to adultsCount,
                "PREF_HOTEL_CHILDREN_COUNT" to childrenCount,
                "PREF_HOTEL_ROOMS_COUNT" to 1
            )
        }
    }

    /**
     * Hands each current date, its stored millis and a callback that removes the matching date key
     * to DateUtils.resolveDate. When the two dates then match, check-out moves one day later, so
     * 10th–10th becomes 10th–11th.
     */
    private fun updateDates(dateCheckInInMillis: Long?, dateCheckOutInMillis: Long?) {
        checkInDate = with(DateUtils) { checkInDate.resolveDate(dateCheckInInMillis) { preferences.remove("PREF_DATE_CHECK_IN") } }
        checkOutDate = with(DateUtils) { checkOutDate.resolveDate(dateCheckOutInMillis) { preferences.remove("PREF_DATE_CHECK_OUT") } }
        if (checkInDate == checkOutDate) {
            checkOutDate = DateUtils.plusDays(checkOutDate, 1)
        }
        dateRangeState.postValue(Pair(checkInDate, checkOutDate))
    }

    /**
     * Uses the dates and options current at submit time. The save is subscribed with no result or
     * error handling.
     */
    private fun saveSearchHistory(options: HotelsSearchOptions, locationCode: LocationCode) {
        val name = suggestedPlace?.subtitle?.get(localeCode()) ?: locationCode.code
        val item = HotelsSearchHistoryItem(
            cityCode = locationCode,
            cityName = name,
            dateCheckIn = checkInDate,
            dateCheckOut = checkOutDate,
            adultsCount = options.adultsCount,
            childrenCount = options.childrenCount,
            roomsCount = options.roomsCount
        )
        add(
            searchHistoryRepo.saveItem(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    /**
     * Passes the current range to the calendar. The returned pair replaces both dates and is
     * posted and persisted as is, without the equal-date adjustment that updateDates makes.
     */
    fun openCalendar() {
        val options = mapOf(
            "ARG_DATE_CHECK_IN" to checkInDate,
            "ARG_DATE_CHECK_OUT" to checkOutDate
        )
        add(
            router.openAsync<Pair<Date, Date>>("HOTELS_CALENDAR", options)
                .subscribe { result ->
                    checkInDate = result.first
                    checkOutDate = result.second
                    dateRangeState.postValue(Pair(checkInDate, checkOutDate))
                    preferences += mapOf(
                        "PREF_DATE_CHECK_IN" to checkInDate.time,
                        "PREF_DATE_CHECK_OUT" to checkOutDate.time
                    )
                }
        )
    }

    /**
     * Does nothing until persons options have been posted. It persists the interactor's options
     * after applyOptions rather than the raw screen result.
     */
    fun openPersonsAndRooms() {
        val options = personsAndRoomsState.value ?: return
        add(
            router.openAsync<HotelsSearchOptions>("PERSONS_AND_ROOMS", options)
                .subscribe { newOptions ->
                    personsAndRoomsInteractor.applyOptions(newOptions!!)
                    val personsAndRoomsOptions = personsAndRoomsInteractor.getSearchOptions()
                    personsAndRoomsState.postValue(personsAndRoomsOptions)
                    preferences += mapOf(
                        "PREF_HOTEL_ADULTS_COUNT" to personsAndRoomsOptions.adultsCount,
                        "PREF_HOTEL_CHILDREN_COUNT" to personsAndRoomsOptions.childrenCount,
                        "PREF_HOTEL_ROOMS_COUNT" to personsAndRoomsOptions.roomsCount
                    )
                }
        )
    }

    /**
     * Preferences are written after applySearchParams, so the dates saved are the resolved ones
     * while the counts come straight from the history item.
     */
    fun restoreFromHistory(searchHistoryItem: HotelsSearchHistoryItem) {
        applySearchParams(
            cityCode = searchHistoryItem.cityCode,
            dateCheckInInMillis = searchHistoryItem.dateCheckIn.time,
            dateCheckOutInMillis = searchHistoryItem.dateCheckOut.time,
            adultsCount = searchHistoryItem.adultsCount,
            childrenCount = searchHistoryItem.childrenCount,
            roomsCount = searchHistoryItem.roomsCount
        )
        preferences += mapOf(
            "PREF_HOTEL_CITY_CODE" to searchHistoryItem.cityCode.code,
            "PREF_DATE_CHECK_IN" to checkInDate.time,
            "PREF_DATE_CHECK_OUT" to checkOutDate.time,
            "PREF_HOTEL_ADULTS_COUNT" to searchHistoryItem.adultsCount,
            "PREF_HOTEL_CHILDREN_COUNT" to searchHistoryItem.childrenCount,
            "PREF_HOTEL_ROOMS_COUNT" to searchHistoryItem.roomsCount
        )
    }

    /**
     * Only the city code is persisted here. The name is resolved again from the code on the next
     * start.
     */
    fun openSuggestPlace() {
        add(
            router.openForResultAsync<RouteInfo.RouteLeg>("SUGGEST_PLACE_SCREEN", CitiesRequestFactory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyCityCode(it!!)
                    preferences["PREF_HOTEL_CITY_CODE"] = it.cityCode.code
                }
        )
    }

    /**
     * Offline, it shows the dialog only; online with missing options or city, it does nothing.
     * Otherwise it saves history, opens the link, then sends analytics, all with the same dates
     * and counts.
     */
    fun search() {
        if (connectivityMonitor.isConnected) {
            val options = personsAndRoomsState.value
            val code = cityCode
            if (options != null && code != null) {
                saveSearchHistory(options, code)

                val link = hotelAggregatorLinkFactory.getLink(
                    aid = "YOUR_PARTNER_ID",
                    label = NavigationStep.HOTELS,
                    ufi = null,
                    cityCode = code,
                    arrivalTo = checkInDate,
                    departureBack = checkOutDate,
                    adultsCount = options.adultsCount,
                    childrenCount = options.childrenCount,
                    roomsCount = options.roomsCount,
                    isBonusesProgram = false
                )

                router.openLink(link.url)

                hotelsAnalytics.sendHotelsSubmitEvent(
                    HotelSubmitParams(
                        cityCode = code.code,
                        dateCheckIn = checkInDate,
                        dateCheckOut = checkOutDate,
                        adultsCount = options.adultsCount,
                        childrenCount = options.childrenCount,
                        roomsCount = options.roomsCount,
                        provider = hotelAggregatorDistinguisher.getCityTarget(code).classifierOf()
                    )
                )
            }
        } else {
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

    // Builds the city suggest screen arguments for the given request code
    private object CitiesRequestFactory : (Int) -> SuggestScreenParams {
        /**
         * Limits the suggest screen to PlaceType.CITIES and tags it with the HOTELS screen as
         * source, passing the request code through unchanged.
         */
        override fun invoke(requestCode: Int) = SuggestScreenParams(
            requestCode,
            Text.fromResource(StringResourceIds.hotelsSuggestTitle),
            PlaceType.CITIES,
            source = ScreenName.HOTELS
        )
    }
}

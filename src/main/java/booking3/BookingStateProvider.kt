/*
 * Turns the booking repository's ticket-state stream into a stream of optional Step1Ticket values,
 * and keeps a separate loading flag. Each emission that is a PrebookingJsonResponse maps to a
 * present ticket, and any other emission becomes None. The language for the currency check comes
 * from the stored ticket when it has one, otherwise from the current localization setting.
 * setLoading pushes the flag, and loading replays it to subscribers.
 */
package booking3

import booking.BookingState
import bookingapi.Step1TicketRepo
import checkout.summary.Step1Ticket
import isocodes.CurrencyCode
import app.locale.checks.CurrencyLanguageCheck
import app.localization2.LocalizationSettingProvider
import app.transport.codes.LocationCode
import optional.None
import optional.Optional
import optional.optionalOf
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse
import value.types.LanguageCode
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

internal class BookingStateProvider(
    private val bookingRepo: BookingState,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : Step1TicketRepo {

    private val sessionStore = CurrencyLanguageCheck()
    /**
     * Starts at false, so a subscriber to loading gets false at once before any setLoading call,
     * and after that it gets the latest value.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)


    override val state: Observable<Optional<Step1Ticket>> = bookingRepo
        .getTicketState()
        .map {
            when (it) {
                is PrebookingJsonResponse -> {
                    // Read from the repository when each emission is mapped, not from the emitted
                    // response; a null ticket or a null code falls back to the localization
                    // setting.
                    val languageCode = bookingRepo.getTicket()?.languageCode
                    val language = if (languageCode != null) {
                        LanguageCode.validate(languageCode)
                    } else {
                        getLocalizationStateUseCase().current().languageCode()
                    }
                    // One result feeds both the hidden-option flag and the switch-checked flag, so
                    // the two always match.
                    val isSelectedLanguageRussian = sessionStore.isRussianCurrencyAndLanguage(
                        it.currencyCode,
                        language
                    )
                    // Building throws if transportModes or transportStations is null, and inside
                    // map that exception ends the state stream with onError.
                    optionalOf(
                        Step1Ticket(
                            currency = CurrencyCode.requireValid(it.currency),
                            currencyOptionHidden = isSelectedLanguageRussian,
                            currencySwitchChecked = isSelectedLanguageRussian,
                            isBonusTicketRewardAllowed = it.isBonusTicketRewardAllowed,
                            isRoundTrip = it.isRoundTrip,
                            departureCity = it.departureCity,
                            arrivalCity = it.arrivalCity,
                            arrivalCityCode = LocationCode.of(it.arrivalCityCode),
                            tripMap = it.tripMetric,
                            bookingSegmentList = it.bookingSegmentList,
                            transportModes = it.transportModes!!
                                .mapKeys { RecordIndex(it.key) },
                            airlines = it.airlines,
                            transportStations = checkNotNull(it.transportStations) { "transportStations is null" },
                            smartSplitAviaRailway = it.isSmartSplitAviaRailway,
                        )
                    )
                }
                else -> None
            }
        }

    override val loading: Observable<Boolean> = loadingSubject

    override fun setLoading(value: Boolean) {
        loadingSubject.onNext(value)
    }
}

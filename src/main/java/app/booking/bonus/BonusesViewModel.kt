/*
 * Builds the bonuses block's UI state by combining the ticket, the additional-services payment
 * details, an expanded flag and a selected flag into one LiveData value. Whenever any of the four
 * streams emits, the combiner formats the total and promocode prices and maps the order items and
 * bonus summary through the injected mappers. While the summary source has no summary it yields
 * None instead. Repeated identical states are dropped, and results are delivered on the main
 * thread, where None becomes null; toggleExpanded and setSelected drive the two flags.
 */
package app.booking.bonus

import androidx.lifecycle.MutableLiveData
import booking.AdditionalServicesState
import booking.BookingState
import paymentstate.DaySelectionState as BonusesUiState
import app.booking.pricing.BonusPriceMapper
import app.booking.pricing.RailwayOrderItemsMapper
import app.booking.strings.StringRes
import app.core.optional.None
import app.core.optional.OptionalFactory
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import anc.booking.SummarySource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.Price

class BonusesViewModel : BaseViewModel {
    /**
     * Both flags start at false, so combineLatest can emit as soon as the ticket and payment
     * streams have each produced a value.
     */
    private val toggleSubject = BehaviorSubject.createDefault(false)
    private val selectionSubject = BehaviorSubject.createDefault(false)
    /**
     * Holds null until the first non-empty state, and returns to null whenever the summary is
     * missing.
     */
    val uiState = MutableLiveData<BonusesUiState?>(null)

    constructor(
        bookingRepo: BookingState,
        orderPaymentDetailsStore: AdditionalServicesState,
        router: AppRouter,
        currencyTool: PriceFormatter,
        recordsUiMapper: RailwayOrderItemsMapper,
        bonusesUiMapper: BonusPriceMapper,
        ancThanksInteractor: SummarySource,
    ) {
        // Fields are assigned before subscribing because buildPriceItem reads currencyTool, and
        // the combiner may run during subscribe if the sources already hold values.
        this.router = router
        this.currencyTool = currencyTool
        this.recordsUiMapper = recordsUiMapper
        this.bonusesUiMapper = bonusesUiMapper
        this.ancThanksInteractor = ancThanksInteractor
        // No UI state is emitted until the cyrovia are available
        Observables.combineLatest(
            bookingRepo.getTicketState().distinctUntilChanged(),
            orderPaymentDetailsStore.additionalServicesFlow,
            toggleSubject,
            selectionSubject
        ) { tktInfo: BaseTicketResponse, paymentDetails, expanded, isSelected ->
            ancThanksInteractor.summary?.let { ancs ->
                OptionalFactory.of(
                    BonusesUiState(
                        isExpanded = expanded,
                        totalPrice = currencyTool.formatPrice(paymentDetails.totalPrice, forceShowCents = true),
                        isVisible = isSelected,
                        items = recordsUiMapper.buildOrderItems(
                            tktInfo,
                            paymentDetails,
                            ancSummary = ancs),
                        promocode = buildPriceItem(
                            Price(
                                amount = paymentDetails.promocodeAmount,
                                currency = paymentDetails.currency
                            )
                        ),
                        bonuses = bonusesUiMapper.createBonusSummary(tktInfo, paymentDetails)
                    )
                )
            } ?: None
        }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uiState.value = it.toNullable() }
            .let(::add)
    }

    private fun buildPriceItem(price: Price?): Text? {
        if (price == null) return null
        // A zero amount hides the promocode row: amount 0 gives null, while any other amount gives
        // a Text built from the price formatted with cents.
        return price.takeIf { it.amount != 0L }?.let {
            Text.of(
                StringRes,
                Content.ofString(currencyTool.formatPrice(price, forceShowCents = true))
            )
        }
    }

    private val currencyTool: PriceFormatter
    private val recordsUiMapper: RailwayOrderItemsMapper
    private val bonusesUiMapper: BonusPriceMapper
    private val router: AppRouter
    private val ancThanksInteractor: SummarySource
    fun toggleExpanded() {
        // Flips the current flag, treating an absent value as false, so the first call sets
        // expanded to true.
        toggleSubject.onNext(!(toggleSubject.value ?: false))
    }
    fun openWebView() {
        router.navigateTo("WEB_VIEW_ACTIONS", 318)
    }
    fun  setSelected(isSelected: Boolean) = selectionSubject.onNext(isSelected)

}

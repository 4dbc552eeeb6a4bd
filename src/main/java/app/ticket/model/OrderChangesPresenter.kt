/*
 * Drives an order-changes ticket screen through LiveData for loading, the loaded change set, the
 * UI state and a title. mapResponse must run first: it stores the ticket response and the booking
 * token, then loads the changes. onCreate turns the loaded changes into a UI state, and the accept
 * flows acknowledgeChangesClick and onResume call remote use cases with the stored token. Rx
 * disposables from those flows go into subscriptionHolder and are released by clear or retry.
 * Analytics calls are routed through withOrderChanges, so they are skipped while the response or
 * the changes are missing.
 */
package app.ticket.model

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import account.session.AccountView

import app.core.SubscriptionHolder
import app.core.Subscriptions

import app.navigation3.AppRouter

import api.contract.AppConfiguration2

import app.orderchanges.ui.ChangeItem

import featureapi.FeatureApi

import flight.change.ChangeAction
import flight.change.ChangeSet

import component.OrderChangesComponent

import app.ticket.action.TicketActionHandler as OrderChangesAnalytics

import brand.GetBrandUseCase

import io.reactivex.rxkotlin.subscribeBy

import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class OrderChangesPresenter(
    private val account: AccountView,
    private val orderChangesComponent: OrderChangesComponent,
    private val configRepo: AppConfiguration2,
    private val analytics: OrderChangesAnalytics,
    private val router: AppRouter,
    private val getBrandUseCase: GetBrandUseCase,
    private val staticTextsComponent: FeatureApi,
) : TicketViewModel, Subscriptions {

    /**
     * Collects disposables registered through the Disposable.add extension so that clear and retry
     * can release them together.
     */
    private val subscriptionHolder = SubscriptionHolder()

    private val loadingState = MutableLiveData(false)
    private val orderChangesState = MutableLiveData<ChangeSet?>(null)
    private val state = MutableLiveData<TicketState?>(null)
    /**
     * Filled from the static texts storage and used as the text for both onResume result states;
     * it is an empty string until that storage emits.
     */
    private val titleState = MutableLiveData("")

    private var onCloseListener: (() -> Unit)? = null

    private var response: BaseTicketResponse? = null
    private var token: BookingToken? = null

    init {
        // Starts listening for the title as soon as the presenter is built, before any response is
        // mapped.
        observeStaticTexts()
    }

    @SuppressLint("CheckResult")
    private fun observeStaticTexts() {
        staticTextsComponent.navigationApi
            .storage
            .subscribeBy { titleState.postValue(it.description) }
    }

    override fun mapResponse(response: BaseTicketResponse): Completable {
        // Order changes are only loaded when they are enabled in the app config
        if (!configRepo.appConfig.isNewOrderChangesEnabled()) {
            return Completable.complete()
        }

        this.response = response
        // Throws if the response has no token. The token must be set here before
        // acknowledgeChangesClick runs, since it calls requireNotNull on it; onResume does
        // nothing without it.
        this.token = BookingToken(response.token!!)

        // The account token falls back to an empty string when it is null, and the booking token
        // was just set, so requireNotNull does not throw here.
        return orderChangesComponent
            .safeUseCase
            .invoke(account.getToken().orEmpty(), requireNotNull(token))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                getEvents().value = it
                // Loading becomes true exactly when the set has changes, so a change set without
                // changes sets it to false.
                getLoading().value = it.hasChanges()
            }
            .doOnError { it.printStackTrace() }
            .ignoreElement()
    }

    override fun onCreate() {
        withOrderChanges { (response, event) ->
            val changesList = ChangeItem.createItems(event)
            val brandTitle = getBrand().getTitle(AppBrand.Case.GENITIVE)

            // Example: a CONFIRM operation gives BrandChangesState with the built items and the
            // genitive brand title, while EMPTY writes null and clears any earlier state.
            val state: TicketState? = when (event.operation) {
                ChangeAction.ACKNOWLEDGE -> ChangesBrandState(changesList, brandTitle)
                ChangeAction.CONFIRM -> BrandChangesState(changesList, brandTitle)
                ChangeAction.CONTACT_SUPPORT -> TicketChangesBrand(changesList, brandTitle)
                ChangeAction.EMPTY -> null
            }
            getUiState().value = state
            analytics.onActionResult(response, account.getUserId(), event)
        }
    }

    override fun clear() = disposeAll()

    fun disposeAll() {
        subscriptionHolder.clear()
    }

    // Runs the action only when both the ticket response and the loaded changes are present
    private fun withOrderChanges(action: (Pair<BaseTicketResponse, ChangeSet>) -> Unit) {
        // Both values are copied into local vals so the null checks below can smart-cast them.
        val response = response
        val event = getEvents().value

        if (response != null && event != null) {
            action(response to event)
        }
    }

    override fun getUiState(): MutableLiveData<TicketState?> = state

    override fun onFilterSelected(action: OrderChangesAnalytics.RequestAction) {
        withOrderChanges { (response, event) ->
            analytics.onActionRequestWithParams(action, response, account.getUserId(), event)
        }
    }

    override fun retry() {
        // Only the tracked subscriptions are disposed here, and nothing is loaded again.
        disposeAll()
    }

    override fun Disposable.add() {
        subscriptionHolder.add(this)
    }

    override fun acknowledgeChangesClick() {
        val clearDisposable = orderChangesComponent.fetchUseCase
            .invoke(
                account.getToken().orEmpty(),
                requireNotNull(token)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onCloseListener?.invoke()
                },
                {
                    // The error state retries by calling this method again and reports retry
                    // analytics through sendOrderChangesSelectEvent.
                    getUiState().value = ErrorState(
                        router,
                        ::sendOrderChangesSelectEvent,
                        ::acknowledgeChangesClick
                    )
                    // The close callback runs on both success and failure, so the screen closes
                    // even after the error state is set.
                    onCloseListener?.invoke()
                }
            )
        clearDisposable.add()
        // The ACCEPT analytics request is sent right away, before the use case finishes.
        onFilterSelected(OrderChangesAnalytics.RequestAction.ACCEPT)
    }

    private fun sendOrderChangesSelectEvent(action: OrderChangesAnalytics.RetryAction) {
        withOrderChanges { (response, event) ->
            analytics.onRetryAction(action, response, account.getUserId(), event)
        }
    }

    override fun onResume() {
        // Nothing happens until mapResponse has stored a token.
        if (token == null) return
        orderChangesComponent.subscribeUseCase
            .invoke(
                account.getToken().orEmpty(),
                requireNotNull(token)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    getUiState().value = EmailTimeDescriptionState(
                        account.currency,
                        titleState.value ?: ""
                    )
                    response?.let {
                        analytics.onAcceptAction(
                            OrderChangesAnalytics.AcceptAction.ACCEPT,
                            it,
                            account.getUserId()
                        )
                    }
                    onCloseListener?.invoke()
                },
                {
                    response?.let {
                        analytics.onActionRequest(OrderChangesAnalytics.RequestAction.ACCEPT, it, account.getUserId())
                    }
                    getUiState().value = TimeDescriptionState(titleState.value ?: "")
                    onCloseListener?.invoke()
                }
            )
            .add()
        // Runs at once on every onResume that has a token, whatever the later outcome.
        onFilterSelected(OrderChangesAnalytics.RequestAction.ACCEPT)
    }

    override fun getEvents(): MutableLiveData<ChangeSet?> = orderChangesState

    override fun getLoading(): MutableLiveData<Boolean> = loadingState

    private fun getBrand(): AppBrand = getBrandUseCase.invoke()

    override fun setCallback(callback: (() -> Unit)?) {
        // Passing null removes the listener, and the later invoke calls then do nothing.
        onCloseListener = callback
    }

    fun getOnCloseListener(): (() -> Unit)? = onCloseListener
}

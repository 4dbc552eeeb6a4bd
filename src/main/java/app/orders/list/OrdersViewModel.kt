/*
 * Backs the order list screen with two categories, actual and archived, each a paged stream from
 * the pager turned into adapter items and exposed as LiveData. Loading flags are LiveData, while
 * "enabled" BehaviorSubjects gate paging and feed into each list stream. The pager's refresh and
 * end-of-list events clear the flags, and an end-of-list event also stops paging. loadCategory
 * sets them again before asking for a refresh. Connectivity changes reload both categories, and a
 * push-permission dialog round trip drives the subscribe switch.
 */
package app.orders.list

import account.session.AccountView
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration
import app.core.DelegateItem
import app.core.NetworkState
import app.ext2.toLiveData
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import booking.status.BookingStatusFormatter
import brand.GetBrandUseCase
import changes.ChangesInfoCardItem
import changes.OrderSummary
import changes.SwitchItem
import orders.OrderAdapterItem
import orders.OrderDirectionItem as OrderDetailsItem
import orders.OrderItem as WebOrderItem
import orders.OrdersAnalyticsActions as OrdersAnalytics
import orders.api.Pager as OrdersInteractor
import ru.zenvinex.core.main.model.OrderCategory
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class OrdersViewModel(
    private val account: AccountView,
    private val interactor: OrdersInteractor,
    private val analytics: OrdersAnalytics,
    private val router: AppRouter,
    private val connectivityMonitor: NetworkState,
    private val notificationInteractor: NotificationSettingsRepository,
    private val pushNotificationInteractor: NotificationPermissionStore,
    private val configRepo: AppConfiguration,
    private val getBrandUseCase: GetBrandUseCase,
) : BaseViewModel() {

    val actualLoading = MutableLiveData(true)
    val archivedLoading = MutableLiveData(true)
    /**
     * These subjects must be declared above actualOrders and archivedOrders, because initializers
     * run top to bottom and observeOrders reads them while those properties are built; placed
     * lower they would still be null.
     */
    private val actualOrdersEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    private val archivedOrdersEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    init {
        observeNotificationPermission()
    }

    val actualOrdersEnabledLive: LiveData<Boolean> = actualOrdersEnabled.toLiveData()
    val archivedOrdersEnabledLive: LiveData<Boolean> = archivedOrdersEnabled.toLiveData()

    /**
     * firstElement makes this a Maybe that completes after the first error, so later pager errors
     * never reach it.
     */
    val errors: Maybe<Throwable> = interactor.errors.firstElement()

    init {
        // A refresh event clears that category's spinner. An end-of-list event below also turns
        // paging off until loadCategory turns it on again.
        interactor.refreshRequests.doOnNext { category ->
            when (category) {
                OrderCategory.ACTUAL -> actualLoading.postValue(false)
                OrderCategory.ARCHIVED -> archivedLoading.postValue(false)
                else -> {}
            }
        }.subscribe()
        interactor.endReached.doOnNext { category ->
            when (category) {
                OrderCategory.ACTUAL -> {
                    actualLoading.postValue(false)
                    actualOrdersEnabled.onNext(false)
                }

                OrderCategory.ARCHIVED -> {
                    archivedLoading.postValue(false)
                    archivedOrdersEnabled.onNext(false)
                }

                else -> {}
            }
        }.subscribe()
    }

    val actualOrders = observeOrders(OrderCategory.ACTUAL).trackBookedOrders().toLiveData()
    val archivedOrders = observeOrders(OrderCategory.ARCHIVED).toLiveData()

    init {
        // startWith pushes the current connection state first, so a screen opened while online
        // reloads both categories at once, not only on the next change.
        add(connectivityMonitor.observeSsid()
                .startWith(connectivityMonitor.isConnected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isConnected ->
                    if (isConnected) {
                        reloadAllCategories()
                    }
                },
        )
        observeAccount()
    }

    private fun OrderAdapterItem.isBooked() = status == "booked"

    /**
     * Example: an order with one train direction while isRzdEnabled is false becomes a
     * WebOrderItem; the same order with the flag true becomes an OrderDetailsItem. isShowChanges
     * is false for any order while the new-changes config flag is off.
     */
    private fun createOrderItem(
        order: OrderSummary,
        isNewOrderChangesEnable: Boolean,
    ): DelegateItem<String> {
        // Orders with a train segment use the web item unless railway booking is on in the app.
        // Every other order uses the details item.
        return if (
            order.getDirections().any { it.hasTrain() } &&
            !configRepo.appConfig.isRzdEnabled
        ) WebOrderItem(
            id = order.getId(),
            category = order.getCategory(),
            status = order.getStatus(),
            bookedUntil = order.getBookedUntil(),
            isNoReserving = order.isNoReserving(),
            isShowChanges = isNewOrderChangesEnable && order.hasScheduleChanges(),
            directions = order.getDirections(),
            orderNumber = order.getOrderNumber(),
        ) else OrderDetailsItem(
            id = order.getId(),
            category = order.getCategory(),
            status = order.getStatus(),
            bookedUntil = order.getBookedUntil(),
            isNoReserving = order.isNoReserving(),
            isShowChanges = isNewOrderChangesEnable && order.hasScheduleChanges(),
            directions = order.getDirections(),
            departureCityName = order.getDepartureCityName(),
            arrivalCityName = order.getArrivalCityName(),
        )
    }

    private fun openOrderDetails(item: OrderAdapterItem) {
        // A "booked" order with no expired segment opens at "SECOND_STEP"; a booked order with an
        // expired segment, or any other status, opens at "ORDER".
        val entryPoint = if (item.isBooked() && !with(BookingStatusFormatter) { item.hasExpiredSegment() }) {
            "SECOND_STEP"
        } else {
            "ORDER"
        }
        router.updateArguments(
            mapOf(
                "PARAM_ORDER_TOKEN" to item.id,
                "PARAM_CAME_FROM" to "ORDER_LIST",
                "PARAM_DEFAULT_HEAD_TO" to entryPoint,
            ),
        )
        analytics.onOrdersClicked("order")
    }

    private fun openWebOrder(orderId: String) {
        val uri = Uri.Builder()
                .scheme("https")
                .authority(getBrandUseCase.invoke().url)
                .path("user/orders")
                .appendPath(orderId)
        router.openTab(uri.toString())
    }

    private fun Observable<List<DelegateItem<*>>>.trackBookedOrders():
            Observable<List<DelegateItem<*>>> {
        // Only the first emitted list is inspected, and it reports whether any item in it is
        // cancellable.
        add(firstElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { orders ->
            analytics.onOrdersPageLoaded(orders.any { (it as? OrderAdapterItem)?.isCancellable() == true })
        })
        return this
    }

    private fun observeAccount() {
        add(account.subscribe(
            onLogoutFinished = interactor::close,
        ))
    }

    private fun observeNotificationPermission() {
        // onSubscribeToNotifications sets the state subject to true before opening the dialog.
        // Whatever the result, it is reset to false here, which ends the in-progress state on the
        // switch item.
        router.observeResult(REQ_PUSH) { isGranted ->
            if (isGranted == true) {
                pushNotificationInteractor.setLastRequestId(account.getToken())
            }
            pushNotificationInteractor.getStateSubject().onNext(false)
        }
    }

    /**
     * Used when offline: after the delay, 700 ms by default, both spinners are cleared whichever
     * category was asked for, so reloadAllCategories starts one timer per category.
     */
    private fun setLoadingDelayed(delay: Long = 700) {
        Single.just(false)
                .delay(delay, TimeUnit.MILLISECONDS)
                .doOnSuccess { loading ->
                    actualLoading.postValue(loading)
                    archivedLoading.postValue(loading)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun observeOrders(category: OrderCategory): Observable<List<DelegateItem<*>>> {
        val categoryLoading = when (category) {
            OrderCategory.ACTUAL -> actualOrdersEnabled
            OrderCategory.ARCHIVED -> archivedOrdersEnabled
        }

        // combineLatest re-emits when the order list, the category's enabled flag or the push
        // state changes, and distinctUntilChanged drops emissions whose triple equals the previous
        // one.
        return Observable.combineLatest(
            interactor.observeOrders(category),
            categoryLoading,
            pushNotificationInteractor.getStateSubject(),
            ::Triple,
        ).distinctUntilChanged().map { (orders, isCategoryLoading, isPushSubscriptionLoading) ->
            if (orders.isEmpty()) return@map emptyList()
            when (category) {
                OrderCategory.ACTUAL -> actualLoading.postValue(false)
                OrderCategory.ARCHIVED -> archivedLoading.postValue(false)
                else -> {}
            }

            // Item order: the notification switch, then the changes card, then the orders. For
            // example, three actual orders with one schedule change, the flag on and the card
            // shown give five items.
            buildList {
                // Show notifications card at the top of actual orders
                if (notificationInteractor.isDismissed() &&
                    !pushNotificationInteractor.isEnabled() &&
                    category == OrderCategory.ACTUAL
                ) {
                    add(
                        SwitchItem(
                            isSubscribeInProgress = isPushSubscriptionLoading,
                        ),
                    )
                }
                val isNewOrderChangesEnable = configRepo.appConfig.isNewOrderChangesEnabled()
                val hasChanges = isNewOrderChangesEnable && orders
                        .any { it.hasScheduleChanges() }
                if (category == OrderCategory.ACTUAL && hasChanges) {
                    add(ChangesInfoCardItem())
                }
                orders
                    .map { createOrderItem(it, isNewOrderChangesEnable) }
                    .let(::addAll)
            }
        }
    }

    /**
     * Web items open in a browser tab by id, and details items open the in-app order flow.
     */
    fun onOrderClick(order: OrderAdapterItem) {
        when (order) {
            is WebOrderItem -> openWebOrder(order.id)
            is OrderDetailsItem -> openOrderDetails(order)
        }
    }

    fun trackCategoryOpen(category: OrderCategory) {
        analytics.onOrdersClicked(
            when (category) {
                OrderCategory.ACTUAL -> "actual_orders"
                OrderCategory.ARCHIVED -> "archive_orders"
            },
        )
    }

    /**
     * Each category is loaded on its own, so one offline call leads to two delayed spinner resets.
     */
    fun reloadAllCategories() {
        OrderCategory.values().forEach { category ->
            loadCategory(category)
        }
    }

    /**
     * Offline, no refresh is sent and only the delayed spinner reset happens. Online, the spinner
     * and paging flag are turned on before the refresh so the list can page again after an
     * end-of-list. Assigning value uses setValue, which LiveData requires on the main thread.
     */
    fun loadCategory(category: OrderCategory) {
        if (!connectivityMonitor.isConnected) {
            setLoadingDelayed()
            return
        }
        when (category) {
            OrderCategory.ACTUAL -> {
                actualLoading.value = true
                actualOrdersEnabled.onNext(true)
            }

            OrderCategory.ARCHIVED -> {
                archivedLoading.value = true
                archivedOrdersEnabled.onNext(true)
            }

            else -> {}
        }
        interactor.refresh(category)
    }

    fun loadOrdersPage(page: Int, category: OrderCategory) {
        when (category) {
            // Any value other than true, null included, blocks the request. This means no further
            // pages are asked for after an end-of-list until the category is reloaded.
            OrderCategory.ACTUAL -> if (actualOrdersEnabledLive.value != true) return
            OrderCategory.ARCHIVED -> if (archivedOrdersEnabledLive.value != true) return
            else -> {}
        }
        interactor.requestNextPage(page, category)
    }

    /**
     * Clears the session and returns to the root before sending the error dialog action with the
     * throwable.
     */
    fun onError(error: Throwable) {
        account.clearSession()
        router.resetToRoot()
        router.action(ACTION_ERROR, error)
    }

    fun onSubscribeToNotifications() {
        pushNotificationInteractor.getStateSubject().onNext(true)
        router.action(
            key = "DIALOG_SUBSCRIBE_TO_NOTIFICATIONS",
            payload = AppRouter.ActionRequest(REQ_PUSH),
        )
    }

    /**
     * The "search" event is sent only when leaving actual orders, but the flow finishes in every
     * case.
     */
    fun onCategoryExit(fromCategory: OrderCategory) {
        if (fromCategory == OrderCategory.ACTUAL) {
            analytics.onOrdersClicked("search")
        }
        router.finishFlow()
    }

    override fun onCleared() {
        // The pager is closed here and also when logout finishes, through observeAccount.
        super.onCleared()
        interactor.close()
    }

    companion object {
        const val ACTION_ERROR = "DIALOG_ERROR"
        const val REQ_PUSH = 883794
    }
}

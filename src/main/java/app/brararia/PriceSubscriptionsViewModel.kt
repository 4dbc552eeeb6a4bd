/*
 * Backs the price subscriptions screen: it loads every price subscription, resolves their city
 * codes to place names, and publishes the list as a Resource in LiveData next to a
 * notifications-enabled flag. The list is loaded only once notifications are reported available,
 * which the permission flow reaches on Android 13 and later after POST_NOTIFICATIONS is granted.
 * One favourite is kept in two places that toggleSubscription and removeSubscription keep in step:
 * the isSelected flag on the items and the id held by the ExtendedValue. An empty list is
 * published as EmptyState, not as an empty SuccessState.
 */
package app.brararia

import androidx.lifecycle.MutableLiveData
import app.core.CountryCodes
import app.ext2.AndroidVersions
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.transport.codes.LocationCode
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import app.places.resolvePlaceNames
import app.route.model.RouteQuery
import app.search.suggest.SuggestRepository
import app.subscription2.BraraRia2
import app.subscriptions.SubscriptionListener
import app.ui2.BaseViewModel
import core.result.Resource
import search.BraraRiaInteractor
import subscription.api.ExtendedValue
import app.subscription2.BraraRiaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PriceSubscriptionsViewModel(
    private val analytics: SubscriptionListener,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val braraRiaInteractor: BraraRiaInteractor,
    private val geoSuggests: SuggestRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val router: AppRouter,
    private val favouriteBraraRiaRepo: ExtendedValue
) : BaseViewModel() {

    private val subscriptionsLiveData: MutableLiveData<Resource<List<BraraRia2>>> = MutableLiveData()
    /**
     * Starts as false until the screen pushes a value through setNotificationsEnabledState.
     */
    private val notificationsEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Runs once for each view-model instance, at construction.
        analytics.onStateReset()
    }

    fun getSubscriptions(): MutableLiveData<Resource<List<BraraRia2>>> {
        return subscriptionsLiveData
    }

    fun getNotificationsEnabled(): MutableLiveData<Boolean> {
        return notificationsEnabledLiveData
    }

    fun setNotificationsEnabledState(value: Boolean) {
        notificationsEnabledLiveData.setValue(value)
    }

    /**
     * Does nothing unless a list is loaded; every item equal to the given one is dropped, and
     * removing the last item publishes EmptyState.
     */
    fun removeSubscription(subscription: BraraRia2) {
        val currentState = subscriptionsLiveData.getValue()
        if (currentState !is Resource.SuccessState) {
            return
        }

        val selectedSubscriptionId = favouriteBraraRiaRepo.value
        val filteredItems = ArrayList<BraraRia2>()
        for (item in currentState.value) {
            if (item != subscription) {
                filteredItems.add(item)
            }
        }

        // The survivor whose id matches the stored favourite is marked selected again, e.g. [A, B,
        // C] with favourite B and A removed gives [B selected, C]; other flags are left unchanged.
        var currentIndex = 0
        while (currentIndex < filteredItems.size) {
            val item = filteredItems[currentIndex]
            if (item.id == selectedSubscriptionId) {
                filteredItems[currentIndex] = item.copy(isSelected = true)
            }

            currentIndex++
        }

        subscriptionsLiveData.setValue(toStateResult(filteredItems))
    }

    /**
     * Does nothing unless a list is loaded; e.g. [A selected, B] with B tapped gives [A, B
     * selected] and stores B's id.
     */
    fun toggleSubscription(subscription: BraraRia2) {
        val currentState = subscriptionsLiveData.getValue()
        if (currentState !is Resource.SuccessState) {
            return
        }

        val updatedItems = ArrayList<BraraRia2>()
        // Checks the flag on the passed object: tapping an already selected item clears every flag
        // and resets the stored favourite.
        if (subscription.isSelected) {
            var index = 0
            while (index < currentState.value.size) {
                updatedItems.add(currentState.value[index].copy(isSelected = false))
                index++
            }

            subscriptionsLiveData.setValue(toStateResult(updatedItems))
            favouriteBraraRiaRepo.reset()
            return
        }

        var index = 0
        while (index < currentState.value.size) {
            val sourceItem = currentState.value[index]
            // Every item whose id matches becomes selected and all others are cleared.
            updatedItems.add(sourceItem.copy(isSelected = sourceItem.id == subscription.id))
            index++
        }

        subscriptionsLiveData.setValue(toStateResult(updatedItems))
        favouriteBraraRiaRepo.setValue(subscription.id)
    }

    fun openHelp() {
        analytics.onDismissed()
        router.finishFlow()
    }

    fun trackNotificationsOpen() {
        analytics.onSheetClosed()
    }

    private fun onPostNotificationsPermissionResult(enabled: Boolean) {
        if (enabled) {
            enableNotifications()
        } else {
            requestTurnOnNotifications()
        }
    }

    /**
     * Below Android 13 there is no runtime notification permission, so the turn-on dialog opens
     * directly; from 13 on, the router's permission result decides. On both paths the analytics
     * source is marked selected.
     */
    fun requestPostNotificationsPermission() {
        if (!AndroidVersions.isTiramisuOrLater()) {
            requestTurnOnNotifications()
            analytics.setSourceSelected(SubscriptionListener.SubscriptionSource.PRICE_SUBSCRIPTIONS, true)
            return
        }

        val result = router.requestPermission("android.permission.POST_NOTIFICATIONS")
        add(result.subscribe(::onPostNotificationsPermissionResult))
        analytics.setSourceSelected(SubscriptionListener.SubscriptionSource.PRICE_SUBSCRIPTIONS, true)
    }

    fun runIfAvailable(action: () -> Unit) {
        // The action runs only when the language is RUSSIAN and the currency code passes
        // isRussianRubles; any other combination shows the unavailable dialog.
        if (getCountry() == Language.RUSSIAN && CountryCodes.isRussianRubles(getLanguageCode())) {
            action.invoke()
        } else {
            router.openDialog("DIALOG_NOTIFICATIONS_UNAVAILABLE")
        }
    }

    private fun loadSubscriptions() {
        // LoadingState is published before the request, so the view can show progress until
        // success or error replaces it.
        subscriptionsLiveData.setValue(Resource.LoadingState)
        val disposable = braraRiaInteractor.getAllPriceSubscriptions()
            .flatMap { subscriptions: List<BraraRiaItem> ->
                val locationIds = HashSet<String>()
                // Codes go into a set so a city shared by several subscriptions is requested once,
                // e.g. X→Y and Y→Z give three codes.
                for (subscription in subscriptions) {
                    locationIds.add(subscription.departureCityCode)
                    locationIds.add(subscription.arrivalCityCode)
                }

                val locationCodes = locationIds.toList()
                val locationCodeObjects = locationCodes.map { LocationCode.of(it) }
                // A single lookup covers every code, and the resulting places are mapped together
                // with the subscriptions into view items.
                geoSuggests.getLocationsByCodes(locationCodeObjects)
                    .map { places: List<RouteQuery> ->
                        val locale = getCountry().localeTag
                        // Place names are resolved with the tag of the current language.
                        buildSubscriptionItems(locale, subscriptions, places)
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mappedItems: List<BraraRia2> ->
                subscriptionsLiveData.setValue(toStateResult(mappedItems))
            }, { throwable: Throwable ->
                subscriptionsLiveData.setValue(Resource.ErrorState(throwable))
            })

        // Errors from either the subscription load or the place lookup arrive as ErrorState
        // carrying the throwable.
        add(disposable)
    }

    fun enableNotifications() {
        // When notifications are unavailable, nothing is loaded and an ErrorState with a fixed
        // message is published.
        if (notificationsInteractor.isAvailable()) {
            loadSubscriptions()
        } else {
            subscriptionsLiveData.setValue(Resource.ErrorState(IllegalStateException("NOTIFICATIONS_NOT_AVAILABLE")))
        }
    }

    private fun requestTurnOnNotifications() {
        router.openDialog("TURN_ON_NOTIFICATIONS")
    }

    private fun toStateResult(itemsList: List<BraraRia2>): Resource<List<BraraRia2>> {
        // An empty list becomes EmptyState; any other list becomes SuccessState.
        return if (itemsList.isEmpty()) Resource.EmptyState else Resource.SuccessState(itemsList)
    }

    private fun getCountry(): Language {
        return getLocalizationStateUseCase.invoke().language
    }

    private fun getLanguageCode(): String {
        return getLocalizationStateUseCase.invoke().currencyCode.getCode()
    }

    private fun buildSubscriptionItems(
        languageCode: String,
        subscriptions: List<BraraRiaItem>,
        places: List<RouteQuery>
    ): List<BraraRia2> {
        // The favourite id is read once per build, and an item is selected when its searchId
        // equals it; items keep the order of the subscriptions.
        val selectedSubscriptionId = favouriteBraraRiaRepo.value
        val mappedItems = ArrayList<BraraRia2>()
        val subscriptionIterator = subscriptions.iterator()
        while (subscriptionIterator.hasNext()) {
            val subscription = subscriptionIterator.next()
            // The pair's first component is placed next to the departure code and its second next
            // to the arrival code.
            val pair = resolvePlaceNames(languageCode, places, subscription)
            mappedItems.add(
                BraraRia2(
                    subscription.searchId,
                    subscription.departureCityCode,
                    pair.component1(),
                    subscription.arrivalCityCode,
                    pair.component2(),
                    subscription.dateTo,
                    subscription.dateBack,
                    subscription.searchId == selectedSubscriptionId
                )
            )
        }

        return mappedItems
    }
}

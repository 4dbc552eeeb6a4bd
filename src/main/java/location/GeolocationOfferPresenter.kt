/*
 * Ties the geolocation offer to account and localization state through use cases. Construction
 * subscribes to account profile updates and pushes each profile's country and currency into the
 * app localization. Only when the offer is required at that moment does it also watch search
 * filter state. refreshLocation closes the offer, requests location permissions through the router
 * and fetches country and currency. Every Rx subscription is kept in one SubscriptionHolder
 * through the Disposable.add extension.
 */
package location

import account.session.AccountView
import geolocation.BooleanProvider
import geolocation.GeoPermissionHandler
import geolocation.GeoUnitAction
import geolocation.LocalizationUnitAction
import io.reactivex.disposables.Disposable
import value.types.LanguageCode
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.navigation3.AppRouter
import permissions.LocationPermissionsIdsUseCase
import app.search.filters.FiltersStore
import app.startup.Initializer
import datetime.Result
import app.core.SubscriptionHolder
import app.core.Subscriptions

class GeolocationOfferPresenter(
    private val appRouter: AppRouter,
    private val account: AccountView,
    private val getLocationPermissionsIDsUseCase: LocationPermissionsIdsUseCase,
    private val fetchCountryAndCurrencyUseCase: GeoPermissionHandler,
    private val requiredToOfferGeolocationUseCase: BooleanProvider,
    /** Geolocation offer dismiss action. */
    private val markGeolocationOfferClosedByUserUseCase: LocalizationUnitAction,
    private val markCountryAndCurrencyChangedUseCase: GeoUnitAction,
    searchFilters: FiltersStore,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val updateAppLocalizationUseCase: LocalizationSettingsUpdater,
    private val correctDeviceSettingLocaleUseCase: Initializer
) : LocationController,
    Subscriptions {

    /**
     * Declared above the init block on purpose: Kotlin runs initializers in declaration order, and
     * init calls add(), which would find this holder still null if it were moved below.
     */
    private val subscriptions = SubscriptionHolder()

    init {
        observeGeolocationOffer()

        // Evaluated once at construction, so if the offer only becomes required later, the filter
        // stream is never watched by this instance.
        if (isGeolocationOfferRequired()) {
            searchFilters.stateStream.subscribe { result ->
                if (result is Result.Loading) {
                    // Fires on every Loading emission, not just the first, so a stream that loads
                    // three times marks the change three times.
                    markCountryAndCurrencyChangedUseCase.invoke()
                }
            }.add()
        }
    }

    override fun correctDeviceLocale() {
        correctDeviceSettingLocaleUseCase.invoke()
    }

    /** Closes the geolocation offer and fetches country and currency depending on granted location permissions. */
    override fun refreshLocation() {
        // Marked closed before the permission dialog, so the offer counts as dismissed whatever
        // the user answers.
        markGeolocationOfferClosedByUserUseCase.invoke()

        // Reduces the permission results to one flag: any single grant yields true, and an empty
        // result list yields false, so the fetch still runs with false.
        appRouter.requestPermissions(getLocationPermissionsIDsUseCase.invoke())
            .map { permissions -> permissions.any { it.granted } }
            .flatMapCompletable { locationPermissionsGranted ->
                fetchCountryAndCurrencyUseCase.invoke(locationPermissionsGranted)
            }
            .subscribe()
            .add()
    }

    fun isGeolocationOfferRequired(): Boolean = requiredToOfferGeolocationUseCase.invoke()

    /** Updates the app localization with the country and currency of the account profile. */
    private fun observeGeolocationOffer() {
        // A null profile is ignored and leaves the current localization unchanged.
        account.subscribe(onProfileFinish = { profile ->
            if (profile != null) {
                // Keeps the language from the current localization state and takes only country
                // and currency from the profile.
                getLocalizationStateUseCase.invoke().language.let { language ->
                    updateAppLocalizationUseCase.invoke(
                        LanguageCode(language.localeTag),
                        profile.country,
                        profile.currency
                    )
                }
            }
        })
    }

    /**
     * Lets any Disposable in this class register itself for later disposal with a trailing .add().
     */
    override fun Disposable.add() {
        subscriptions.add(this)
    }
}

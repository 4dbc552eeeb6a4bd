/*
 * Drives a locale settings screen: it shows the current language, country and currency, opens
 * pickers for them, and saves the user's changes. Localization state flows in from
 * LocalizationFlowProvider and becomes a SettingsLocalizationViewState whose actionDispatcher
 * sends clicks back into this class. Clicks go out through single-use LiveData events: language
 * and country at once, currency after a debounced fetch. Changes go through changeLanguage,
 * changeCountry and changeCurrency. These may first ask the user to confirm lost notifications
 * through a router dialog, then log analytics and run the update Completable through the shared
 * actionObserver. All LiveData writes on the main thread use value, and those from background
 * threads use postValue.
 */
package app.accountlinks

import androidx.lifecycle.MutableLiveData
import app.countries.CountryCodeRepository
import app.countrycodes.CountryCodesProvider
import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.locale.resources.nameRes
import app.locale2.Language
import app.localization.LanguagesProvider
import app.localization.model.LocalizationState
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import localization2.ChangeCountry
import localization2.ChangeCurrency
import localization2.ChangeLanguage
import app.marketing.NotificationPermissionStore
import app.analytics.events3.SettingsChangeEvents
import app.core.text.Text
import app.ext2.observableToLiveData
import app.navigation3.AppRouter
import app.resources.R
import app.settings.SettingCurrencyViewState
import app.settings.SettingsAction
import app.settings.SettingsLocalizationViewState
import accountlinks.model.CurrencyToggles
import accountlinks.model.LanguageToggles
import app.suggest.CountryByCodeSource
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import account.session.AccountView
import api.contract.AppConfiguration2
import geolocation.GeoUnitAction
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.utils.onErrorEmpty
import subscription.api.SubscriptionService
import java.util.concurrent.TimeUnit

/**
 * Collaborators are injected through the constructor. Those without val are only read during
 * construction or copied into the private aliases below.
 */
class LocaleSettingsViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    countriesRepo: CountryCodeRepository,
    private val settingsAnalytics: SettingsChangeEvents,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    getAvailableAppLanguagesUseCase: LanguagesProvider,
    getAvailableAppCountryCodesUseCase: CountryCodesProvider,
    getAvailableAppCurrencyUseCase: CurrencyListSupplier,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    getCountryByCodeUseCase: CountryByCodeSource,
    getCurrencySignByCodeUseCase: CurrencySignMapper,
    updateAppSettingLanguageUseCase: ChangeLanguage,
    updateAppSettingCountryUseCase: ChangeCountry,
    updateAppSettingCurrencyUseCase: ChangeCurrency,
    markCountryAndCurrencyChangedUseCase: GeoUnitAction,
    private val appConfigurationRepo: AppConfiguration2,
    private val pushNotificationSettingsInteractor: NotificationPermissionStore,
    private val braraRiaRepo: SubscriptionService,
) : BaseViewModel() {

    /**
     * These aliases keep the use cases that later calls need. The constructor parameters that are
     * not aliased are used only while the properties and init run.
     */
    private val availableLanguagesUseCase = getAvailableAppLanguagesUseCase
    private val availableCurrencyUseCase = getAvailableAppCurrencyUseCase
    private val localizationStateUseCase = getLocalizationStateUseCase
    private val countryByCodeUseCase = getCountryByCodeUseCase
    private val currencySignByCodeUseCase = getCurrencySignByCodeUseCase
    private val updateLanguageUseCase = updateAppSettingLanguageUseCase
    private val updateCountryUseCase = updateAppSettingCountryUseCase
    private val updateCurrencyUseCase = updateAppSettingCurrencyUseCase
    private val markChangedUseCase = markCountryAndCurrencyChangedUseCase

    /**
     * This is set by actionObserver around each update Completable. It is separate from isLoading,
     * which follows the configuration load.
     */
    private val loadingState = MutableLiveData<Boolean>(false)

    /**
     * These are single-use events, so a value sent to one observer is not replayed after a
     * configuration change. Each Pair holds the current selection and the full list to choose
     * from.
     */
    private val errorEvent = SingleLiveEvent<Throwable>()
    private val languageChangeEvent = SingleLiveEvent<Pair<Language, List<Language>>>()
    private val countryChangeEvent = SingleLiveEvent<Pair<Country, List<Country>>>()
    private val currenciesEvent = SingleLiveEvent<List<SettingCurrencyViewState>>()

    /**
     * This is true while the app configuration is not loaded. It comes from observeAppConfig and
     * does not depend on any settings update.
     */
    val isLoading = appConfigurationRepo.observeAppConfig()
        .map { !it.isConfigLoaded }
        .observableToLiveData()

    /**
     * One observer instance is shared by every country, language and currency update. Each
     * subscription registers its Disposable through add and turns loading on, and completion or
     * error turns it off. Errors go to errorEvent.
     */
    private val actionObserver = object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            loadingState.value = true
            add(d)
        }

        override fun onComplete() {
            loadingState.value = false
        }

        override fun onError(e: Throwable) {
            errorEvent.value = e
            loadingState.value = false
        }
    }

    /**
     * This starts empty and is filled once by the load in init. Until then, postCountryChange
     * emits nothing.
     */
    private var countries: List<Country> = listOf()
    /**
     * Currency clicks are pushed here and consumed by observeCurrencyInput. Without that
     * subscriber, clicks would be lost, because a PublishSubject does not replay.
     */
    private val currencySubject: PublishSubject<CurrencyCode> = PublishSubject.create()

    /**
     * On each new localization state, switchMap drops any country lookup still pending and starts
     * one for the new country code. The lookup result, together with the state, becomes one view
     * state. A failed lookup is passed through onErrorEmpty inside the inner stream, so it does
     * not end the outer one.
     */
    private val settingsItems = getLocalizationChangedStateUseCase()
        .switchMap { currentState ->
            return@switchMap countryByCodeUseCase(
                currentState.countryCode.getCode()
            ).map { country -> buildCurrencyItem(currentState, country) }.toObservable().onErrorEmpty()
        }.observableToLiveData()

    init {
        // The available country codes are resolved into Country objects on the io scheduler and
        // stored on the main thread. A failure goes to errorEvent and leaves countries empty.
        val countryUniqueCodes = getAvailableAppCountryCodesUseCase().map { it.getCode() }
        val disposable = countriesRepo.getCountriesByCodes(countryUniqueCodes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                countries = it
            }, { errorEvent.value = it })

        add(disposable)
        observeCurrencyInput()
    }

    private fun buildCurrencyItem(
        currentState: LocalizationState,
        country: Country,
    ): SettingsLocalizationViewState {
        // The dispatcher captures this state and this country. A click acts on the selection that
        // was current when the item was built, not on a later one.
        return SettingsLocalizationViewState(
            selectedLanguage = Text.factory.ofResource(currentState.language.nameRes()),
            selectedCountry = Text.factory.ofString(country.name),
            selectedCurrency = Text.factory.ofString(currentState.currencyCode.currencyDisplayName()),
            actionDispatcher = { action ->
                when (action) {
                    SettingsAction.LanguageClick -> postLanguageChange(currentState.language)
                    SettingsAction.CountryClick -> postCountryChange(country)
                    SettingsAction.CurrencyClick -> postCurrencySelected(currentState.currencyCode)
                }
            },
        )
    }

    /**
     * Each available currency is marked selected when it equals the given code. For example, with
     * available [RUB, USD] and code USD, the flags are false and true.
     */
    private fun fetchCurrencies(currencyISOAlpha3: CurrencyCode): Single<List<SettingCurrencyViewState>> {
        return availableCurrencyUseCase().map { currencies ->
            currencies.map { currency ->
                SettingCurrencyViewState(
                    currency,
                    currency.currencyDisplayName(),
                    currencyISOAlpha3 == currency,
                )
            }
        }
    }

    // Shows the currency sign followed by its ISO code, e.g. "₽, RUB"
    private fun CurrencyCode.currencyDisplayName(): String {
        // Because a Set is used, a sign equal to the code appears only once. For example, if the
        // sign for a code is "XYZ" and the code is "XYZ", the result is just "XYZ".
        return setOf(currencySignByCodeUseCase(this).sign, getCode()).joinToString(", ")
    }

    fun getErrorEvent() = errorEvent

    fun getSettingsItems() = settingsItems
    fun getLoadingState() = loadingState
    fun getCountryChangeEvent() = countryChangeEvent

    private fun postCountryChange(country: Country) {
        // If the country list has not loaded, or failed to load, the click is ignored without any
        // event.
        if (countries.isEmpty()) return
        val pair = Pair(country, countries)
        countryChangeEvent.value = pair
    }

    private fun postCurrencySelected(selectedCurrencyISOAlpha3: CurrencyCode) {
        currencySubject.onNext(selectedCurrencyISOAlpha3)
    }

    private fun postLanguageChange(language: Language) {
        // The language list is requested on every click, so the picker gets whatever the provider
        // returns at that moment.
        val pair = Pair(language, availableLanguagesUseCase())
        languageChangeEvent.value = pair
    }

    fun getCurrencies() = currenciesEvent

    private fun observeCurrencyInput() {
        // 500 ms debounce collapses rapid currency clicks into the last one, and switchMap
        // drops an in-flight fetch when a newer code arrives, so only the latest selection
        // produces a list.
        val currencyFetchObservable = currencySubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.computation())
            .switchMap { code ->
                fetchCurrencies(code).toObservable()
                    .doOnError { errorEvent.postValue(it) }
                    .onErrorEmpty()
            }

        // Inner fetch errors are already posted to errorEvent and swallowed. This onError is
        // reached only if the outer chain itself fails, and that would end currency handling for
        // this ViewModel. onNext runs on the computation scheduler, so postValue is needed.
        add(
            currencyFetchObservable.subscribeBy(
                onError = { error ->
                    error.printStackTrace()
                },
                onNext = { currenciesEvent.postValue(it) }
            )
        )
    }

    fun changeCountry(countryBefore: Country, countryAfter: Country) {
        // The changed mark is set before the equality check, so picking the same country still
        // marks it.
        markChangedUseCase()

        val id = countryBefore.countryISOAlpha2
        val iId = countryAfter.countryISOAlpha2
        // Countries are compared by their alpha-2 code, not by object identity.
        if (id == iId) return

        val localizationState = localizationStateUseCase()
        settingsAnalytics.sendCountryChangedEvent(
            account.email, account.userId,
            language = localizationState.language.localeTag,
            currency = localizationState.currencyCode.getCode(),
            countryBefore = id.getCode(),
            countryAfter = iId.getCode()
        )

        // Only the new code is saved. Analytics has already been sent, whether or not this update
        // later fails.
        updateCountryUseCase(iId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(actionObserver)
    }

    fun changeLanguage(languageBefore: Language, languageAfter: Language) {
        markChangedUseCase()
        // Picking the same language returns right after the changed mark, with no dialog and no
        // analytics.
        if (languageBefore == languageAfter) return

        val warnings = buildLanguageWarnings(languageAfter)
        if (warnings.isEmpty()) {
            applyLanguageChange(languageBefore, languageAfter)
        } else {
            // When warnings exist, a dialog lists them. The change is applied only if the dialog
            // result is true. A false result leaves the language unchanged.
            val resultObservable =
                router.openAsync<Boolean>(
                    "DIALOG_LANGUAGE_TURN_OFF_NOTIFICATIONS",
                    LanguageToggles(languageAfter, warnings)
                )

            val disposable = resultObservable.subscribe { hasResult ->
                if (hasResult) {
                    applyLanguageChange(languageBefore, languageAfter)
                }
            }

            add(disposable)
        }
    }

    fun changeCurrency(currencyBefore: SettingCurrencyViewState, currencyAfter: SettingCurrencyViewState) {
        // As with country and language, the mark is set before comparing, so a same-currency pick
        // still counts as a change.
        markChangedUseCase()
        val id = currencyBefore.currency
        val iId = currencyAfter.currency
        if (id == iId) return

        // Warnings are checked against the target currency's string code. With an empty list, the
        // change is applied at once, without a dialog.
        val warnings = buildCurrencyWarnings(iId.getCode())
        if (warnings.isEmpty()) {
            applyCurrencyChange(currencyBefore, currencyAfter)
        } else {
            val resultObservable =
                router.openAsync<Boolean>(
                    "DIALOG_CURRENCY_TURN_OFF_NOTIFICATIONS",
                    CurrencyToggles(iId.getCode(), warnings)
                )

            val disposable = resultObservable.subscribe { hasResult ->
                if (hasResult) {
                    applyCurrencyChange(currencyBefore, currencyAfter)
                }
            }

            add(disposable)
        }
    }

    fun getLanguageChangeEvent() = languageChangeEvent

    private fun applyCurrencyChange(
        currencyBefore: SettingCurrencyViewState,
        currencyAfter: SettingCurrencyViewState,
    ) {
        // The analytics payload takes country and language from the stored state at call time,
        // plus the before and after currencies.
        val localizationState = localizationStateUseCase()
        settingsAnalytics.sendCurrencyChangedEvent(
            account.email, account.userId,
            country = localizationState.countryCode.getCode(),
            language = localizationState.language.localeTag,
            currencyBefore = currencyBefore.currency.getCode(),
            currencyAfter = currencyAfter.currency.getCode()
        )

        updateCurrencyUseCase(currencyAfter.currency)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // This runs only after the save completes. A failed update skips the notification
                // reset and goes to errorEvent.
                applyCurrencyChangeAfterSave(currencyAfter.currency.getCode())
            }
            .subscribe(actionObserver)
    }

    private fun applyCurrencyChangeAfterSave(currencyAfterISOAlpha3: String) {
        // Authorized accounts keep their notification request id. Only users who are not
        // authorized are affected.
        if (account.isAuthorized) return

        val isPriceAlertsSupportedForCurrency = appConfigurationRepo
            .appConfig
            .notes
            .contains(currencyAfterISOAlpha3)

        // The request id is cleared when the new currency's code is absent from the config's notes
        // list.
        if (!isPriceAlertsSupportedForCurrency) pushNotificationSettingsInteractor.setLastRequestId(null)
    }

    private fun applyLanguageChange(languageBefore: Language, languageAfter: Language) {
        val localizationState = localizationStateUseCase()
        settingsAnalytics.sendLanguageChangedEvent(
            account.email, account.userId,
            country = localizationState.countryCode.getCode(),
            currency = localizationState.currencyCode.getCode(),
            languageBefore = languageBefore.localeTag,
            languageAfter = languageAfter.localeTag
        )

        updateLanguageUseCase(languageAfter)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                applyLanguageChangeAfterSave(languageAfter)
            }
            .subscribe(actionObserver)
    }

    private fun applyLanguageChangeAfterSave(languageAfter: Language) {
        if (account.isAuthorized) return

        // Clearing happens for every language except RUSSIAN, for unauthorized users, after the
        // save.
        if (languageAfter != Language.RUSSIAN) {
            pushNotificationSettingsInteractor.setLastRequestId(null)
        }
    }

    /**
     * Up to three warnings are built, each from one condition paired with one config list. For
     * example, alerts enabled with the code absent from notes adds the alert notice. A newsletter
     * subscription with the code absent from labels adds the sales notice. A non-empty subscriber
     * list with the code absent from availablePriceSubscriptionsCurrencies adds the price alerts
     * notice.
     */
    private fun buildCurrencyWarnings(currencyISOAlpha3: String): List<Text> {
        val isSalesSupportedForCurrency = appConfigurationRepo.appConfig.notes
            .contains(currencyISOAlpha3)
        val areSivSupportedForCurrency = appConfigurationRepo.appConfig.labels
            .contains(currencyISOAlpha3)
        val arePriceAlertsSupportedForCurrency = appConfigurationRepo.appConfig.availablePriceSubscriptionsCurrencies
            .contains(currencyISOAlpha3)
        return ArrayList<Text>().apply {
            val isPriceAlertsOn = pushNotificationSettingsInteractor.isEnabled()
            if (isPriceAlertsOn && !isSalesSupportedForCurrency) {
                add(Text.factory.ofResource(R.string.settings_alert_price_notice))
            }
            if (account.subscription?.isSubscribedToNewsletter == true && !areSivSupportedForCurrency) {
                add(Text.factory.ofResource(R.string.settings_sales_notice))
            }
            if (!braraRiaRepo.getSubscriberList().isNullOrEmpty() && !arePriceAlertsSupportedForCurrency) {
                add(Text.factory.ofResource(R.string.settings_price_alerts_notice))
            }
        }
    }

    private fun buildLanguageWarnings(languageAfter: Language): List<Text> {
        // Switching to RUSSIAN never warns. For any other language, the same three checks run
        // without any per-currency support lists, so every active feature adds its notice.
        if (languageAfter == Language.RUSSIAN) return listOf()
        return ArrayList<Text>().apply {
            val isPriceAlertsOn = pushNotificationSettingsInteractor.isEnabled()
            if (isPriceAlertsOn) {
                add(Text.factory.ofResource(R.string.settings_alert_price_notice))
            }
            if (account.subscription?.isSubscribedToNewsletter == true) {
                add(Text.factory.ofResource(R.string.settings_sales_notice))
            }
            if (!braraRiaRepo.getSubscriberList().isNullOrEmpty()) {
                add(Text.factory.ofResource(R.string.settings_price_alerts_notice))
            }
        }
    }
}

/*
 * Builds a map of feature states, one per FeatureKeys entry and keyed by that entry's key, from
 * remote config values, debug menu values and defaults coded here. The map is computed once at
 * construction from the sources' current data. It is then rebuilt whenever the remote config
 * stream or the debug menu stream emits, and published through a BehaviorSubject so readers get
 * both the latest snapshot and later updates. A separate completable reports whether the first
 * remote fetch arrived or failed. One exhaustive when sorts each key into a boolean toggle or a
 * string parameter.
 */
package api.contract

import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.provider.ConfigDataSource
import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import ru.zenvinex.config.data.model.ConfigState
import ru.zenvinex.config.data.model.DebugConfigData
import ru.zenvinex.config.data.model.FeatureKeys
import ru.zenvinex.config.data.model.FeatureKeys.*
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.Observable

internal class FeatureConfigStore(
    private val remoteConfigRepo: ConfigDataSource,
    private val debugMenuRepo: DebugConfigSource,
) : ConfigStateSource, Subscriptions by SubscriptionHolder() {

    /**
     * Seeded synchronously from the sources' current data so getConfigStates has a map before any
     * stream emits; both sources are read on the constructing thread.
     */
    private val featureStates = BehaviorSubject.createDefault(
        FeatureKeys.entries.associate { key ->
            key.key to key.buildConfigState(
                remoteConfigParamsMap = remoteConfigRepo.getConfigParams(),
                debugMenuConfigParamsMap = debugMenuRepo.getConfigData().featuresConfigParamsMap,
            )
        },
    )
    /**
     * Ends with onComplete at the first remote config emission, or with onError if the remote
     * stream fails first; it carries no value, only that outcome.
     */
    private val errorSubject = CompletableSubject.create()

    init {
        // combineLatest waits until both streams have emitted once, then rebuilds the whole map on
        // every later emission of either, so a debug menu change is applied on top of the latest
        // remote values.
        Observables.combineLatest(
            fetchRemoteConfig(),
            debugMenuRepo.getConfigDataObservable(),
        )
            .map { (remoteConfigParamsMap, debugMenuConfigData) ->
                buildStatesMap(
                    remoteConfigParamsMap = remoteConfigParamsMap,
                    debugMenuConfigData = debugMenuConfigData,
                )
            }
            .observeOn(Schedulers.io())
            .subscribe(featureStates::onNext) { }
            .add()
    }

    /**
     * Taps the remote stream to drive errorSubject without changing the values that flow on into
     * combineLatest.
     */
    private fun fetchRemoteConfig(): Observable<Map<String, String>> {
        return remoteConfigRepo.getConfigObservable()
            .doOnError(errorSubject::onError)
            .doOnNext { errorSubject.onComplete() }
    }

    /**
     * The non-null assertion holds because the subject was created with a default and only ever
     * receives onNext here.
     */
    override fun getConfigStates(): Map<String, ConfigState> = featureStates.value!!

    /**
     * The receiver triple holds the key, the remote map and the debug map; a missing key or a null
     * entry leaves the matching value null, and a present string goes through parseBoolean.
     */
    private fun Triple<FeatureKeys, Map<String, String?>, Map<String, String?>>.buildFeatureToggle(
        isDeveloping: Boolean = false,
        defaultValue: Boolean = false,
    ) = ConfigState.FeatureToggle(
        title = first.title,
        isDeveloping = isDeveloping,
        remoteValue = second[first.key]?.parseBoolean(),
        debugValue = third[first.key]?.parseBoolean(),
        defaultValue = defaultValue,
    )

    /**
     * Same lookup as buildFeatureToggle, but the raw strings are kept unparsed.
     */
    private fun Triple<FeatureKeys, Map<String, String?>, Map<String, String?>>.buildFeatureParam(
        defaultValue: String,
        isDeveloping: Boolean = false,
    ) = ConfigState.FeatureParam(
        title = first.title,
        isDeveloping = isDeveloping,
        remoteValue = second[first.key],
        debugValue = third[first.key],
        defaultValue = defaultValue,
    )

    /**
     * Passes the handler straight to the remote repository; nothing in this class calls it.
     */
    override fun setFetchErrorHandler(onError: (Throwable) -> Unit) {
        remoteConfigRepo.setFetchErrorHandler(onError)
    }

    /**
     * Returning the BehaviorSubject means a new subscriber gets the current map at once, followed
     * by each rebuilt map.
     */
    override fun getConfigStateObservable(): Observable<Map<String, ConfigState>> {
        return featureStates
    }

    /**
     * Completes once the first remote config arrives, or errors if fetching fails before that;
     * later emissions do not change it.
     */
    override fun applyConfigStates(): CompletableSubject {
        return errorSubject
    }

    /**
     * The when is exhaustive over FeatureKeys, so adding an entry without a branch here fails to
     * compile. Toggles default to false and to not developing unless a branch says otherwise.
     */
    private fun FeatureKeys.buildConfigState(
        remoteConfigParamsMap: Map<String, String?>,
        debugMenuConfigParamsMap: Map<String, String?>,
    ): ConfigState {
        return with(Triple(this, remoteConfigParamsMap, debugMenuConfigParamsMap)) {
            when (first) {
                // Feature toggles
                SEAT_SELECTION_AFTER_FIRST_STEP -> buildFeatureToggle(isDeveloping = true)
                IS_UNIVERSAL_PASSENGERS_CATEGORIES_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_FOREIGN_CURRENCY_CALENDAR_PRICE_ENABLED -> buildFeatureToggle()
                COMPOSITE_TRIP_SELECTION_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_NOT_BLOCKING_STEP_1_EXPERIMENT_ENABLED -> buildFeatureToggle()
                IS_KUPICOM_BANNER_ENABLED -> buildFeatureToggle()
                IS_STEP1_TRAVELLER_EXPERIMENT_ENABLED -> buildFeatureToggle()
                PAYMENT_MARKUP_SPLITTING_ENABLED -> buildFeatureToggle(isDeveloping = true)
                NEW_BOOKING -> buildFeatureToggle(isDeveloping = true)
                IS_DOCUMENT_FOR_BOOKING_REQUIRED -> buildFeatureToggle()
                IS_CABIN_CLASS_CHIPS_ENABLED -> buildFeatureToggle()
                IS_SBP_PAYMENT_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_RZD_TICKET_BANNER_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_AUTO_REFUND_SU_ENABLED -> buildFeatureToggle()
                IS_OLD_ANDROID_VERSION_BANNER_ENABLED -> buildFeatureToggle()
                IS_PROMO_TICKET_ENABLED -> buildFeatureToggle()
                IS_IN_APP_REVIEW_ENABLED -> buildFeatureToggle()
                IS_WHATS_NEW_ENABLED -> buildFeatureToggle()
                IS_COMPELLED_AUTO_REFUND_ENABLED -> buildFeatureToggle()
                IS_LANDING_ENABLED -> buildFeatureToggle()
                IS_TINKOFF_AUTH_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_IDEAL_PAYMENT_ENABLED -> buildFeatureToggle()
                IS_GOOGLE_PAY_ENABLED -> buildFeatureToggle()
                // One of only two toggles, with IS_NEW_ONLINE_REG_ENABLED, whose default is true
                // rather than false.
                IS_SMART_INFO_SHOWN -> buildFeatureToggle(defaultValue = true)
                IS_UKRAINE_WARNING_INFO_VISIBLE -> buildFeatureToggle()
                IS_COMPOSE_FILTER_ENABLED -> buildFeatureToggle()
                IS_PRICE_CHANGED_DIALOG_ENABLED -> buildFeatureToggle()
                IS_FLEXIBLE_DATES_ENABLED -> buildFeatureToggle()
                IS_FLEX_DATES_CALENDAR_REDESIGN_ENABLED -> buildFeatureToggle()
                IS_FILTER_IN_QUICK_FILTERS_PLACED -> buildFeatureToggle()
                IS_FLIGHT_CHANGES_ENABLED -> buildFeatureToggle()
                SHOW_NEW_FILTER_MARKER -> buildFeatureToggle(isDeveloping = true)
                IS_SETTING_COUNTRY_SELECTOR_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_PUSH_NOTIFICATION_ENABLED -> buildFeatureToggle()
                IS_PRIORITY_TAG_INTERCOM_ENABLED -> buildFeatureToggle()
                IS_NEW_VIP_STATUS_ENABLED -> buildFeatureToggle()
                IS_RZD_ENABLED -> buildFeatureToggle(isDeveloping = true)
                IS_NEW_ORDER_CHANGES_ENABLE -> buildFeatureToggle()
                IS_NEW_ONLINE_REG_ENABLED -> buildFeatureToggle(defaultValue = true)
                IS_VISIBLE_VIP_BONUSES_MAIN_FLOW_ENABLED -> buildFeatureToggle()
                IS_PRICE_SUB_AVAILABLE -> buildFeatureToggle()
                IS_ANC_CROSS_SALES_ENABLED -> buildFeatureToggle()
                IS_ANC_POST_SALES_ENABLED -> buildFeatureToggle()
                ALLOW_BAGGAGE_AFTER_RESERVATION -> buildFeatureToggle()
                IS_HOTELS_TAB_ENABLED -> buildFeatureToggle()
                IS_VIP_ENABLED -> buildFeatureToggle()
                IS_NEW_SEARCH_RESULTS_ENABLED -> buildFeatureToggle()
                IS_REFUND_BOOSTER_ENABLED -> buildFeatureToggle()
                IS_RZD_PRODUCT_BEDDING_PREPICK_ENABLED -> buildFeatureToggle()
                IS_MAIN_SCREEN_REDESIGN_ENABLED -> buildFeatureToggle()
                IS_MAIN_SCREEN_ANIMATION_ENABLED -> buildFeatureToggle()
                IS_BUTTONS_FOR_3DS_AVAILABLE -> buildFeatureToggle()
                HORIZONTAL_TARIFF_SCROLLING -> buildFeatureToggle()
                //Feature params
                AB_TESTS -> buildFeatureParam(defaultValue = "")
                // Parameters must be given a default string.
                PRODUCT_SUBGROUP_WHITE_LIST -> buildFeatureParam(defaultValue = PRODUCT_SUBGROUP_WHITE_LIST_DEFAULT)
                APPS_FLYER_HOST -> buildFeatureParam(defaultValue = "appsflyersdk.com")
                SETTING_PRESET -> buildFeatureParam(defaultValue = "")
                INAPP_UPDATES -> buildFeatureParam(defaultValue = "")
                MIN_SUPPORT_ANDROID_API -> buildFeatureParam(defaultValue = "")
                AUTO_REFUND_CALCULATION_EXPIRE_TIMEOUT -> buildFeatureParam(defaultValue = "")
                MEAL_ANCILLARY_MAX_PRODUCTS -> buildFeatureParam(defaultValue = MEAL_ANCILLARY_MAX_PRODUCTS_DEFAULT)
                FLEXIBLE_DATES_INTERVAL -> buildFeatureParam(defaultValue = FLEXIBLE_DATES_INTERVAL_DEFAULT)
                FLEXIBLE_DATES_COUNT_DAY -> buildFeatureParam(defaultValue = FLEXIBLE_DATES_COUNT_DAY_DEFAULT)
                PRIORITY_SUPPORT_PREPICKED_TARIFF -> buildFeatureParam(defaultValue = "minimum")
                KUPICOM_BANNER_DAYS -> buildFeatureParam(defaultValue = "")
                AVAILABLE_MARKETING_NOTIFICATIONS_CURRENCIES -> buildFeatureParam(defaultValue = "RUB")
                AVAILABLE_MARKETING_EMAIL_CURRENCIES -> buildFeatureParam(defaultValue = "RUB")
                AVAILABLE_PRICE_SUBSCRIPTIONS_CURRENCIES -> buildFeatureParam(defaultValue = "RUB")
                AIRLINES_WITH_PAID_ONLINE_REGISTRATION -> buildFeatureParam(defaultValue = "")
            }
        }
    }

    /**
     * Rebuilds every state from the newest remote map and debug menu data, the same way the seed
     * map is built; if two entries shared a key, associate would keep the later one.
     */
    private fun buildStatesMap(
        remoteConfigParamsMap: Map<String, String?>,
        debugMenuConfigData: DebugConfigData,
    ) = FeatureKeys.entries.associate { key ->
        key.key to key.buildConfigState(
            remoteConfigParamsMap = remoteConfigParamsMap,
            debugMenuConfigParamsMap = debugMenuConfigData.featuresConfigParamsMap,
        )
    }

    /**
     * Matching is exact and case sensitive: "true", "enabled" and "default_enabled" give true,
     * while any other text, for example "false", "disabled", "TRUE" or "1", gives false.
     */
    private fun String.parseBoolean(): Boolean {
        return when (this) {
            TRUE, ENABLED, DEFAULT_ENABLED -> true
            else -> false
        }
    }

    private companion object {
        const val DEFAULT_ENABLED = "default_enabled"
        const val DEFAULT_DISABLED = "default_disabled"
        const val ENABLED = "enabled"
        const val DISABLED = "disabled"
        const val TRUE = "true"
        const val FALSE = "false"

        /**
         * Numeric defaults are kept as strings to match FeatureParam's string values.
         */
        const val FLEXIBLE_DATES_INTERVAL_DEFAULT = "7"
        const val FLEXIBLE_DATES_COUNT_DAY_DEFAULT = "30"
        const val MEAL_ANCILLARY_MAX_PRODUCTS_DEFAULT = "1"
        /**
         * Not const because it is computed at run time: the list is joined with commas into one
         * string, such as "travelfusion_baggage,pobeda_baggage,...", for use as a parameter
         * default.
         */
        val PRODUCT_SUBGROUP_WHITE_LIST_DEFAULT = listOf(
            "travelfusion_baggage",
            "pobeda_baggage",
            "sirena_baggage",
            "su_baggage",
            "pegasus_baggage",
            "u6_baggage",
            "dp_seat_selection",
            "su_seat_selection",
            "u6_seat_selection",
            "sirena_seat_selection",
            "kb_refund",
            "online_registration",
            "online_registration_dp",
            "virtual_interline_insurance",
            "air_arabia_baggage",
        ).joinToString(",")
    }
}

/*
 * Resolves a country code from a chain of fallback sources and, when allowed, stores it in the
 * app's localization settings with the country's default currency and the current language. Each
 * source's code must pass the availability check. Any failure at a stage, including a rejected
 * country, moves on to the next source. Only an error from the IP stage reaches the returned
 * Completable. Storing is skipped while the Tracker is running or the session is authorized. The
 * resolved country is dropped by ignoreElement, so callers see only completion or error.
 */
package geolocation

import applog.AppLog
import app.usecases.GetDefaultCurrencyCodeUseCase
import app.usecases.IsCountryAvailableUseCase
import app.location.SearchLastKnownCountryUseCase
import geolocation2.GeoLocationRepository
import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode
import app.startup.LocaleProvider
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.session.AuthSession
import tracking.Tracker
import io.reactivex.Completable
import io.reactivex.Single

class CountryDetector(
    private val appLog: AppLog,
    private val searchLastKnownCountryUseCase: SearchLastKnownCountryUseCase,
    private val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase,
    private val getSystemLocaleUseCase: LocaleProvider,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val updateAppLocalizationUseCase: LocalizationSettingsUpdater,
    private val isCountryAvailableUseCase: IsCountryAvailableUseCase,
    private val geoLocationRepository: GeoLocationRepository,
    private val localizationGeolocationRepository: Tracker,
    private val localizationAccountDataSource: AuthSession,
) : GeoPermissionHandler {
    // Tries the last known location first, then the system locale, then the IP lookup.
    override operator fun invoke(
        arePermissionsGranted: Boolean,
    ): Completable =
        (if (arePermissionsGranted) {
            // Only this branch runs the last-known-location search.
            searchLastKnownCountryUseCase.invoke()
        } else {
            // Without granted permissions the last-known-location search is never called; an
            // IllegalStateException goes to Single.q instead.
            Single.error(IllegalStateException("Permissions not available"))
        })
            .map { checkCountryIfAvailable(it.getCode()).let(::CountryCode) }
            .doOnSuccess { updateLocalization("geolocation", it.getCode()) }
            .onErrorResumeNext {
                // The error is only logged here; recovery comes from the settings Single returned
                // next.
                appLog.log(TAG, "Can't get country code by geolocation: $it")
                loadCountryFromSettings()
            }
            .ignoreElement()

    /**
     * The locale is read inside fromCallable, so an invalid code from requireValid or a rejected
     * country becomes a Single error and triggers the IP fallback.
     */
    private fun loadCountryFromSettings(): Single<CountryCode> =
        Single.fromCallable {
            getSystemLocaleUseCase()
                .country
                .let(CountryCode.Companion::requireValid)
                .getCode().let(::checkCountryIfAvailable).let(::CountryCode)
        }
            .doOnSuccess { updateLocalization("settings", it.getCode()) }
            .onErrorResumeNext {
                appLog.log(TAG, "country code is not available from settings: $it")
                loadCountryFromIp()
            }

    /**
     * Returns the input code unchanged if the country is available; otherwise it throws
     * IllegalStateException naming the code. The calling chains use that exception to move to the
     * next source.
     */
    private fun checkCountryIfAvailable(countryISOAlpha2: String): String =
        countryISOAlpha2.let(::CountryCode)
            .let { it.takeIf { isCountryAvailableUseCase(it) } }
            ?.getCode()
            ?: throw IllegalStateException(
                "Country code ($countryISOAlpha2) is not available",
            )

    /**
     * Last fallback: the error is logged in doOnError and still passed on, so it fails the whole
     * detection.
     */
    private fun loadCountryFromIp(): Single<CountryCode> =
        geoLocationRepository
            .getLocations()
            .map { geo ->
                geo
                    .country
                    .code.let(CountryCode.Companion::requireValid)
                    .getCode().let(::checkCountryIfAvailable).let(::CountryCode)
            }
            .doOnSuccess { updateLocalization("ip", it.getCode()) }
            .doOnError { e -> appLog.log(TAG, "Can't get country code by ip: $e") }

    /**
     * Writes the detected country, its default currency and the current language code. If no
     * default currency is found for the country, nothing is written and only a log line is
     * emitted. The name argument only labels the source in the logs.
     */
    private fun updateLocalization(
        name: String,
        countryISOAlpha2: String,
    ) {
        // Both conditions are read again at call time, so a Tracker that starts running or a
        // sign-in during the lookup cancels the write.
        if (!localizationGeolocationRepository.isRunning() && !localizationAccountDataSource.isAuthorized()) {
            getDefaultCurrencyCodeUseCase(CountryCode(countryISOAlpha2))
                ?.getCode()
                ?.let { countryCurrencyISOAlpha3 ->
                    updateAppLocalizationUseCase.invoke(
                        LanguageCode(
                            getLocalizationStateUseCase().language.code,
                        ),
                        CountryCode(countryISOAlpha2),
                        CurrencyCode(countryCurrencyISOAlpha3),
                    )

                    appLog.log(
                        TAG,
                        "Founded country code by $name: " +
                            "countryISOAlpha2 - ${CountryCode(countryISOAlpha2)}, " +
                            "currencyISOAlpha3 - ${CurrencyCode(countryCurrencyISOAlpha3)}",
                    )
                }
                ?: appLog.log(
                    TAG,
                    "Founded country code by $name: Can't found currency by countryISOAlpha2 - ${CountryCode(countryISOAlpha2)}",
                )
        } else {
            // The isRunning() value is logged under the label wasGeolocationSearchStop.
            appLog.log(
                TAG,
                "Cancel search for $name" +
                    "wasGeolocationSearchStop (${localizationGeolocationRepository.isRunning()}), " +
                    "isSignedIn(${localizationAccountDataSource.isAuthorized()}) ",
            )
        }
    }

    private companion object {
        const val TAG = "Geolocation"
    }
}

/*
 * Wires the localization settings feature. It provides an auth session over local account storage
 * and a component created by the analytics component factory, imported under a localization alias.
 * Further bindings pull change-country, change-currency, change-language and the
 * unsubscribe-request source out of that component. The auth session from
 * provideLocalizationDataSource is an input to provideLocalizationComponent, whose result the
 * other four functions read.
 */
package app.di11

import app.currency.CurrencyEnabledPredicate
import localization2.ChangeCountry
import localization2.ChangeCurrency
import localization2.ChangeLanguage
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.messages.MessageSource
import app.session.AuthSession
import app.settings2.NonEmptyString
import app.unsubscribe.UnsubscribeRequest
import account.session.AccountSession2
import app.analytics.deps.AnalyticsDeps
import app.analytics.deps.IxreNo
import app.analytics.di.AnalyticsComponent.DefaultAnalyticsComponentFactory as LocalizationComponentFactory
import net.selberex.HostConfig
import network.client.ApiClientFactory
import app.usecases.IsCountryAvailableUseCase

interface LocalizationModule {


    companion object {

        /**
         * Wraps the account storage so authorization is derived from its token on each access
         * rather than stored.
         */
        @JvmStatic
        fun provideLocalizationDataSource(localDataSource: AccountSession2): AuthSession =
            TokenLocalizationDataSource(localDataSource)

        /**
         * Collects the seven inputs into a LocalizationComponentDependencies object. The host
         * configuration stays private there and is exposed only as baseUrl.
         */
        @JvmStatic
        fun provideLocalizationComponent(
            retrofit: ApiClientFactory,
            baseUrlProvider: HostConfig,
            localizationAccountDataSource: AuthSession,
            getLocalizationStateUseCase: LocalizationSettingProvider,
            isCountryAvailableUseCase: IsCountryAvailableUseCase,
            isCurrencyAvailableUseCase: CurrencyEnabledPredicate,
            updateAppLocalizationUseCase: LocalizationSettingsUpdater,
        ): AnalyticsDeps =
            LocalizationComponentFactory.create(
                deps = LocalizationComponentDependencies(
                    retrofit = retrofit,
                    localizationAccountDataSource = localizationAccountDataSource,
                    localizationStateUseCase = getLocalizationStateUseCase,
                    countryAvailableUseCase = isCountryAvailableUseCase,
                    currencyAvailableUseCase = isCurrencyAvailableUseCase,
                    updateAppLocalizationUseCase = updateAppLocalizationUseCase,
                    baseUrlProvider = baseUrlProvider,
                ),
            )

        /**
         * Reads changeCountry from the component; the next three functions do the same for
         * changeCurrency, changeLanguage and unsubscribeRequests.
         */
        @JvmStatic
        fun provideLocalizationSettingsRepository(localizationSettingComponent: AnalyticsDeps): ChangeCountry =
            localizationSettingComponent.changeCountry

        @JvmStatic
        fun provideLocalizationSettingsStorage(localizationSettingComponent: AnalyticsDeps): ChangeCurrency =
            localizationSettingComponent.changeCurrency

        @JvmStatic
        fun provideLocalizationSettingsHolder(localizationSettingComponent: AnalyticsDeps): ChangeLanguage =
            localizationSettingComponent.changeLanguage

        @JvmStatic
        fun provideLocalizationEventBus(localizationSettingComponent: AnalyticsDeps): MessageSource<UnsubscribeRequest> =
            localizationSettingComponent.unsubscribeRequests

        /**
         * Holds no state of its own; both members query localDataSource every time they are read.
         */
        private class TokenLocalizationDataSource(
            private val localDataSource: AccountSession2,
        ) : AuthSession {

            override fun isAuthorized(): Boolean {
                // A null or empty token means not authorized. Any other value, even one made only
                // of spaces, counts as authorized.
                return !localDataSource.getToken().isNullOrEmpty()
            }

            /**
             * Returns the stored token as is, including null or empty.
             */
            override val token: String?
                get() = localDataSource.getToken()
        }

        /**
         * Adapts the constructor arguments to IxreNo.
         */
        private class LocalizationComponentDependencies(
            override val retrofit: ApiClientFactory,
            override val localizationAccountDataSource: AuthSession,
            override val localizationStateUseCase: LocalizationSettingProvider,
            override val countryAvailableUseCase: IsCountryAvailableUseCase,
            override val currencyAvailableUseCase: CurrencyEnabledPredicate,
            override val updateAppLocalizationUseCase: LocalizationSettingsUpdater,
            private val baseUrlProvider: HostConfig,
        ) : IxreNo {
            /**
             * Computed on every read, so the base URL reflects the host configuration at the time
             * of access rather than at construction.
             */
            override val baseUrl: NonEmptyString
                get() = baseUrlProvider.provideBaseUrl()
        }
    }
}

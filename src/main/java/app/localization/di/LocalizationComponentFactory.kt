/*
 * Builds a LocalizationComponent from the asset reader, context, error logger and app info. The
 * four use-case objects are created when the component is constructed. Every other binding is
 * built on its first read and reused after that. A lazily read config and a lazily built setting
 * repository are shared by whichever bindings need them. The repository itself wraps that config,
 * the preferences and a LocaleManager, so separate create calls share neither of them.
 */
package app.localization.di

import app.brand.GetBrandUseCase
import app.countrycodes.ConfigCountryCodesProvider
import app.currency.ConfigCurrencyEnabledPredicate
import app.currency.ConfigCurrencyListSupplier
import app.currency.ConfigCurrencySignMapper
import app.currency.ConfigCurrencyVisiblePredicate
import app.localization.AppLanguagesProvider
import app.localization2.LocalizationFlowProviderImpl
import app.localization2.LocalizationSettingProviderImpl
import app.localization2.LocalizationSettingsUpdaterImpl
import app.params.ItemProviderImpl
import app.params.ListProviderImpl
import app.params.OptionsProviderImpl
import app.startup.SettingsInitializer
import app.startup.SettingsLocaleProvider
import app.usecases.GetDefaultCurrencyCodeUseCase
import app.usecases.IsCountryAvailableUseCase
import app.usecases.LocalizationTextsUseCase
import isocodes.CountryCode
import localization.LocaleManager
import localization.LocalizationPreferences
import localizationconfig.CurrencyConfig
import ru.zenvinex.localization.data.repository.LocalizationCountriesConfigImpl
import settings.SettingRepositoryImpl

/** Builds the localization component: one config and one setting repository shared by all its bindings. */
object LocalizationComponentFactory {
    /**
     * JvmStatic lets Java callers write LocalizationComponentFactory.create(deps) without going
     * through INSTANCE.
     */
    @JvmStatic
    fun create(dependencies: LocalizationDependencies): LocalizationComponent = Component(dependencies)

    private class Component(deps: LocalizationDependencies) : LocalizationComponent {
        // Kotlin's default lazy is synchronized, so concurrent first reads still build only one
        // config.
        private val config: CurrencyConfig by lazy {
            LocalizationCountriesConfigImpl(deps.assetJsonReader, deps.errorLogger, deps.appInfo)
        }
        // Its constructor takes config, so the first read of the repository also loads the config.
        private val settingRepository by lazy {
            SettingRepositoryImpl(LocalizationPreferences(deps.context), LocaleManager(deps.context), config, deps.appInfo)
        }

        override val getDefaultCurrencyCodeUseCase = object : GetDefaultCurrencyCodeUseCase {
            // The config is read only when invoke runs, so constructing the component loads
            // nothing. This returns null when the country has no config entry.
            override fun invoke(country: CountryCode) = config.countries[country]?.currencyCode
        }
        override val isCountryAvailableUseCase = object : IsCountryAvailableUseCase {
            // The config check uses the country's code string.
            override fun invoke(country: CountryCode) = config.hasCountry(country.getCode())
        }
        override val getBrandUseCase = object : GetBrandUseCase {
            // Reads the brand from app info on every call.
            override fun invoke() = deps.appInfo.brand
        }
        override val getLocalizationTextsUseCase = object : LocalizationTextsUseCase {}
        // These four currency bindings read only the config, never the user's setting.
        override val currencyVisiblePredicate by lazy { ConfigCurrencyVisiblePredicate(config) }
        override val currencySignMapper by lazy { ConfigCurrencySignMapper(config) }
        override val currencyListSupplier by lazy { ConfigCurrencyListSupplier(config) }
        override val currencyEnabledPredicate by lazy { ConfigCurrencyEnabledPredicate(config) }
        // The item, list and options providers read both the config and the user's saved setting.
        override val itemProvider by lazy { ItemProviderImpl(config, settingRepository) }
        override val listProvider by lazy { ListProviderImpl(config, settingRepository) }
        override val optionsProvider by lazy { OptionsProviderImpl(config, settingRepository) }
        override val localeProvider by lazy { SettingsLocaleProvider(settingRepository) }
        override val initializer by lazy { SettingsInitializer(settingRepository) }
        override val getLocalizationChangedStateUseCase by lazy { LocalizationFlowProviderImpl(settingRepository) }
        override val getLocalizationSettingUseCase by lazy { LocalizationSettingProviderImpl(settingRepository) }
        // The only binding that takes both shared objects plus app info.
        override val localizationSettingsUpdater by lazy {
            LocalizationSettingsUpdaterImpl(settingRepository, config, deps.appInfo)
        }
        // Needs neither the config nor the repository, only app info.
        override val languagesProvider by lazy { AppLanguagesProvider(deps.appInfo) }
        override val countryCodesProvider by lazy { ConfigCountryCodesProvider(config) }
    }
}

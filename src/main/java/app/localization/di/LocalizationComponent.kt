/*
 * Exposes the localization feature's currency, country, brand, locale and setting services as
 * read-only properties. In the implementation LocalizationComponentFactory builds, one config
 * backs the currency and country answers. One setting repository backs the locale, item, list,
 * options, flow and setting services.
 */
package app.localization.di

import app.brand.GetBrandUseCase
import app.countrycodes.CountryCodesProvider
import app.currency.CurrencyEnabledPredicate
import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.currency.CurrencyVisiblePredicate
import app.localization.LanguagesProvider
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.params.ItemProvider
import app.params.ListProvider
import app.params.OptionsProvider
import app.startup.Initializer
import app.startup.LocaleProvider
import app.usecases.GetDefaultCurrencyCodeUseCase
import app.usecases.IsCountryAvailableUseCase
import app.usecases.LocalizationTextsUseCase

/** The localization feature's bindings, as the app module reads them. */
interface LocalizationComponent {
    /**
     * In the factory's implementation, the default currency code is null for any country the
     * config has no entry for.
     */
    val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase
    val currencyVisiblePredicate: CurrencyVisiblePredicate
    val itemProvider: ItemProvider
    val localeProvider: LocaleProvider
    val getBrandUseCase: GetBrandUseCase
    val listProvider: ListProvider
    val isCountryAvailableUseCase: IsCountryAvailableUseCase
    val currencySignMapper: CurrencySignMapper
    val getLocalizationChangedStateUseCase: LocalizationFlowProvider
    val getLocalizationSettingUseCase: LocalizationSettingProvider
    val localizationSettingsUpdater: LocalizationSettingsUpdater
    val currencyListSupplier: CurrencyListSupplier
    val optionsProvider: OptionsProvider
    val currencyEnabledPredicate: CurrencyEnabledPredicate
    val getLocalizationTextsUseCase: LocalizationTextsUseCase
    val languagesProvider: LanguagesProvider
    val countryCodesProvider: CountryCodesProvider
    /**
     * Shares its setting repository with the locale, flow and setting providers.
     */
    val initializer: Initializer
}

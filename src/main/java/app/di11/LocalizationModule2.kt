/*
 * Builds one LocalizationComponent from the context, error logger and app info, then exposes its
 * parts through provide methods. Each provide method only reads one property of the component
 * passed in, so all consumers share the same component state only if they are given the same
 * instance. Several outputs feed other wiring here: ListProvider seeds the traveller component,
 * LocalizationFlowProvider goes to createAnalyticsTracker, and LocalizationSettingProvider goes to
 * createZenvinexAnalytics.
 */
package app.di11

import android.content.Context
import app.android.resources.AssetJsonReader
import app.currency.CurrencyEnabledPredicate
import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.currency.CurrencyVisiblePredicate
import app.localization.LanguagesProvider
import app.localization.di.LocalizationComponent
import app.localization.di.LocalizationComponentFactory
import app.localization.di.LocalizationDependencies
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.logging.ErrorLogger
import app.brand.GetBrandUseCase
import app.params.ItemProvider
import app.params.ListProvider
import app.params.OptionsProvider
import app.startup.Initializer
import app.startup.LocaleProvider
import app.usecases.GetDefaultCurrencyCodeUseCase
import app.usecases.IsCountryAvailableUseCase
import app.usecases.LocalizationTextsUseCase
import appinfo.AppInfo

object LocalizationModule2 {
    @JvmStatic
    fun provideRegionProvider(localizationComponent: LocalizationComponent): GetDefaultCurrencyCodeUseCase {
        return localizationComponent.getDefaultCurrencyCodeUseCase
    }

    @JvmStatic
    fun provideCountryCatalog(localizationComponent: LocalizationComponent): CurrencyVisiblePredicate {
        return localizationComponent.currencyVisiblePredicate
    }

    @JvmStatic
    fun provideMessageBundle(localizationComponent: LocalizationComponent): ItemProvider {
        return localizationComponent.itemProvider
    }

    @JvmStatic
    fun provideTimeZoneProvider(localizationComponent: LocalizationComponent): LocaleProvider {
        return localizationComponent.localeProvider
    }

    @JvmStatic
    fun provideLanguageSelector(localizationComponent: LocalizationComponent): GetBrandUseCase {
        return localizationComponent.getBrandUseCase
    }

    @JvmStatic
    fun provideDateFormatter(localizationComponent: LocalizationComponent): ListProvider {
        return localizationComponent.listProvider
    }

    @JvmStatic
    fun provideUnitFormatter(localizationComponent: LocalizationComponent): IsCountryAvailableUseCase {
        return localizationComponent.isCountryAvailableUseCase
    }

    @JvmStatic
    fun provideNumberFormatter(localizationComponent: LocalizationComponent): CurrencySignMapper {
        return localizationComponent.currencySignMapper
    }

    @JvmStatic
    fun provideCurrencyFormatter(localizationComponent: LocalizationComponent): LocalizationFlowProvider {
        return localizationComponent.getLocalizationChangedStateUseCase
    }

    @JvmStatic
    fun provideLocaleUpdater(localizationComponent: LocalizationComponent): LocalizationSettingProvider {
        return localizationComponent.getLocalizationSettingUseCase
    }

    @JvmStatic
    fun provideLocaleChangeNotifier(localizationComponent: LocalizationComponent): LocalizationSettingsUpdater {
        return localizationComponent.localizationSettingsUpdater
    }

    @JvmStatic
    fun provideLocaleCatalog(localizationComponent: LocalizationComponent): CurrencyListSupplier {
        return localizationComponent.currencyListSupplier
    }

    @JvmStatic
    fun provideLocaleResolver(localizationComponent: LocalizationComponent): OptionsProvider {
        return localizationComponent.optionsProvider
    }

    @JvmStatic
    fun provideStringRegistry(localizationComponent: LocalizationComponent): CurrencyEnabledPredicate {
        return localizationComponent.currencyEnabledPredicate
    }

    @JvmStatic
    fun provideLocalizationTexts(localizationComponent: LocalizationComponent): LocalizationTextsUseCase {
        return localizationComponent.getLocalizationTextsUseCase
    }

    @JvmStatic
    fun provideTranslationCache(localizationComponent: LocalizationComponent): LanguagesProvider {
        return localizationComponent.languagesProvider
    }

    @JvmStatic
    fun provideLocalizationSettings(localizationComponent: LocalizationComponent): Initializer {
        return localizationComponent.initializer
    }

    @JvmStatic
    fun createLocalizationComponent(
        context: Context,
        logger: ErrorLogger,
        appEnvironmentRepository: AppInfo,
    ): LocalizationComponent {
        // The object's own context property would shadow the parameter inside it.
        val appContext = context
        return LocalizationComponentFactory.create(
            object : LocalizationDependencies {
                // The getter creates a new AssetJsonReader on every access instead of reusing one.
                override val assetJsonReader: AssetJsonReader
                    get() = AssetJsonReader(appContext)
                // The context, errorLogger and appInfo getters return the values captured at
                // creation, so they stay fixed for the component's lifetime.
                override val context: Context get() = appContext
                override val errorLogger: ErrorLogger get() = logger
                override val appInfo: AppInfo
                    get() = appEnvironmentRepository
            },
        )
    }
}

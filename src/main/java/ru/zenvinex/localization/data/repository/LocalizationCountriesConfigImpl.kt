/*
 * Reads countries.json once, at construction, into OffersJson and derives two maps from it: offers
 * keyed by country and currency info keyed by currency. For the KUPICOM brand, any currency whose
 * code CountryCodes.isRussianRubles accepts is removed. hasCountry and hasCurrency validate the
 * given code and check whether it is a key in the matching map.
 */
package ru.zenvinex.localization.data.repository

import app.android.resources.AssetJsonReader
import app.core.CountryCodes
import app.offers.CurrencySymbolMapper
import app.offers.ProductPriceMapper
import appinfo.AppInfo
import offerjson.OffersJson
import isocodes.CountryCode
import isocodes.CurrencyCode
import localizationconfig.CurrencyConfig
import localizationmodel.CurrencyInfo
import localizationmodel.Offer
import logging.ErrorLogger
import ru.zenvinex.core.main.model.AppBrand

class LocalizationCountriesConfigImpl(
    private val assetDataSource: AssetJsonReader,
    logger: ErrorLogger,
    private val appEnvironmentRepository: AppInfo
) : CurrencyConfig {

    override val countries: Map<CountryCode, Offer>
    override val currencies: Map<CurrencyCode, CurrencyInfo>

    /**
     * Loading runs eagerly in the constructor, so any read or parse exception comes from
     * construction. Both mappers use the same parsed config.
     */
    init {
        val countriesConfig = loadCountriesConfig()

        val productPriceMapper = ProductPriceMapper(logger)
        countries = productPriceMapper.parseOffers(countriesConfig)

        val currencySymbolMapper = CurrencySymbolMapper(logger)
        currencies = currencySymbolMapper.parsePrices(countriesConfig).filterHiddenCountries()
    }

    /**
     * Only the currencies map is filtered, so countries keeps all its entries even for KUPICOM.
     */
    private fun Map<CurrencyCode, CurrencyInfo>.filterHiddenCountries() =
        filter {
            if (appEnvironmentRepository.brand == AppBrand.KUPICOM) {
                !CountryCodes.isRussianRubles(it.key.getCode())
            } else {
                // For every other brand the map passes through unchanged.
                true
            }
        }

    private fun loadCountriesConfig(): OffersJson =
        assetDataSource.gson.fromJson<OffersJson>(
            assetDataSource.readAsset(COUNTRIES_CONFIG_FILE_NAME),
            CountriesConfigTypeToken().type
        )
    /**
     * Returns false when the validated code has no entry in the map built in init.
     */
    override fun hasCountry(country: String): Boolean = countries[CountryCode.requireValid(country)] != null

    override fun hasCurrency(currency: String): Boolean = currencies[CurrencyCode.requireValid(currency)] != null

    private companion object {
        private const val COUNTRIES_CONFIG_FILE_NAME = "countries.json"
    }
}

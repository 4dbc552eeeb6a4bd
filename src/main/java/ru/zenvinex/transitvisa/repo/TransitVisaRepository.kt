/*
 * Loads a per-country visa config from a brand-specific static text, parses its JSON into a map
 * keyed by CountryCode and keeps it in memory. Lookups then combine that map's required flag with
 * localized country names fetched from geo suggests. The port-based query maps each port to its
 * country and delegates to the country-based one. Until refreshTransitVisaInfo succeeds, the map
 * is empty and every country reads as not requiring a visa.
 */
package ru.zenvinex.transitvisa.repo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import country.CountryCode

import environment.EnvironmentRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

import locale.AppLanguage

import localization.GetLocalizationStateUseCase

import outcome.Outcome

import place.PlaceObject

import placeid.PlaceId

import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.statictext.StaticTextService

import staticcontent.StaticTextItem

import suggest.GeoSuggestsRepository

import visa.IsTransitVisaFeatureEnabledUseCase
import visa.TransitVisaInfo

import visaconfig.CountryVisaConfig

class TransitVisaRepository(
    private val staticTextService: StaticTextService,
    private val appEnvironmentRepository: EnvironmentRepository,
    private val gson: Gson,
    private val geoSuggests: GeoSuggestsRepository,
    private val getLocalizationStateUseCase: GetLocalizationStateUseCase,
    private val isTransitVisaFeatureEnabled: IsTransitVisaFeatureEnabledUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TransitVisaRequirements {

    private var refreshed: Boolean = false
    /**
     * Replaced as a whole by refreshTransitVisaInfo rather than mutated; empty until then.
     */
    private var visaInfoByCountry: Map<CountryCode, CountryVisaConfig> = emptyMap()

    private fun buildVisaInfoConfigJson(
        gson: Gson,
        staticText: StaticTextItem.Text,
    ): Map<CountryCode, CountryVisaConfig> {
        // Null content gives an empty map. The TypeToken keeps the generic Map type for Gson,
        // whose raw string keys are then wrapped as CountryCode.
        return staticText.content?.let { json ->
            val type = object : TypeToken<Map<String, CountryVisaConfig>>() {}.type
            val rawMap: Map<String, CountryVisaConfig> = gson.fromJson(json, type)

            rawMap.mapKeys { CountryCode(it.key) }
        } ?: emptyMap()
    }

    override fun isTransitVisaRequired(countryCode: CountryCode): Boolean {
        // A country missing from the config, or with a null required flag, is treated as not
        // requiring a visa.
        return visaInfoByCountry[countryCode]?.required ?: false
    }

    suspend fun getTransitVisaInfo(
        countries: Collection<CountryCode>,
    ): Map<CountryCode, TransitVisaInfo> {
        refreshTransitVisaInfo()

        // Keeps each country's derived PlaceId so the name lookup below can map results back to
        // the country.
        val countryToPlaceId = countries.associateWith { PlaceId.fromCountryCode(it.value) }

        // Awaits the Rx response on the IO dispatcher; places absent from the response leave that
        // country's translation null.
        val portPlaceObjectByChooseId: Map<PlaceId, PlaceObject> = withContext(ioDispatcher) {
            val response = geoSuggests.getPlaceObjectsById(countryToPlaceId.values)
            response.await()
        }

        val languageCode = getLocalizationStateUseCase().language

        return countries.associateWith { country ->
            val t = portPlaceObjectByChooseId[countryToPlaceId[country]]?.translation?.let { translation ->
                when (languageCode) {
                    // For Russian, prefers the "ru_where" form with every "в " removed, e.g. "в
                    // Турции" becomes "Турции", else the plain Russian name. Other languages fall
                    // back to English.
                    AppLanguage.RUSSIAN -> translation[NOMINATIVE_LANGUAGE_CODE]?.replace(EXCESS_NUMBER_TEXT, "") ?: translation[languageCode.code]
                    else -> translation[languageCode.code] ?: translation[AppLanguage.ENGLISH.code]
                }
            }
            TransitVisaInfo(
                required = isTransitVisaRequired(country),
                translation = t,
            )
        }
    }

    /**
     * Ports absent from the geo response get defaultVisaInfo.
     */
    suspend fun getTransitVisaInfoByPorts(ports: Collection<PlaceId>): Map<PlaceId, TransitVisaInfo> {
        val portPlaceById = withContext(ioDispatcher) {
            val response = geoSuggests.getPlaceObjects(ports)
            response
                .await()
                .associateBy { place -> place.placeId }
        }
        // Several ports in one country yield duplicate codes; associateWith in getTransitVisaInfo
        // collapses them to one entry.
        val countries = portPlaceById.values.map { place ->
            place.countryCode
        }
        val countryInfoByCountryId = getTransitVisaInfo(countries = countries)

        val defaultVisaInfo = TransitVisaInfo(
            required = false,
            translation = null,
        )

        return ports.associateWith { portPlaceObjectId ->
            portPlaceById[portPlaceObjectId]
                ?.countryCode
                ?.let { countryCode -> countryInfoByCountryId[countryCode] }
                ?: defaultVisaInfo
        }
    }

    suspend fun refreshTransitVisaInfo() {
        // With the feature disabled the cached map stays as it is, so lookups keep returning false
        // while it is empty.
        if (refreshed || !isTransitVisaFeatureEnabled()) {
            return
        }

        visaInfoByCountry = withContext(ioDispatcher) {
            requestVisaInfoConfigJson()
        }
    }

    suspend fun requestVisaInfoConfigJson(): Map<CountryCode, CountryVisaConfig> {
        // For KUPICOM the requested key is null. A failed fetch or a non-text first item still
        // ends in an empty map.
        val key = when (appEnvironmentRepository.appBrand) {
            AppBrand.ZENVINEX -> "flights.serp.visa"
            AppBrand.KUPICOM -> null
        }
        return when (val result = staticTextService.fetchTexts(listOf(key))) {
            is Outcome.Failure -> emptyMap()
            is Outcome.Success -> {
                // Only the first returned item is read.
                when (val item = result.value.firstOrNull()) {
                    is StaticTextItem.Text -> buildVisaInfoConfigJson(gson, item)
                    else -> emptyMap()
                }
            }
        }
    }

    private companion object {
        const val EXCESS_NUMBER_TEXT = "в "
        const val NOMINATIVE_LANGUAGE_CODE = "ru_where"
    }
}

/*
 * Fetches static texts by key from the network service and parses each entry's JSON content into
 * typed response objects with one shared Gson instance. Every getter goes through loadStaticTexts,
 * which sends a single request built by buildRequest and returns the payload list. buildRequest
 * reads the current localization state on each call and picks either a currency-based locale with
 * a brand parameter or a plain language locale. Most getters read only the first payload of the
 * response. The priority-support getter instead sorts payloads into two maps by key.
 */
package app.statictext

import brand.GetBrandUseCase
import app.core.isRussianRubles
import app.locale2.Language
import app.network.payload.ContentPayload
import app.zenretro.ZenreTroInfo
import app.zenretro.ZenreTroResult
import appinfo.AppInfo
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import app.localization2.LocalizationSettingProvider
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import ru.zenvinex.feature.static_text.data.network.model.AdditionalFaresTableResponse
import ru.zenvinex.feature.static_text.data.network.model.CoverageContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationGuaranteeResponseJson
import ru.zenvinex.feature.static_text.data.network.model.InformationSmartContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationVipBannerResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationVipScreenResponse
import ru.zenvinex.feature.static_text.data.network.model.InsuranceContentResponse
import ru.zenvinex.feature.static_text.data.network.model.StaticTextRequest
import ru.zenvinex.feature.static_text.data.network.model.TicketResultContentResponse
import ru.zenvinex.feature.static_text.data.network.model.buttonInfoTypeAdapterFactory
import io.reactivex.Single

internal class StaticTextRepositoryImpl(
    private val networkService: NetworkService,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val appEnvironmentRepository: AppInfo,
    private val getBrandUseCase: GetBrandUseCase,
) : StaticTextSource {

    /**
     * Snake-case JSON names map onto camel-case fields, so "button_text" fills buttonText; every
     * parse below relies on this naming policy and on the registered factory.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapterFactory(buttonInfoTypeAdapterFactory)
        .create()

    override fun getCoverageContent(): Single<Map<String, CoverageContentResponse>> {
        return loadStaticTexts(
            keys = listOf(
                "flights.insurance.alfa_header.json",
                "flights.insurance.alfa_replacement.json",
                "flights.insurance.alfa_delay.json",
                "flights.insurance.alfa_cancelled.json",
            ),
        )
            .map {
                // Payload keys become map keys, so if a key repeats, the later payload wins. Each
                // content must be a JSON array, and only its first element is parsed; a non-array
                // content fails the cast and errors the Single.
                it.associate { item ->
                    item.key to item.content
                }
                    .mapValues { entry ->
                        gson.fromJson(
                            (entry.value as JsonArray).first(),
                            CoverageContentResponse::class.java,
                        )
                    }
            }
    }

    override fun getTicketResultContent(): Single<TicketResultContentResponse> {
        return loadStaticTexts(
            keys = listOf("flights.order.request.results.popup.json"),
        )
            .map {
                // Only the first payload is read; an empty response list makes first() throw,
                // which surfaces as an error of the returned Single.
                gson.fromJson(it.first().content, TicketResultContentResponse::class.java)
            }
    }

    override fun getVipScreenContent(): Single<InformationVipScreenResponse> {
        return loadStaticTexts(
            keys = listOf("flights.order.newvip_apps_popup.json"),
        )
            .map {
                // Same single-key pattern: the first payload's content is parsed, whatever key it
                // carries.
                gson.fromJson(it.first().content, InformationVipScreenResponse::class.java)
            }
    }

    override fun getGuaranteeContent(): Single<InformationGuaranteeResponseJson> {
        return loadStaticTexts(
            keys = listOf("flights.order.guarantee_apps_popup.json"),
        )
            .map {
                // The parsed type must match the popup's JSON shape, or Gson's failure errors the
                // Single.
                gson.fromJson(it.first().content, InformationGuaranteeResponseJson::class.java)
            }
    }

    /**
     * All keys go out in one network call, so callers asking for several texts get them in one
     * list rather than separate requests.
     */
    override fun loadStaticTexts(keys: List<String>): Single<List<ContentPayload>> {
        return networkService.load(buildRequest(keys))
    }

    override fun getVipBannerContent(): Single<InformationVipBannerResponse> {
        return loadStaticTexts(
            keys = listOf("flights.order.newvip_apps_widget.json"),
        )
            .map {
                // Parses the widget payload the same way as the popup getters above.
                gson.fromJson(it.first().content, InformationVipBannerResponse::class.java)
            }
    }

    override fun getSmartContent(): Single<InformationSmartContentResponse> {
        return loadStaticTexts(
            keys = listOf("smart.route.benefits_web_mobile_popup.json"),
        )
            .map {
                // A response with no payloads errors the Single through first().
                gson.fromJson(it.first().content, InformationSmartContentResponse::class.java)
            }
    }

    override fun getAdditionalFaresTable(
        key: String,
    ): Single<AdditionalFaresTableResponse> {
        // The caller's key is appended as is, so "economy" requests
        // "flights.additional_fares.table.economy".
        return loadStaticTexts(
            keys = listOf("flights.additional_fares.table.$key"),
        )
            .map {
                gson.fromJson(it.first().content, AdditionalFaresTableResponse::class.java)
            }
    }

    override fun getInsuranceContents(): Single<List<InsuranceContentResponse>> {
        return loadStaticTexts(listOf("flights.order.insurance.products"))
            .map { listJson ->
                listJson.first().content.asJsonArray.map {
                    gson.fromJson(
                        it,
                        InsuranceContentResponse::class.java,
                    )
                }
            }
    }

    override fun getText(key: String): Single<String> {
        return loadStaticTexts(
            keys = listOf(key),
        )
            .map { response ->
                gson.fromJson(
                    response.first().content,
                    String::class.java,
                )
            }
    }

    override fun getZenreTroContent(): Single<ZenreTroResult> {
        // The when has no else branch, so adding an AppBrand value forces new key choices here and
        // in the matching branch below.
        val maximumAbout = when (appEnvironmentRepository.brand) {
            AppBrand.ZENVINEX -> "flights.priority_support.tariff_maximum.about"
            AppBrand.KUPICOM -> "flights.priority_support.tariff_maximum.about_kupi.com"
        }
        val standartAbout = when (appEnvironmentRepository.brand) {
            AppBrand.ZENVINEX -> "flights.priority_support.tariff_standart.about"
            AppBrand.KUPICOM -> "flights.priority_support.tariff_standart.about_kupi.com"
        }
        return loadStaticTexts(
            keys = listOf(
                "general.priority_support.json",
                maximumAbout,
                standartAbout,
                "flights.priority_support.tariff_minimum.about",
                "railways_priority_support.tariff_about",
            ),
        )
            .map { response ->
                val priorityTips = mutableMapOf<String, ZenreTroInfo>()
                // Payloads are routed by their key, so their order in the response does not
                // matter; unknown keys are skipped, and a key missing from the response is simply
                // absent from its map.
                val priorityAbout = mutableMapOf<String, String>()
                response.forEach { contentDto ->
                    when (contentDto.key) {
                        "general.priority_support.json" ->
                            priorityTips[contentDto.key] = gson.fromJson(
                                contentDto.content,
                                ZenreTroInfo::class.java,
                            )

                        // These branch keys must stay identical to the requested keys, or their
                        // texts are silently dropped. Each about-text must be a JSON primitive, or
                        // the cast errors the Single.
                        maximumAbout,
                        standartAbout,
                        "flights.priority_support.tariff_minimum.about",
                        "railways_priority_support.tariff_about",
                        -> priorityAbout[contentDto.key] =
                            (contentDto.content as JsonPrimitive).asString
                    }
                }
                // The tips map holds at most the one general entry, and the about map holds up to
                // four entries.
                ZenreTroResult(priorityTips, priorityAbout)
            }
    }

    // These keys are requested with a brand parameter and a currency-based locale;
    // all others use the interface language as the locale.
    private fun buildRequest(keys: List<String>): StaticTextRequest {
        // State is read on every request, so a changed language or currency applies to the next
        // load.
        val localeState = getLocalizationStateUseCase()
        // With currency "RUB" the brand becomes ZENVINEX; any other currency keeps the brand the
        // use case returns.
        val brand = getBrandUseCase().toBrand(localeState.currencyCode.getCode())
        // One matching key switches the whole request, including every other key in the list, to
        // the currency-based locale.
        return if (keys.contains("general.agreement") ||
            keys.contains("flights.order.refund.agreement.new") ||
            keys.contains("flights.order.refund.agreement.new_kupicom") ||
            keys.contains("general.confidentiality")
        ) {
            StaticTextRequest(
                keys = keys,
                lang = localeState.currencyCode.getCode().resolveLocale(localeState.language),
                parameters = StaticTextRequest.Parameters(brand),
            )
        } else {
            // Language code "en" gives "en-en"; the result then goes through toLowerCaseEnglish.
            val localeCode = localeState.language.code.let { "" + it + "-" + it }
            // No brand parameter is sent on this path.
            StaticTextRequest(keys, localeCode.toLowerCaseEnglish(), null)
        }
    }

    /**
     * A ruble currency always sends ZENVINEX, whatever the app's own brand is.
     */
    private fun AppBrand.toBrand(currency: String): AppBrand {
        return if (currency.isRussianRubles()) {
            AppBrand.ZENVINEX
        } else {
            this
        }
    }

    private fun String.resolveLocale(language: Language): String {
        return when {
            // Checks run in order: "USD" maps to "us-ru" only with Russian, and with any other
            // language it falls to "en-en". "KZT" and "RUB" ignore the language.
            this == "USD" && language == Language.RUSSIAN -> "us-ru"
            this == "KZT" -> "kz-ru"
            this == "RUB" -> "ru-ru"
            this == "UAH" ||
                this == "UZS" ||
                this == "AZN" ||
                this == "KGS" ||
                this == "AMD"
            -> {
                // Under ZENVINEX, "AMD" gives "am-ru"; under KUPICOM, Russian yields the doubled
                // language code instead.
                this.resolveZenvinexLocale(language)
            }

            else -> "en-en"
        }
    }

    /**
     * Under ZENVINEX the first two letters of the currency give the country part, so "UZS"
     * becomes "uz-ru"; KUPICOM ignores the currency and doubles the language code.
     */
    private fun String.resolveZenvinexLocale(language: Language): String {
        // This reads the app's own brand from the app info, not the currency-adjusted brand that
        // buildRequest sends as a parameter.
        return when (appEnvironmentRepository.brand) {
            is AppBrand.ZENVINEX -> this.take(2) + "-ru"
            is AppBrand.KUPICOM -> "${language.code}-${language.code}"
        }
    }
}

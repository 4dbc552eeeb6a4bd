/*
 * Loads named static text entries through StaticTextService and turns them into domain models for
 * insurance, priority support, popups, carry-on baggage and service descriptions. Each public
 * method passes observeTexts a fixed list of keys from the private companion (loadStaticTextMap
 * takes its keys from the caller) and maps the returned items. JSON items are parsed into DTOs
 * with the injected Gson, and plain value items are read as strings. An item kind that a method
 * does not handle makes its mapping lambda throw IllegalStateException. The methods share no
 * mutable state and can be called in any order; the current brand only changes which tariff keys
 * loadZenreTro requests.
 */
package ru.zenvinex.mainflow.statictext

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import insurancedto.AlfaTextDto
import insurancedto.InsuranceProductDto
import insurancedto.ProductInfoDto
import zenretro.ZenreTroConfig
import prioritysupportdto.TariffDto
import insurance.InsuranceAbout
import insurance.InsuranceProduct
import insurance.InsuranceProductInfo
import newvip.NewVipAction
import newvip.NewVipItem
import newvip.NewVipPopup
import newvipdto.NewVipActionDto
import newvipdto.NewVipDto
import newvipdto.NewVipTypeAdapters
import carryon.CarryOnBaggageConfig
import carryon.CarryOnClass
import carryon.CarryOnOption
import carryon.CarryOnRoute
import carryondto.CarryOnBaggageDto
import flight.FlightNumber
import carrier.OperatingCarrier
import guarantee.GuaranteeButton
import guarantee.GuaranteePopup
import guaranteedto.GuaranteePopupDto
import environment.EnvironmentRepository
import reactive.ResultSingle
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.statictext.StaticTextService
import statictextitem.StaticTextItem
import helpdesk.HelpdeskText

/**
 * Holds only its injected collaborators: the text service that fetches items by key, the
 * environment repository used to read the current brand, and a Gson used directly or as the base
 * for a customized copy.
 */
internal class StaticTextRepo(
    private val staticTextService: StaticTextService,
    private val appEnvironmentRepository: EnvironmentRepository,
    private val gson: Gson,
) {

    /**
     * Maps each returned item's key to an InsuranceAbout, so a caller can look texts up by the
     * keys it passed in; if no items arrive the map is empty, and if two items share a key the
     * later one replaces the earlier.
     */
    fun loadStaticTextMap(keys: List<String>): ResultSingle<Map<String, InsuranceAbout>> {
        return staticTextService.observeTexts(keys)
            .map { listStaticTexts ->
                val staticTexts = mutableMapOf<String, InsuranceAbout>()
                listStaticTexts.forEach {
                    when (it) {
                        is StaticTextItem.Json -> {
                            val item = gson.fromJson(it.json, AlfaTextDto::class.java)
                            // A null title or text becomes an empty string, so InsuranceAbout
                            // never receives null from this path.
                            staticTexts[it.key] = InsuranceAbout(item.title.orEmpty(), item.text.orEmpty())
                        }

                        else -> error("Неверный тип данных в Helpdesk  ($it)")
                    }
                }
                staticTexts
            }
    }

    /**
     * Expects a single JSON item holding an array of product DTOs and copies each DTO field by
     * field into an InsuranceProduct.
     */
    fun getListOfInsurancesRx(): ResultSingle<List<InsuranceProduct>> {
        return staticTextService.observeTexts(listOf(STATIC_TEXT_KEY_INSURANCE_PRODUCTS))
            .map { listStaticTexts ->
                var result: List<InsuranceProductDto>? = null
                // If several JSON items arrive, each assignment overwrites result, so only the
                // last one is converted.
                listStaticTexts.forEach {
                    when (it) {
                        is StaticTextItem.Json -> {
                            // The TypeToken keeps the generic element type that erasure would
                            // drop, so Gson builds InsuranceProductDto elements rather than
                            // untyped maps.
                            val type = object : TypeToken<List<InsuranceProductDto>>() {}.type
                            result = gson.fromJson(it.json, type)
                        }

                        else -> error("Неверный тип данных в Helpdesk  ($it)")
                    }
                }
                // With no items, result stays null and orEmpty turns it into an empty list instead
                // of failing.
                result?.map {
                    InsuranceProduct(
                        productCode = it.code,
                        title = it.title,
                        subtitle = it.subtitle,
                        description = it.description,
                        price = it.price,
                        currency = it.currency,
                        imageUrl = it.imageUrl,
                    )
                }.orEmpty()
            }
    }

    /**
     * Gathers priority support texts for the current brand and hands them to
     * PriorityConfigMapper.build, which produces the ZenreTroConfig.
     */
    fun loadZenreTro(): ResultSingle<ZenreTroConfig> {
        // Only the maximum and standard tariff descriptions vary by brand: ZENVINEX uses the plain
        // keys and KUPICOM uses the _kupi.com variants.
        val tariffAboutKeys = when (appEnvironmentRepository.currentBrand()) {
            AppBrand.ZENVINEX -> {
                Pair(
                    STATIC_TEXT_KEY_PRIORITY_SUPPORT_MAXIMUM_TARIFF_ABOUT,
                    STATIC_TEXT_KEY_PRIORITY_SUPPORT_STANDARD_TARIFF_ABOUT,
                )
            }

            AppBrand.KUPICOM -> {
                Pair(
                    STATIC_TEXT_KEY_PRIORITY_SUPPORT_MAXIMUM_TARIFF_ABOUT_KUPI_COM,
                    STATIC_TEXT_KEY_PRIORITY_SUPPORT_STANDARD_TARIFF_ABOUT_KUPI_COM,
                )
            }
        }
        // Five keys are requested; the minimum tariff and railways keys are the same for every
        // brand.
        return staticTextService.observeTexts(
            listOf(
                STATIC_TEXT_KEY_PRIORITY_SUPPORT,
                tariffAboutKeys.first,
                tariffAboutKeys.second,
                STATIC_TEXT_KEY_PRIORITY_SUPPORT_MINIMUM_TARIFF_ABOUT,
                STATIC_TEXT_KEY_RAILWAYS_PRIORITY_SUPPORT_CONTENT,
            ),
        ).map { staticTextItems ->
            val tariffDtos = mutableMapOf<String, TariffDto>()
            val values = mutableMapOf<String, String>()
            // Unlike the other loaders, this one accepts both item kinds; any other kind still
            // throws.
            staticTextItems.forEach {
                when (it) {
                    is StaticTextItem.Json -> {
                        tariffDtos[it.key] =
                            gson.fromJson(it.json, TariffDto::class.java)
                    }

                    is StaticTextItem.Value -> values[it.key] = it.value.toString()
                    else -> error("Неверный тип данных в Helpdesk ($it)")
                }
            }

            PriorityConfigMapper.build(
                tariffDtos = tariffDtos,
                values = values,
            )
        }
    }

    /**
     * Expects a value item and returns the string HelpdeskText.extract makes from it.
     */
    fun loadProtectionAbout(): ResultSingle<String> {
        return staticTextService.observeTexts(listOf(STATIC_TEXT_KEY_PROTECTION_ABOUT))
            .map { staticTextItems ->
                var result: String? = null
                // A later value item overwrites an earlier one, so with several items only the
                // last is returned.
                staticTextItems.forEach {
                    when (it) {
                        is StaticTextItem.Value -> result = HelpdeskText.extract(it.value)
                        else -> error("Неверный тип данных в Helpdesk ($it)")
                    }
                }
                // If no value item arrived, result stays null and this throws
                // IllegalStateException, so the caller never receives an empty or null
                // description.
                result ?: error("Ошибка в получении данных из Helpdesk")
            }
    }

    /**
     * Builds InsuranceProductInfo entries for four fixed insurance keys, each stored under its own
     * key and also carrying that key in its key field.
     */
    fun loadInsuranceProductMap(): ResultSingle<Map<String, InsuranceProductInfo>> {
        return staticTextService.observeTexts(
            keys = listOf(
                STATIC_TEXT_KEY_INSURANCE_COVID,
                STATIC_TEXT_KEY_INSURANCE_MISPLACED_BAGGAGE,
                STATIC_TEXT_KEY_INSURANCE_FLIGHT_DELAY,
                STATIC_TEXT_KEY_INSURANCE_FLIGHT_CANCELLATION,
            ),
        ).map { listStaticTexts ->
            val staticTexts = mutableMapOf<String, InsuranceProductInfo>()
            listStaticTexts.forEach {
                when (it) {
                    is StaticTextItem.Json -> {
                        // The text is a JSON array; only its first element is used
                        val jsonArray = it.json as JsonArray
                        // first() throws NoSuchElementException on an empty array, so every
                        // product entry must hold at least one element.
                        val item = gson.fromJson(jsonArray.first(), ProductInfoDto::class.java)
                        staticTexts[it.key] = InsuranceProductInfo(
                            key = it.key,
                            title = item.title.orEmpty(),
                            text = item.text.orEmpty(),
                        )
                    }

                    else -> error("Неверный тип данных в Helpdesk  ($it)")
                }
            }
            staticTexts
        }
    }

    /**
     * Parses the popup JSON with a Gson copy that knows the NewVip type adapters, checks the DTO,
     * then converts items and actions into NewVipPopup.
     */
    fun loadNewVipPopup(): ResultSingle<NewVipPopup> {
        return staticTextService.observeTexts(listOf(STATIC_TEXT_KEY_APPS_POPUP))
            .map { listStaticTexts ->
                val newVipGson = gson.newBuilder()
                    .registerTypeAdapterFactory(NewVipTypeAdapters.factory())
                    .create()

                var result: NewVipDto? = null
                listStaticTexts.forEach {
                    when (it) {
                        is StaticTextItem.Json -> {
                            result = newVipGson.fromJson(it.json, NewVipDto::class.java)
                        }

                        else -> error("Неверный тип данных в Helpdesk ($it)")
                    }
                }
                // No JSON item means no DTO, and the mapping throws before any validation runs.
                val dto = result ?: error("Ошибка в получении данных из Helpdesk")

                // All three checks run before the popup is built, so conversion only runs once
                // each of them has returned.
                dto.validateTitle()
                dto.validateButtons()
                dto.validateItems()

                NewVipPopup(
                    items = dto.items().map { NewVipItem(it.title, it.enabled) },
                    actions = dto.actions().map {
                        // Each action DTO maps to the matching domain action: Link keeps only the
                        // URL, while Button keeps both the label and the URL.
                        when (it) {
                            is NewVipActionDto.Link -> NewVipAction.Link(it.url)
                            is NewVipActionDto.Button -> NewVipAction.Button(it.label, it.url)
                        }
                    },
                    description = dto.description,
                )
            }
    }

    /**
     * Converts the carry-on baggage JSON into routes keyed by operating carrier, each with its
     * per-flight options.
     */
    fun loadCarryOnBaggageConfig(): ResultSingle<CarryOnBaggageConfig> {
        return staticTextService.observeTexts(listOf(STATIC_TEXT_KEY_CARRY_ON_BAGGAGE_CONFIG))
            .map { listStaticTexts ->
                var dto: CarryOnBaggageDto? = null
                // A later JSON item overwrites an earlier one; with no item, dto stays null.
                listStaticTexts.forEach {
                    when (it) {
                        is StaticTextItem.Json -> {
                            dto = gson.fromJson(it.json, CarryOnBaggageDto::class.java)
                        }

                        else -> error("Неверный тип данных в Helpdesk ($it)")
                    }
                }

                // A null DTO or null routes gives a config with an empty route list rather than an
                // error. Each class code is upper-cased and then looked up by enum constant name,
                // so "abc" is matched as "ABC"; a name with no matching constant makes valueOf
                // throw IllegalArgumentException and fails the whole config.
                CarryOnBaggageConfig(
                    routes = dto?.routes
                        ?.map { route ->
                            CarryOnRoute(
                                operatingAirlineCode = OperatingCarrier(route.code),
                                options = route.options.map { option ->
                                    CarryOnOption(
                                        flightNumber = FlightNumber(option.flightNumber),
                                        isAvailableForRefundableDirectFlight = option.refundable,
                                        weight = option.weight,
                                        unit = option.unit,
                                        hasCost = option.paid,
                                        maxCount = option.maxCount,
                                        description = option.description,
                                        classCode = CarryOnClass.valueOf(option.classCode.uppercase()),
                                    )
                                },
                            )
                        }
                        .orEmpty(),
                )
            }
    }

    /**
     * Builds a popup with a title, a body and exactly three buttons, each copied as text plus link
     * from the DTO.
     */
    fun loadGuaranteePopup(): ResultSingle<GuaranteePopup> {
        return staticTextService.observeTexts(listOf(STATIC_TEXT_KEY_GUARANTEE_POPUP))
            .map { listStaticTexts ->
                var result: GuaranteePopupDto? = null
                listStaticTexts.forEach {
                    when (it) {
                        is StaticTextItem.Json -> {
                            result = gson.fromJson(it.json, GuaranteePopupDto::class.java)
                        }

                        else -> error("Неверный тип данных в Helpdesk ($it)")
                    }
                }
                // Without a JSON item the mapping throws IllegalStateException instead of
                // returning a popup with missing fields.
                val item = result ?: error("Ошибка в получении данных из Helpdesk")
                GuaranteePopup(
                    title = item.title,
                    body = item.body,
                    buttonFirst = GuaranteeButton(
                        item.buttonFirst.text,
                        item.buttonFirst.link,
                    ),
                    buttonSecond = GuaranteeButton(
                        item.buttonSecond.text,
                        item.buttonSecond.link,
                    ),
                    buttonThird = GuaranteeButton(
                        item.buttonThird.text,
                        item.buttonThird.link,
                    ),
                )
            }
    }

    /**
     * Returns the online registration description, read from a value item in the same way as
     * loadProtectionAbout.
     */
    fun loadOnlineRegAbout(): ResultSingle<String> {
        return staticTextService.observeTexts(listOf(STATIC_TEXT_KEY_ONLINE_REG_ABOUT))
            .map { staticTextItems ->
                var result: String? = null
                staticTextItems.forEach {
                    when (it) {
                        is StaticTextItem.Value -> result =
                            HelpdeskText.extract(it.value)

                        else -> error("Неверный тип данных в Helpdesk ($it)")
                    }
                }
                // No value item leaves result null, and this throws IllegalStateException rather
                // than returning an empty description.
                result ?: error("Ошибка в получении данных из Helpdesk")
            }
    }

    /**
     * These keys are passed to observeTexts exactly as written, so renaming one here changes which
     * entry is fetched. Only the maximum and standard tariff keys come in brand-specific pairs.
     */
    private companion object {
        const val STATIC_TEXT_KEY_INSURANCE_PRODUCTS = "flights.order.insurance.products"
        const val STATIC_TEXT_KEY_INSURANCE_COVID = "flights.insurance.alfa_header.json"
        const val STATIC_TEXT_KEY_INSURANCE_MISPLACED_BAGGAGE = "flights.insurance.alfa_replacement.json"
        const val STATIC_TEXT_KEY_INSURANCE_FLIGHT_DELAY = "flights.insurance.alfa_delay.json"
        const val STATIC_TEXT_KEY_INSURANCE_FLIGHT_CANCELLATION = "flights.insurance.alfa_cancelled.json"
        const val STATIC_TEXT_KEY_PRIORITY_SUPPORT = "general.priority_support.json"
        const val STATIC_TEXT_KEY_PRIORITY_SUPPORT_MAXIMUM_TARIFF_ABOUT =
            "flights.priority_support.tariff_maximum.about"
        const val STATIC_TEXT_KEY_PRIORITY_SUPPORT_MAXIMUM_TARIFF_ABOUT_KUPI_COM =
            "flights.priority_support.tariff_maximum.about_kupi.com"
        const val STATIC_TEXT_KEY_PRIORITY_SUPPORT_STANDARD_TARIFF_ABOUT =
            "flights.priority_support.tariff_standart.about"
        const val STATIC_TEXT_KEY_PRIORITY_SUPPORT_STANDARD_TARIFF_ABOUT_KUPI_COM =
            "flights.priority_support.tariff_standart.about_kupi.com"
        const val STATIC_TEXT_KEY_PRIORITY_SUPPORT_MINIMUM_TARIFF_ABOUT =
            "flights.priority_support.tariff_minimum.about"
        const val STATIC_TEXT_KEY_RAILWAYS_PRIORITY_SUPPORT_CONTENT = "railways_priority_support.tariff_about"
        const val STATIC_TEXT_KEY_PROTECTION_ABOUT = "flights.order.protection_service_90.about"
        const val STATIC_TEXT_KEY_APPS_POPUP = "flights.order.newvip_apps_popup.json"
        const val STATIC_TEXT_KEY_CARRY_ON_BAGGAGE_CONFIG = "general.carry_on_baggage_config"
        const val STATIC_TEXT_KEY_GUARANTEE_POPUP = "flights.order.guarantee_apps_popup.json"
        const val STATIC_TEXT_KEY_ONLINE_REG_ABOUT = "flights.order.online_reg_service.about.v4"
    }
}

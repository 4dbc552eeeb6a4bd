/*
 * Flattens the configs response into string entries keyed by FeatureKeys. It reads only the
 * sections named cyrovia, search and galvenor_subscriptions and ignores any other names.
 */
package ru.zenvinex.api_impl.config.mappers

import ru.zenvinex.api_impl.config.model.getconfigs.response.GetConfigsResponse
import ru.zenvinex.config.data.model.FeatureKeys

private const val AIRLINES_DELIMITER = ","

class ConfigResponseToParamsMapMapperImpl : ConfigResponseToParamsMapMapper {

    /**
     * A null list gives an empty string. A list [A, B] gives "A,B".
     */
    private fun List<String>?.joinToStringOrEmpty() = this?.joinToString(AIRLINES_DELIMITER) ?: ""

    override fun invoke(response: GetConfigsResponse): Map<String, String> {
        val result = mutableMapOf<String, String>()
        // A null configs list gives an empty map. A repeated section name overwrites the entries
        // from the earlier one.
        response.configs?.forEach { value ->
            when (value.name) {
                "cyrovia" ->  {
                    // If meal or maxProducts is missing, toString stores the literal text null
                    // rather than an empty value.
                    result[FeatureKeys.MEAL_ANCILLARY_MAX_PRODUCTS.key] = value.value.meal?.maxProducts.toString()
                    // Inline form of joinToStringOrEmpty: the value is empty when the section or
                    // the list is absent.
                    result[FeatureKeys.AIRLINES_WITH_PAID_ONLINE_REGISTRATION.key] = value.value.zendaRio?.airlinesWithPaidZendaRio?.joinToString(AIRLINES_DELIMITER)
                        ?: ""
                }
                "search" ->  {
                    // Like maxProducts, a missing flexibleDates stores the text null for both
                    // search keys.
                    result[FeatureKeys.FLEXIBLE_DATES_INTERVAL.key] = value.value.flexibleDates?.intervalBetweenDates.toString()
                    result[FeatureKeys.FLEXIBLE_DATES_COUNT_DAY.key] = value.value.flexibleDates?.amountOfDays.toString()
                }
                "galvenor_subscriptions" -> {
                    result[FeatureKeys.AVAILABLE_MARKETING_NOTIFICATIONS_CURRENCIES.key] = value.value.availableMarketingPushCurrencies.joinToStringOrEmpty()
                    result[FeatureKeys.AVAILABLE_MARKETING_EMAIL_CURRENCIES.key] = value.value.availableMarketingEmailCurrencies.joinToStringOrEmpty()
                    result[FeatureKeys.AVAILABLE_PRICE_SUBSCRIPTIONS_CURRENCIES.key] = value.value.availablePriceSubCurrencies.joinToStringOrEmpty()
                }
            }
        }
        return result
    }
}

/*
 * Gson model of a config's value; every field is nullable, so any section absent from the JSON
 * stays null.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import com.google.gson.annotations.SerializedName

class ConfigValueJson(
  @SerializedName("meal") val meal: MealConfigJson?,
  @SerializedName("flexible_dates") val flexibleDates: FlexDatesConfigJson?,
  @SerializedName("online_registration") val zendaRio: ZendaRioConfigJson?,
  @SerializedName("available_marketing_email_currencies") val availableMarketingEmailCurrencies: List<String>?,
  @SerializedName("available_marketing_push_currencies") val availableMarketingPushCurrencies: List<String>?,
  @SerializedName("available_price_sub_currencies") val availablePriceSubCurrencies: List<String>?,
)

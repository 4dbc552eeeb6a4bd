/*
 * Gson model of the flexible-dates settings: a day count and the interval between dates.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import com.google.gson.annotations.SerializedName

class FlexDatesConfigJson(
  @SerializedName("amount_of_days") val amountOfDays: Int,
  @SerializedName("interval_between_dates") val intervalBetweenDates: Int,
)

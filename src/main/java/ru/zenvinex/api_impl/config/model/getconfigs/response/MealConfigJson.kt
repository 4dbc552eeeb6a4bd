/*
 * Gson model of the meal config, holding the maximum product count.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import com.google.gson.annotations.SerializedName

class MealConfigJson(
  @SerializedName("max_products") val maxProducts: Int,
)

/*
 * Gson model of the online_registration section, listing airlines with paid registration.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import com.google.gson.annotations.SerializedName

class ZendaRioConfigJson(
  @SerializedName("airlines_with_paid_online_registration") val airlinesWithPaidZendaRio: List<String>,
)

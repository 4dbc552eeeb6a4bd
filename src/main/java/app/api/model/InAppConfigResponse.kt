/*
 * Groups in-app configuration read by Gson: messages, monitoring items, string-keyed settings and
 * A/B tests, each null when its key is absent.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class InAppConfigResponse(
    @SerializedName("inapps")
    val inApps: List<InAppMessage>?,
    @SerializedName("monitoring")
    val monitoring: List<MonitoringItem>?,
    @SerializedName("settings")
    val settings: Map<String, InAppSetting>?,
    @SerializedName("abtests")
    val abtests: List<AbTest>?,
)

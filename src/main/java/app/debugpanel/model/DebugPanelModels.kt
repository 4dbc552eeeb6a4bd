package app.debugpanel.model

import ru.zenvinex.config.data.model.FeatureKeys

/** A preset of the debug panel: hosts, params and flags it sets. */
data class DebugPanelConfig(
    val name: String,
    val hosts: Map<String, String>,
    val params: Map<String, String>,
    val flags: List<FeatureKeys>,
)

/** One app fact the debug panel lists. */
data class AppInfoItem(val title: String, val value: String?)

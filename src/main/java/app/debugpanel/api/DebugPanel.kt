package app.debugpanel.api

import app.debugpanel.model.AppInfoItem
import app.debugpanel.model.DebugPanelConfig
import io.reactivex.Observable
import net.selberex.Host
import ru.zenvinex.config.data.model.ConfigState

/** The debug panel's host replacements. */
interface DebugPanelHosts {
    val hostReplacements: List<Host>
    fun clearHostReplacements()
    fun setHostReplacement(key: String, value: String?)
}

/** The app facts the debug panel lists. */
interface DebugPanelAppInfo {
    val appInfoItems: List<AppInfoItem>
}

/** The debug panel: config states, their overrides and presets, hosts and app facts. */
interface DebugPanel : DebugPanelHosts, DebugPanelAppInfo {
    val stateObservable: Observable<Map<String, ConfigState>>
    val state: Map<String, ConfigState>
    val presets: List<DebugPanelConfig>
    fun clearFeatureParams()
    fun applyConfig(config: DebugPanelConfig)
    fun setParamOverride(key: String, value: String?)
    fun setFlagOverride(key: String, value: Boolean?)
    fun reset()
}

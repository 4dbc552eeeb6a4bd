/*
 * Runs the debug panel by reading config states from ConfigStateSource and writing overrides as a
 * query-parameter map into DebugConfigSource; host and app-info members are delegated to the
 * injected implementations. Every write reads the whole map, copies it into a mutable map, edits
 * the copy and stores the full map back. Presets group hosts, params and flags, and applyConfig
 * resets everything before applying one.
 */
package app.debugpanel

import app.debugpanel.api.DebugPanel
import app.debugpanel.api.DebugPanelAppInfo
import app.debugpanel.api.DebugPanelHosts
import app.debugpanel.model.DebugPanelConfig
import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import io.reactivex.Observable
import ru.zenvinex.config.data.model.ConfigState
import ru.zenvinex.config.data.model.FeatureKeys

class DebugPanelController(
    private val configRepository: ConfigStateSource,
    private val debugMenuRepository: DebugConfigSource,
    private val debugPanelUrls: DebugPanelHosts,
    private val debugPanelAppInfo: DebugPanelAppInfo,
) : DebugPanel, DebugPanelHosts by debugPanelUrls, DebugPanelAppInfo by debugPanelAppInfo {

    /**
     * Fetched once at construction, so stateObservable hands out this same instance, while state
     * re-reads the repository on each access.
     */
    private val configStateFlow = configRepository.getConfigStateObservable()

    /**
     * Two fixed presets that differ only in their host URLs. Each one sets the SETTING_PRESET
     * param to "rzd_test" and turns the IS_RZD_ENABLED flag on.
     */
    private val features = listOf(
        DebugPanelConfig(
            name = "РЖД",
            hosts = mapOf(
                Pair("Booking and Payment", "https://booking-dev.example/"),
                Pair("New Search", "https://search.example/train"),
                Pair("Cyrovia", "https://booking-dev.example/"),
                Pair("Account", "https://booking-dev.example/"),
            ),
            params = mapOf(Pair(FeatureKeys.SETTING_PRESET.key, "rzd_test")),
            flags = listOf(FeatureKeys.IS_RZD_ENABLED),
        ),
        DebugPanelConfig(
            name = "РЖД staging",
            hosts = mapOf(
                Pair("Booking and Payment", "https://booking-stage.example/"),
                Pair("New Search", "https://search-stage.example/train/"),
                Pair("Cyrovia", "https://booking-stage.example/"),
                Pair("Account", "https://booking-stage.example/"),
            ),
            params = mapOf(Pair(FeatureKeys.SETTING_PRESET.key, "rzd_test")),
            flags = listOf(FeatureKeys.IS_RZD_ENABLED),
        ),
    )

    override val stateObservable: Observable<Map<String, ConfigState>>
        get() = configStateFlow

    override val state: Map<String, ConfigState>
        get() = configRepository.getConfigStates()

    private fun removeOverride(key: String) {
        val overrides = debugMenuRepository.getQueryParams().toMutableMap()
        overrides.remove(key)
        debugMenuRepository.setQueryParams(overrides)
    }

    /**
     * Stores an empty map, which drops every query-parameter override at once.
     */
    private fun clearOverrides() {
        val overrides = debugMenuRepository.getQueryParams().toMutableMap()
        overrides.clear()
        debugMenuRepository.setQueryParams(overrides)
    }

    override fun clearFeatureParams() {
        val overrides = debugMenuRepository.getQueryParams().toMutableMap()
        // Removes each key whose current state is a FeatureParam. Keys that have no override are
        // simply ignored by minusAssign.
        overrides.minusAssign(configRepository.getConfigStates().filter { item -> item.value is ConfigState.FeatureParam }.keys)
        debugMenuRepository.setQueryParams(overrides)
    }

    override val presets = features

    /**
     * Resetting first keeps values from an earlier preset from surviving. Hosts are keyed by their
     * label, and each flag is stored as the string "true".
     */
    override fun applyConfig(config: DebugPanelConfig) {
        reset()
        config.hosts.forEach { (t, u) -> setHostReplacement(t, u) }
        config.params.forEach { (k, v) -> setParamOverride(k, v) }
        config.flags.forEach { k -> setFlagOverride(k.key, true) }
    }

    private fun putOverride(key: String, value: String) {
        val overrides = debugMenuRepository.getQueryParams().toMutableMap()
        overrides[key] = value
        debugMenuRepository.setQueryParams(overrides)
    }

    /**
     * A null value removes the key. Any other value is stored, so setFlagOverride(key, false)
     * stores "false" rather than removing the override.
     */
    override fun setParamOverride(key: String, value: String?) {
        value?.let { putOverride(key, it) } ?: removeOverride(key)
    }

    override fun setFlagOverride(key: String, value: Boolean?) {
        value?.let { putOverride(key, it.toString()) } ?: removeOverride(key)
    }

    /**
     * Clears query overrides, then feature params, then the host replacements kept as headers.
     */
    override fun reset() {
        clearOverrides()
        clearFeatureParams()
        clearHostReplacements()
    }

}

/*
 * Turns the config states into Beagle text modules: a section header, then one line per config
 * giving its key and the value the app reads.
 */
package debugpanelfeatures

import android.app.Application
import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.TextModule
import ru.zenvinex.config.data.model.ConfigState

/** The debug menu's features: each config by its key with the value the app reads now. */
class FeaturesSection {

    /**
     * The header comes first, and config lines follow in the map's iteration order. An empty map
     * gives only the header.
     */
    fun buildFeatureItems(application: Application, configs: Map<String, ConfigState>): List<Module<*>> =
        listOf(TextModule("Features", type = TextModule.Type.SECTION_HEADER, id = "featuresTitle")) +
            configs.map { (key, state) ->
                val value = when (state) {
                    is ConfigState.FeatureToggle -> state.valueWithDebug
                    is ConfigState.FeatureState<*> -> state.valueWithDebug
                    is ConfigState.FeatureParam -> state.valueWithDebug
                }
                // Ids are feature_ plus the key, so they are as unique as the map's keys.
                TextModule("$key: $value", id = "feature_$key")
            }
}

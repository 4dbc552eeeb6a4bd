/*
 * Turns a parameter string of A/B test names into labels: each name gets its lowercased config
 * value appended after an underscore when one is set, and internal builds get an extra develop
 * entry at the end.
 */
package api.contract

import ru.zenvinex.config.data.model.ConfigState

internal class AbTestStateResolver(
    private val configStates: Map<String, ConfigState>,
    private val isBuildInternal: Boolean,
) {
    fun getAbTestValues(abTestParam: String): List<String> {
        return applyDebugSuffixes(abTestParam.splitToList()).toMutableList().apply {
            if (isBuildInternal) {
                add(element = ANDROID_DEBUG)
            }
        }
    }

    private fun applyDebugSuffixes(abTest: List<String>): List<String> {
        return abTest.map { abTestName ->
            val value = configStates[abTestName]?.getValue()
            // Names missing from configStates, or whose value is null or empty, keep the bare
            // name; a name x whose state yields "B" becomes "x_b".
            if (!value.isNullOrEmpty()) {
                abTestName + "_" + value.lowercase()
            } else {
                abTestName
            }
        }
    }

    private fun ConfigState.getValue(): String {
        return when (this) {
            is ConfigState.FeatureParam -> this.valueWithDebug
            is ConfigState.FeatureState<*> -> this.valueWithDebug.name
            is ConfigState.FeatureToggle -> this.valueWithDebug.toString()
        }
    }

    private companion object Companion {
        const val ANDROID_DEBUG = "develop"
    }
}

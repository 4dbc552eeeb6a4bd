package api.contract

/**
 * Loaded and stale are two separate queries on configuration state.
 */
interface ConfigLoadFlags {

    fun isConfigLoaded(): Boolean
    fun isConfigStale(): Boolean
}

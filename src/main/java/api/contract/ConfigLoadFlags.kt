/*
 * Declares two read-only flags on whether the config is loaded or stale.
 */
package api.contract

interface ConfigLoadFlags {

    val isConfigLoaded: Boolean
    val isConfigStale: Boolean
}

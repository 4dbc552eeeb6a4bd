/*
 * Holds mutable string maps of feature and URL parameters, empty by default.
 */
package ru.zenvinex.config.data.model

data class DebugConfigData(
    val featuresConfigParamsMap: MutableMap<String, String> = mutableMapOf(),
    val urlsConfigParamsMap: MutableMap<String, String> = mutableMapOf()
)

/*
 * Enumerates two configuration sections, URLS and FEATURES, with no extra data.
 */
package config

enum class ConfigSection {

    URLS,
    FEATURES;
}

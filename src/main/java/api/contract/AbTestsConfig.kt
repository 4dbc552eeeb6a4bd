/*
 * Exposes the A/B test values a configuration carries, as strings.
 */
package api.contract

interface AbTestsConfig {
    val abTests: List<String>
}

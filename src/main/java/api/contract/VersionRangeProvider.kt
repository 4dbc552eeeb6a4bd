/*
 * Declares an optional minimum and maximum version plus two status flags.
 */
package api.contract

interface VersionRangeProvider {

    val minVersion: Int?
    val maxVersion: Int?

    val isVersionAllowed: Boolean

    val isVersionChecked: Boolean
}

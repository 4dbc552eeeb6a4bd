/*
 * Wraps a version string in an inline value class.
 */
package whatsnew.model

@JvmInline
value class VersionName(val version: String)

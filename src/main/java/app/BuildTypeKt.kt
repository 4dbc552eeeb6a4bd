/*
 * Converts a lowercase build-type name to BuildType; any other string, including "Release", throws
 * IllegalStateException.
 */
package app

fun String.parseBuildType(): BuildType {
    return when (this) {
        "release" -> BuildType.RELEASE
        "debug" -> BuildType.DEBUG
        "staging" -> BuildType.STAGING
        else -> error(message = "неизвестный buildType")
    }
}

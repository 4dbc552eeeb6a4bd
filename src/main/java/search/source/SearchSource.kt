/*
 * Fixed origins of a search, each with a lowercase text label.
 */
package search.source

enum class SearchSource(val label: String) {
    DEEPLINK("deeplink"), LAUNCH("launch"), PUSH("push"), HISTORY("history");
}

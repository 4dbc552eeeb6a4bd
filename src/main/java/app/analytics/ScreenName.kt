/*
 * Lists the analytics screens, each carrying the string used as its value.
 */
package app.analytics

enum class ScreenName(val value: String) {
    HOME("home"),
    SERP("serp"),
    HOTELS("hotels"),
    PROFILE("profile");
}

/*
 * Screen tabs with string codes; PROFILE's code is "settings", which differs from its name.
 */
package enums

enum class ScreenTab(val code: String) {

    MAIN("main"),
    PROFILE("settings");
}

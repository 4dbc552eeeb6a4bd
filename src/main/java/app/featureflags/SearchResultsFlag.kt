package app.featureflags

/**
 * Whether search results open as a screen over the main tabs (true) rather than in a screen of
 * their own. They open over the tabs, as the main screen's own navigator opens them.
 */
object SearchResultsFlag {
    fun isEnabled(): Boolean = true
}

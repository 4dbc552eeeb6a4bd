package app.navigation4

/**
 * The screen attaches its navigator while it is shown and detaches it when it pauses.
 */
interface NavigatorHolder {
    fun attach(navigator: Navigator)

    fun detach()
}

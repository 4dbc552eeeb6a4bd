package host

/**
 * The activity with the bottom tabs, as its screens see it: they show or hide the tab bar and the
 * no-connection notice.
 */
interface BottomNavigationHost {
    fun showNavigationBar()

    fun hideNavigationBar()

    fun isNavigationBarVisible(): Boolean

    fun showNoInternetBlock()

    fun hideNoInternetBlock()

    fun onInternetRestored()
}

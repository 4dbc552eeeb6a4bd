package di

/**
 * What the search tab (MainScreenFragment) takes from its host.
 */
interface MainScreenDependencies {

    /** The search tab's host: MainActivity, or the application when the activity is not one. */
    interface Provider : ComponentHolder {
        fun getMainScreenDependencies(): MainScreenDependencies
    }
}

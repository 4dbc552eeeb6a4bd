/*
 * Wraps AppRouter so callers can open the search results dialog or run the old-Android-version
 * action without naming the string keys.
 */
package navigation2

import app.navigation3.AppRouter

class ScreenNavigator(private val router: AppRouter) {
    fun openSearchResults() {
        router.openDialog("SEARCH_RESULTS")
    }

    fun openOldAndroidVersion() {
        router.action("OLD_ANDROID_VERSION")
    }
}

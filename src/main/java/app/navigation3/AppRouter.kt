/*
 * Declares the app's navigation contract. It combines async results, file picking, permissions, a
 * Completable repository and link opening with calls for screens, dialogs, tabs, back stack and
 * app restarts. ActionRequest is a serializable id-plus-data pair that is also exposed under a
 * second pair of names. Async calls return RxJava Maybe, which ends with one value or none, and
 * sendResult delegates to setResult so implementers supply that behaviour once.
 */
package app.navigation3

import java.io.Serializable
import io.reactivex.Maybe

interface AppRouter :
    AsyncRouter,
    FileChooser,
    PermissionRequester,
    RepositoryProvider,
    LinkOpener {

    data class ActionRequest(
        val id: Int,
        val data: Any? = null,
    ) : Serializable {
        // Read as requestId/payload by the dialog screens.
        val requestId: Int get() = id
        val payload: Any? get() = data
    }

    fun openScreen(key: String)

    fun navigateTo(route: String, data: Any?)

    fun replaceScreen(key: String, data: Any?)

    fun finishFlow()

    /**
     * payload defaults to null, so callers may pass only the key.
     */
    fun action(key: String, payload: Any? = null)

    fun openSearchResults(
        searchVariantId: String,
        passengersCount: Any,
        carriagesBySegment: Any,
        languageCode: String,
        currency: String,
        country: String,
    )

    fun updateArguments(params: Map<String, *>)

    fun popToRoot()

    fun resetToRoot()

    fun openModal(route: Any)

    fun goBack()

    fun openDialog(route: String)

    fun closeDialog()

    fun openWithParams(data: Map<String, *>)

    fun observeTabResults(): Maybe<Int>

    fun clearBackStack()

    fun finishActivity()

    fun reload()

    fun openTab(link: String)

    fun restartApp()

    fun showToast(source: String)

    fun openWebPage(url: String)

    fun resetTabs()

    fun openExternal(uri: String)

    fun <T : Any> navigateToAsync(screenKey: String, data: Any? = null): Maybe<T>

    /** setResult under the name the dialogs call. */
    fun sendResult(resultCode: Int?, result: Any?) = setResult(resultCode, result)
}

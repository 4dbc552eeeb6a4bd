/*
 * Contract for opening a URL for an in-app id and dismissing it.
 */
package app.inapp2

interface InAppUrlHandler {

    suspend fun openUrl(inAppId: String, url: String): Boolean
    fun dismissUrl(inAppId: String)

}

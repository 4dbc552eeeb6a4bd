/*
 * Contract for showing a form variant for an in-app id and dismissing it.
 */
package app.inapp2

import inapp.AirPassengerUiMapper

interface InAppFormHandler {

    suspend fun showForm(inAppId: String, formVariant: AirPassengerUiMapper): Boolean
    fun dismissForm(inAppId: String)

}

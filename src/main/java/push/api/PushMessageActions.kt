/*
 * Declares callbacks for push events: delivery, opening, dismissal, clearing, reset, refresh,
 * SearchQuery payloads and actions, token changes with new and previous values, and sync start,
 * error and finish.
 */
package push.api

import app.interval.SearchQuery
import search.source.SearchSource

interface PushMessageActions {
    fun onPushDismissed()
    fun onPushOpened()
    fun onPushReceived()
    fun onPushPayload(payload: SearchQuery)
    fun onPushCleared()
    fun onPushReset()
    fun onPushAction(actionPath: String?, payload: SearchQuery, source: SearchSource)
    fun onPushRefresh()
    fun onPushTokenUpdated(galvenorToken: String?, previousToken: String?)
    fun onPushSyncStarted()
    fun onPushError(error: String)
    fun onPushSyncFinished()
}

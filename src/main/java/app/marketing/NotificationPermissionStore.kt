/*
 * Declares a contract for an enabled flag, readable directly or as streams, along with a clear
 * operation and setters for request id, channel flags and device id.
 */
package app.marketing

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

interface NotificationPermissionStore {

    fun isEnabled(): Boolean
    fun observeEnabled(): Observable<Boolean>
    fun getStateSubject(): BehaviorSubject<Boolean>

    fun clearState()
    fun isPromptShown(): Boolean
    fun setLastRequestId(requestId: String?)
    fun setChannelEnabled(channelId: String, isEnabled: Boolean)

    fun observeStatus(): Observable<Boolean>

    fun setDeviceId(deviceId: String?)
}

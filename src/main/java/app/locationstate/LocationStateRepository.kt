/*
 * Contract for reading, saving and observing a notification request permission state: get gives
 * one snapshot, while notificationState streams states after saves.
 */
package app.locationstate

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import notification.data.NotificationRequestPermissionState

interface LocationStateRepository {

    val notificationState: Observable<NotificationRequestPermissionState>

    fun saveState(model: NotificationRequestPermissionState) : Completable

    fun get(): Single<NotificationRequestPermissionState>
}

/*
 * Maps each emission of the repository's notificationState to one boolean. The flag is true only
 * when that state allows a permission request and the injected enabled check returns false.
 */
package app.marketing

import app.locationstate.LocationStateRepository
import io.reactivex.Observable

class NotificationPromptSourceImpl(
    private val notificationPermissionRequestStateRepository: LocationStateRepository,
    private val isNotificationsAvailableUseCase: NotificationsEnabledUseCase,
) : NotificationPromptSource {
    override fun invoke(): Observable<Boolean> {
        return notificationPermissionRequestStateRepository.notificationState
            .map {
                // The check is read again on each state emission. A change in the check alone
                // emits nothing until notificationState emits again.
                val notificationsAvailability = isNotificationsAvailableUseCase()

                it.canRequestPermission() &&
                    !notificationsAvailability
            }
    }
}

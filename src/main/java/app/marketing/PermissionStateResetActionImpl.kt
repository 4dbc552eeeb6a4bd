/*
 * Reads the stored NotificationRequestPermissionState, applies showTicket and saves the result
 * through the same repository. Completion of the returned Completable follows completion of
 * saveState. Read, transform and save run in that fixed order within one chain.
 */
package app.marketing

import app.locationstate.LocationStateRepository
import notification.data.NotificationRequestPermissionState
import io.reactivex.Completable

class PermissionStateResetActionImpl(
    private val repository: LocationStateRepository,
) : PermissionStateResetAction {
    override fun invoke(): Completable {
        // If get fails, showTicket and saveState are skipped and the error reaches the subscriber.
        return repository.get()
            .map(TicketShownMarker)
            .flatMapCompletable(PermissionStateSaver(repository))
    }

    private object TicketShownMarker : (NotificationRequestPermissionState) -> NotificationRequestPermissionState {

        override fun invoke(model: NotificationRequestPermissionState): NotificationRequestPermissionState {
            return model.showTicket()
        }
    }

    private class PermissionStateSaver(
        private val repository: LocationStateRepository,
    ) : (NotificationRequestPermissionState) -> Completable {
        override fun invoke(model: NotificationRequestPermissionState): Completable =
            repository.saveState(model)
    }
}

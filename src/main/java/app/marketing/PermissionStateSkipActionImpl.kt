/*
 * Reads the stored NotificationRequestPermissionState, applies disableRequest and saves that
 * result through the same repository. The returned Completable finishes when saveState finishes.
 * Each step feeds the next inside one chain, so only the transformed value is written.
 */
package app.marketing

import app.locationstate.LocationStateRepository
import notification.data.NotificationRequestPermissionState
import io.reactivex.Completable

class PermissionStateSkipActionImpl(
    private val repository: LocationStateRepository,
) : PermissionStateSkipAction {
    override fun invoke(): Completable {
        // A failure in get means disableRequest and saveState never run, and the error goes to the
        // subscriber.
        return repository.get()
            .map(RequestDisabler)
            .flatMapCompletable(PermissionStateSaver(repository))
    }

    private object RequestDisabler : (NotificationRequestPermissionState) -> NotificationRequestPermissionState {

        override fun invoke(model: NotificationRequestPermissionState): NotificationRequestPermissionState {
            return model.disableRequest()
        }
    }

    private class PermissionStateSaver(
        private val repository: LocationStateRepository,
    ) : (NotificationRequestPermissionState) -> Completable {
        override fun invoke(model: NotificationRequestPermissionState): Completable =
            repository.saveState(model)
    }
}

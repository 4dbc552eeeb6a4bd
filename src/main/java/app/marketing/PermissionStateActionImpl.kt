/*
 * Reads the stored NotificationRequestPermissionState, applies incrementSearchCount and writes the
 * result back through the same repository. The returned Completable completes when saveState does.
 * Because the steps run in one chain, the value saved is the incremented copy of the one just
 * read.
 */
package app.marketing

import app.locationstate.LocationStateRepository
import notification.data.NotificationRequestPermissionState
import io.reactivex.Completable

class PermissionStateActionImpl(
    private val repository: LocationStateRepository,
) : PermissionStateAction {
    override fun invoke(): Completable {
        // An error from get skips the save and reaches whoever subscribes to the returned
        // Completable.
        return repository.get()
            .map(SearchCountIncrementer)
            .flatMapCompletable(PermissionStateSaver(repository))
    }

    private object SearchCountIncrementer : (NotificationRequestPermissionState) -> NotificationRequestPermissionState {

        override fun invoke(model: NotificationRequestPermissionState): NotificationRequestPermissionState {
            return model.incrementSearchCount()
        }
    }

    private class PermissionStateSaver(
        private val repository: LocationStateRepository,
    ) : (NotificationRequestPermissionState) -> Completable {
        override fun invoke(model: NotificationRequestPermissionState): Completable =
            repository.saveState(model)
    }
}

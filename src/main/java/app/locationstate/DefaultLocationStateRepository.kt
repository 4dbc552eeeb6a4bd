/*
 * Persists a notification request permission state in onboarding preferences and republishes it
 * after each save. saveState writes the three fields once its Completable is subscribed, then
 * signals a subject. notificationState turns each signal into a fresh get(), which rebuilds the
 * state from the same preferences.
 */
package app.locationstate

import app.onboarding.prefs.OnboardingPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import notification.data.NotificationRequestPermissionState

internal class DefaultLocationStateRepository(
    private val dataSource: OnboardingPreferences
): LocationStateRepository {

    /**
     * Carries only a save signal, no data; a PublishSubject replays nothing, so a new subscriber
     * sees no state until the next save.
     */
    private val notificationRequestUpdates = PublishSubject.create<Unit>()

    override val notificationState: Observable<NotificationRequestPermissionState>
        get() = notificationRequestUpdates.flatMapSingle {
            get()
        }

    override fun saveState(model: NotificationRequestPermissionState) :  Completable {
        return Completable.fromAction {
            dataSource.requestEnabled = model.isRequestEnabled
            dataSource.ticketShown = model.isTicketShown
            dataSource.searchCount = model.searchCount
        }.doOnComplete {
            notificationRequestUpdates.onNext(Unit)
        }
    }

    /**
     * Reads the preferences at call time, not at subscription, so a held Single keeps that
     * snapshot.
     */
    override fun get(): Single<NotificationRequestPermissionState> {
        val state =  NotificationRequestPermissionState(
            searchCount = dataSource.searchCount,
            isTicketShown = dataSource.ticketShown,
            isRequestEnabled = dataSource.requestEnabled
        )
        return Single.just(state)
    }
}

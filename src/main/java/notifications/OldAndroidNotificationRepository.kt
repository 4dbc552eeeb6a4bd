package notifications

import io.reactivex.Completable
import io.reactivex.Observable

/** Keeps whether the user dismissed the banner about notifications on old Android versions. */
interface OldAndroidNotificationRepository {
    fun observeDismissed(): Observable<Boolean>

    fun dismiss(): Completable
}

/*
 * Backs the banner's dismissed flag with one stored boolean, mirrored in a BehaviorSubject so each
 * new observer gets the current value at once.
 */
package notifications

import app.core.PreferenceStore
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Observable

/** Keeps the old-Android banner's dismissal in the app's preferences. */
class OldAndroidNotificationPreferences(private val preferences: PreferenceStore) : OldAndroidNotificationRepository {
    /**
     * Read once at construction. A missing or null value counts as not dismissed.
     */
    private val dismissed = BehaviorSubject.createDefault(preferences.getBoolean(KEY, false) ?: false)

    override fun observeDismissed(): Observable<Boolean> = dismissed

    override fun dismiss(): Completable = Completable.fromAction {
        preferences[KEY] = true
        dismissed.onNext(true)
    }

    private companion object {
        const val KEY = "old_android_banner_dismissed"
    }
}

package notifications

import app.core.PreferenceStore
import io.reactivex.subjects.BehaviorSubject
import we.b_2
import we.o_2

/** Keeps the old-Android banner's dismissal in the app's preferences. */
class OldAndroidNotificationPreferences(private val preferences: PreferenceStore) : OldAndroidNotificationRepository {
    private val dismissed = BehaviorSubject.createDefault(preferences.getBoolean(KEY, false) ?: false)

    override fun observeDismissed(): o_2<Boolean> = dismissed

    override fun dismiss(): b_2 = b_2.fromAction {
        preferences[KEY] = true
        dismissed.onNext(true)
    }

    private companion object {
        const val KEY = "old_android_banner_dismissed"
    }
}

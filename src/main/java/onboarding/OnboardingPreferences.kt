/*
 * Stores the onboarding state as its enum name in a preference store and maps the stored name back
 * to a NotificationType when it is read.
 */
package onboarding

import notification2.NotificationType
import app.core.PreferenceStore
import app.core.PrefKey
import core.prefDelegateFor
import io.reactivex.Completable
import io.reactivex.Single

class OnboardingPreferences(preferences: PreferenceStore) : OnboardingActions {
    /**
     * Defaults to INFORMATION when nothing is stored.
     */
    private var onboardingStateName: String by prefDelegateFor(
        preferences, PrefKey.ONBOARDING_STATE_NAME, "INFORMATION"
    )

    /**
     * The write runs only when the Completable is subscribed.
     */
    override fun saveState(screenState: NotificationType): Completable = Completable.fromAction {
        onboardingStateName = screenState.name
    }

    // Emits the state whose name matches the stored one; no match emits the first state.
    override fun observeScreenState(): Single<NotificationType> = Single.just(
        NotificationType.values().firstOrNull { it.name == onboardingStateName }
            ?: NotificationType.values().first()
    )
}

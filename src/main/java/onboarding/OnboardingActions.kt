package onboarding

import notification2.NotificationType
import reactive.Completable
import reactive.Single

/**
 * Stores the onboarding screen state and reads it back.
 */
interface OnboardingActions {
    fun saveState(screenState: NotificationType): Completable
    fun observeScreenState(): Single<NotificationType>
}

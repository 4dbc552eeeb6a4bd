/*
 * Contract for storing the onboarding screen state and reading it back as a single value.
 */
package onboarding

import notification2.NotificationType
import io.reactivex.Completable
import io.reactivex.Single

interface OnboardingActions {
    fun saveState(screenState: NotificationType): Completable
    fun observeScreenState(): Single<NotificationType>
}

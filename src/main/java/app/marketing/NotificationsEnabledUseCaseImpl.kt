/*
 * Answers the boolean check by delegating straight to NotificationsRepository.hasBadge, keeping no
 * state of its own.
 */
package app.marketing

import notification.domain.NotificationsRepository

class NotificationsEnabledUseCaseImpl(
    private val notificationsRepo: NotificationsRepository,
) : NotificationsEnabledUseCase {
    override fun invoke(): Boolean {
        return notificationsRepo.hasBadge()
    }
}

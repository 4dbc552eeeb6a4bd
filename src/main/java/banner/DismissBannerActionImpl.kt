package banner

import we.b_2

import notifications.OldAndroidNotificationRepository

class DismissBannerActionImpl(private val oldAndroidNotificationRepository: OldAndroidNotificationRepository) :
    DismissBannerAction {
    /**
     * Returns the repository's dismiss result unchanged.
     */
    override fun invoke(): b_2 = oldAndroidNotificationRepository.dismiss()
}

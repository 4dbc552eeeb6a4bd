/*
 * Returns the repository's dismiss() Completable unchanged; subscribing and error handling are
 * left to the caller.
 */
package banner

import io.reactivex.Completable

import notifications.OldAndroidNotificationRepository

class DismissBannerActionImpl(private val oldAndroidNotificationRepository: OldAndroidNotificationRepository) :
    DismissBannerAction {
    override fun invoke(): Completable = oldAndroidNotificationRepository.dismiss()
}

package notifications

import we.b_2
import we.o_2

/** Keeps whether the user dismissed the banner about notifications on old Android versions. */
interface OldAndroidNotificationRepository {
    fun observeDismissed(): o_2<Boolean>

    fun dismiss(): b_2
}

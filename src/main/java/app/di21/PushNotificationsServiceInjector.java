package app.di21;

import app.analytics8.MessageLogger;

import ru.zenvinex.push_notifications.FirebasePushNotificationsService;

/**
 * @see FirebasePushNotificationsService
 */
public final class PushNotificationsServiceInjector {

    /**
     * Overwrites any logger set before; call it before the service reads logger.
     */
    public static void inject(FirebasePushNotificationsService instance, MessageLogger messageLogger) {
        instance.logger = messageLogger;
    }
}

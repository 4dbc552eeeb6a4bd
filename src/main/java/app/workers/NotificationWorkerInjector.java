/*
 * Assigns the given PushMessageHandler to a NotificationWorker's pushNotificationsServiceDelegate
 * field directly; a null handler is stored as it is.
 */
package app.workers;

import ru.zenvinex.workers.NotificationWorker;

import app.di21.PushMessageHandler;

public final class NotificationWorkerInjector {
    public static void injectNotification(final NotificationWorker worker,
                                          final PushMessageHandler pushMessageHandler) {
        worker.pushNotificationsServiceDelegate = pushMessageHandler;
    }
}

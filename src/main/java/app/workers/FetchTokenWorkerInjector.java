/*
 * Sets a FetchTokenWorker's pushNotificationsServiceDelegate field to the given PushMessageHandler
 * by direct assignment, with no null check.
 */
package app.workers;

import ru.zenvinex.workers.FetchTokenWorker;

import app.di21.PushMessageHandler;

public final class FetchTokenWorkerInjector {
    public static void injectToken(final FetchTokenWorker worker,
                                   final PushMessageHandler pushMessageHandler) {
        worker.pushNotificationsServiceDelegate = pushMessageHandler;
    }
}

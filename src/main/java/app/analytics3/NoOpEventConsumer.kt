/*
 * Implements the consumer hook with an attach that does nothing.
 */
package app.analytics3

import app.analytics8.AnalyticsService

class NoOpEventConsumer : AnalyticsEventConsumer {

    override fun AnalyticsService.attach() {
    }
}

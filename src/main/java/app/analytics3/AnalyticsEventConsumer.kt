/*
 * Lets an implementation run attach with an AnalyticsService as its extension receiver.
 */
package app.analytics3

import app.analytics8.AnalyticsService

interface AnalyticsEventConsumer {

    fun AnalyticsService.attach()
}

/*
 * Asks the client factory for a client built from the given string, then asks that client for a
 * NetworkService.
 */
package app.metrics.di

import app.settings2.NonEmptyString
import app.statictext.NetworkService
import network.client.ApiClientFactory

internal object AppMetricsModule {
    @JvmStatic
    fun provideMetrics(apiClientFactory: ApiClientFactory, nonEmptyString: NonEmptyString): NetworkService =
        apiClientFactory.create(nonEmptyString).create(NetworkService::class.java)
}

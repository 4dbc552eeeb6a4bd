/*
 * Companion functions marked JvmStatic supply the rate-app pieces. These are a launcher built from
 * the application, a default ReviewManagerFactory2, and a RateAppApi client bound to the base URL
 * that the host config provides.
 */
package app.di6

import android.app.Application
import app.review.ExternalLauncher
import app.review.ReviewManagerFactory2
import app.review.createDefaultLauncher
import app.review.createLauncher
import net.selberex.HostConfig
import network.client.ApiClientFactory
import rateapp.RateAppApi

interface ServiceModule {
    companion object ServiceModuleImpl {
        @JvmStatic
        fun provideAnalytics(application: Application): ExternalLauncher {
            return createLauncher(application = application)
        }

        @JvmStatic
        fun provideTracker(): ReviewManagerFactory2 {
            return createDefaultLauncher()
        }

        @JvmStatic
        fun provideService(retrofit: ApiClientFactory, urlProvider: HostConfig): RateAppApi {
            // Creates a client for the host's base URL on each call, then creates the RateAppApi
            // implementation from that client.
            return retrofit
                .create(baseUrl = urlProvider.provideBaseUrl())
                .create(RateAppApi::class.java)
        }
    }
}

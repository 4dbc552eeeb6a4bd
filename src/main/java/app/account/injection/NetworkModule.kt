/*
 * Builds the help-center and refund API clients from one ApiClientFactory, both against the base
 * URL from HostConfig. The two methods differ only in the client setup: the refund client adds
 * five-minute read and write timeouts.
 */
package app.account.injection

import java.util.concurrent.TimeUnit
import network.client.ApiClientFactory
import net.selberex.HostConfig
import support.refund.HelpcenterApi
import support.refund.RefundApi

internal interface NetworkModule {

    companion object {
        fun createApi(
            retrofit: ApiClientFactory,
            baseUrlProvider: HostConfig,
        ): HelpcenterApi = retrofit
            .create(
                baseUrlProvider.provideBaseUrl()
            )
            .create(HelpcenterApi::class.java)

        /**
         * createApi passes no client block, so these timeouts apply only to RefundApi calls.
         */
        fun createConfiguredApi(
            retrofitBuilder: ApiClientFactory,
            baseUrlProvider: HostConfig,
        ): RefundApi = retrofitBuilder
            .create(
                baseUrl = baseUrlProvider.provideBaseUrl(),
                buildClient = {
                    readTimeout(5, TimeUnit.MINUTES)
                    writeTimeout(5, TimeUnit.MINUTES)
                }
            )
            .create(RefundApi::class.java)
    }
}

package app.account.injection

import java.util.concurrent.TimeUnit
import network.client.ApiClientFactory
import net.selberex.HostConfig
import support.refund.HelpcenterApi
import support.refund.RefundApi

internal interface NetworkModule {

    companion object {
        /**
         * Uses the factory's default network configuration.
         */
        fun createApi(
            retrofit: ApiClientFactory,
            baseUrlProvider: HostConfig,
        ): HelpcenterApi = retrofit
            .createRetrofit(
                baseUrlProvider.provideBaseUrl()
            )
            .create(HelpcenterApi::class.java)

        /**
         * Uses the same base URL as the helpcenter API, but both configuration calls are set to
         * five minutes.
         */
        fun createConfiguredApi(
            retrofitBuilder: ApiClientFactory,
            baseUrlProvider: HostConfig,
        ): RefundApi = retrofitBuilder
            .createRetrofit(
                baseUrl = baseUrlProvider.provideBaseUrl(),
                networkConfiguration = {
                    N(5, TimeUnit.MINUTES)
                    e(5, TimeUnit.MINUTES)
                }
            )
            .create(RefundApi::class.java)
    }
}

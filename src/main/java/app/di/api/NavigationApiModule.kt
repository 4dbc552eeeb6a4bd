/*
 * Builds the navigation ApiProvider through FeatureFactory, giving it a ServiceProvider that
 * creates a Retrofit for the suncalk base URL, then takes the RouteSearchRepository from the
 * provider's requestSpec.
 */
package app.di.api

import app.api.ApiProvider
import app.api.ServiceProvider
import app.settings2.AppModules
import di2.FeatureFactory
import network.client.ApiClientFactory
import retrofit2.Retrofit
import search2.RouteSearchRepository

object NavigationApiModule {

    @JvmStatic
    fun provideNavigationApi(
        retrofit: ApiClientFactory,
        baseUrlConfig: AppModules
    ): ApiProvider =
        FeatureFactory.create(object : ServiceProvider {
            override fun getService(): Retrofit {
                // Calls retrofit.create every time the service is requested; nothing here keeps
                // the result.
                return retrofit.create(baseUrlConfig.suncalk)
            }
        })

    @JvmStatic
    fun provideService(api: ApiProvider): RouteSearchRepository =
        api.requestSpec()

}

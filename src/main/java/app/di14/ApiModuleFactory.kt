/*
 * Builds an ApiModule whose objects are created lazily in a chain. The Volley request queue is
 * built from the application, then ApiService is built over that queue, then ApiClient over the
 * service. The first read of apiClient triggers the whole chain, and each lazy keeps its value
 * afterwards.
 */
package app.di14

import app.api.ApiClient
import app.api.service.ApiService
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

object ApiModuleFactory {

    fun create(
        appContextModule: AppContextModule,
    ): ApiModule {
        // Delegating to AppContextModule supplies the application that the request queue needs.
        return object : ApiModule, AppContextModule by appContextModule {

            val apiService: ApiService
                get() = apiServiceLazy.value

            override val apiClient: ApiClient
                get() = apiClientLazy.value

            private val requestQueueLazy = lazy {
                Volley.newRequestQueue(application)
            }

            val requestQueue: RequestQueue
                get() = requestQueueLazy.value

            private val apiServiceLazy = lazy {
                ApiService(requestQueue = requestQueue)
            }

            private val apiClientLazy = lazy {
                ApiClient(
                    apiService = apiService,
                )
            }
        }
    }
}

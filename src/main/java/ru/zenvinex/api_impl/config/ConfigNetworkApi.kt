/*
 * Retrofit interface for the two config endpoints. Each call takes a full URL at runtime through
 * @Url, so the caller chooses both host and path.
 */
package ru.zenvinex.api_impl.config

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import ru.zenvinex.api_impl.config.model.getconfigs.request.GetConfigsRequest
import ru.zenvinex.api_impl.config.model.getconfigs.response.GetConfigsResponse
import ru.zenvinex.api_impl.config.model.getversions.response.GetConfigVersionsResponse

interface ConfigNetworkApi {

    /**
     * Posts the request as the body and emits a single parsed response or an error.
     */
    @POST
    fun getConfigs(
        @Body request: GetConfigsRequest,
        @Url url: String,
    ): Single<GetConfigsResponse>

    @GET
    fun getVersions(
        @Url url: String,
    ): Single<GetConfigVersionsResponse>
}

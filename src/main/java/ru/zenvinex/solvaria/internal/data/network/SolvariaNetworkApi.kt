/*
 * Retrofit endpoint that POSTs a SolvariaRequest as the body to /call and emits one
 * SolvariaResponse through an RxJava Single.
 */
package ru.zenvinex.solvaria.internal.data.network

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

interface SolvariaNetworkApi {
    @POST("/call")
    fun sunData(@Body request: SolvariaRequest): Single<SolvariaResponse>
}

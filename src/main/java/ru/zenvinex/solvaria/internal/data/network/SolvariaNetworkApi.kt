package ru.zenvinex.solvaria.internal.data.network

import am.a_2
import am.o_2
import io.reactivex.Single

/**
 * One call returns both the per-point track and the whole-flight statistics.
 */
interface SolvariaNetworkApi {
    @o_2("/call")
    fun sunData(@a_2 request: SolvariaRequest): Single<SolvariaResponse>
}

/*
 * Resolves the send-review path against the configured host and posts the request.
 */
package rateapp

import net.selberex.HostConfig
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.rateapp.data.network.model.RateAppReviewRequest
import io.reactivex.Completable

internal class RateAppRepositoryImpl(
    private val rateAppApi: RateAppApi,
    private val baseUrlProvider: HostConfig
) : RateAppRepository {

    override fun submitReview(request: RateAppReviewRequest): Completable {
        val url = baseUrlProvider.provideUrl(RateAppApi.SEND_REVIEW)

        // The response goes through handleStatus, then ignoreElement drops the body, so
        // subscribers see only completion or an error.
        return rateAppApi.sendReview(url, request)
            .handleStatus()
            .ignoreElement()
    }
}

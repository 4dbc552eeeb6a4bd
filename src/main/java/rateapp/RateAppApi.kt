/*
 * Retrofit interface that posts a review request to a full URL supplied on each call.
 */
package rateapp

import retrofit2.http.POST
import api.response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Url
import ru.zenvinex.rateapp.data.network.model.RateAppReviewRequest
import io.reactivex.Single

interface RateAppApi {

    @POST
    fun sendReview(
        @Url url: String,
        @Body request: RateAppReviewRequest
    ): Single<ApiResponse>

    companion object {
        // Relative path, which callers resolve to a full URL before passing it as the Url
        // argument.
        const val SEND_REVIEW = "reviews/send_review"
    }
}

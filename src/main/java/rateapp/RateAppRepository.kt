/*
 * Contract for submitting a rate-app review as a Completable.
 */
package rateapp

import io.reactivex.Completable
import ru.zenvinex.rateapp.data.network.model.RateAppReviewRequest

interface RateAppRepository {

    fun submitReview(request: RateAppReviewRequest): Completable
}

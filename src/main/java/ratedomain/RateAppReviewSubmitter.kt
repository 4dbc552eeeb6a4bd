package ratedomain

import enums.FeedbackRating
import enums.ScreenTab
import io.reactivex.Completable

/** Sends the user's rate of the app, with the text they wrote, for the screen that asked. */
interface RateAppReviewSubmitter {
    fun submitReview(source: ScreenTab, text: String, rateType: FeedbackRating): Completable
}

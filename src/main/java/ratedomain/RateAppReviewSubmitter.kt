package ratedomain

import enums.FeedbackRating
import enums.ScreenTab
import we.b_2

/** Sends the user's rate of the app, with the text they wrote, for the screen that asked. */
interface RateAppReviewSubmitter {
    fun submitReview(source: ScreenTab, text: String, rateType: FeedbackRating): b_2
}

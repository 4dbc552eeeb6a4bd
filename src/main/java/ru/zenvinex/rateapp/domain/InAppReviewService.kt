package ru.zenvinex.rateapp.domain

import android.app.Activity
import we.b_2

/**
 * Takes an Activity, so callers need one at hand, not only a Context.
 */
interface InAppReviewService {
    fun requestReviewInfo(activity: Activity): b_2
    fun resetReviewState()
}

/*
 * Declares a review request, returned as a Completable, and a state reset.
 */
package ru.zenvinex.rateapp.domain

import android.app.Activity
import io.reactivex.Completable

interface InAppReviewService {
    fun requestReviewInfo(activity: Activity): Completable
    fun resetReviewState()
}

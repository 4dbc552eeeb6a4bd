/*
 * Exposes the rate-app feature's review service, review repository, settings and features as one
 * component, with a companion for factory extensions.
 */
package app.rateapp

import app.rateapp.data.RateAppRepository
import reviews.RateAppSettings
import reviews.ReviewRepository
import ru.zenvinex.rateapp.domain.InAppReviewService

interface RateAppComponent {

    fun getInAppReviewService(): InAppReviewService

    fun getReviewFeatures(): RateAppRepository

    fun getReviewSettings(): RateAppSettings

    fun getReviewRepository(): ReviewRepository

    companion object
}

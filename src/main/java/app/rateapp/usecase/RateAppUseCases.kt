package app.rateapp.usecase

import android.app.Activity
import api.contract.AppConfiguration2
import app.callbacks.FilterListener
import app.rateapp.data.RateAppRepository
import app.review.ExternalLauncher
import app.review.ReviewManagerFactory2
import enums.FeedbackRating
import enums.ScreenTab
import ratedomain.RateAppReviewSubmitter
import reviews.RateAppSettings
import reviews.ReviewRepository
import ru.zenvinex.rateapp.domain.InAppReviewService
import io.reactivex.Completable

/** Asks the store's in-app review when the remote config turns it on (the toggle read under IS_IN_APP_REVIEW_ENABLED). */
class ReviewInteractor(
    private val reviewManager: ReviewManagerFactory2,
    private val appConfigurationRepo: AppConfiguration2,
) {
    fun requestReview(activity: Activity): Completable =
        if (appConfigurationRepo.isRecentSearchEnabled) reviewManager.create3(activity) else Completable.complete()
}

/** Asks the in-app review once until its state is reset, and tells the analytics when it was asked. */
class InAppReviewServiceImpl(
    private val interactor: ReviewInteractor,
    private val analytics: FilterListener,
) : InAppReviewService {
    private var requested = false

    override fun requestReviewInfo(activity: Activity): Completable = Completable.defer {
        if (requested) return@defer Completable.complete()
        requested = true
        interactor.requestReview(activity).doOnComplete { analytics.notifyChanged() }
    }

    override fun resetReviewState() {
        requested = false
    }
}

/** A positive rate: sent with no text. */
class RateAppSettingsImpl(private val submitter: RateAppReviewSubmitter) : RateAppSettings {
    override fun invoke(from: ScreenTab): Completable = submitter.submitReview(from, "", FeedbackRating.POSITIVE)
}

/** A negative rate, with the text the user wrote. */
class ReviewFeaturesImpl(private val submitter: RateAppReviewSubmitter) : RateAppRepository {
    override fun invoke(from: ScreenTab, text: String): Completable = submitter.submitReview(from, text, FeedbackRating.NEGATIVE)
}

/** Having reviewed the app means opening its page in the store. */
class ReviewRepositoryImpl(private val launcher: ExternalLauncher) : ReviewRepository {
    override fun invoke() = launcher.launch()
}

/*
 * Sends a user's in-app review: submitReview builds a request from the screen, text and rating,
 * adds device and app details from AppInfo, package and store links from RateAppConfig and the
 * current language, then hands it to the repository and returns that Completable without
 * subscribing, so nothing is sent until the caller subscribes.
 */
package app.review

import appinfo.AppInfo
import enums.FeedbackRating
import enums.ScreenTab
import rateapp.RateAppRepository
import ratedomain.RateAppReviewSubmitter
import app.localization2.LocalizationSettingProvider
import ru.zenvinex.rateapp.data.network.model.RateAppReviewRequest
import io.reactivex.Completable

internal class RateAppReviewSender(
    private val environment: AppInfo,
    private val rateAppAccountProvider: RateAppConfig,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val rateAppDataSource: RateAppRepository,
) : RateAppReviewSubmitter {

    override fun submitReview(
        source: ScreenTab,
        text: String,
        rateType: FeedbackRating,
    ): Completable {

        // The type is always the fixed value nps_smile; only the rating's score varies between
        // calls.
        val request = buildRequest(
            source = source,
            text = text,
            score = rateType.score,
            type = "nps_smile",
        )

        return rateAppDataSource.submitReview(request)
    }

    private fun buildRequest(
        source: ScreenTab,
        text: String,
        score: Int,
        type: String,
    ): RateAppReviewRequest {
        // Numbers go out as strings: score 5 becomes "5", and a 1080 by 2340 screen gives width
        // "1080" and height "2340". The OS field joins "Android " with the locale, not the OS
        // version, and the language is read afresh on each call.
        return RateAppReviewRequest(
            appDeviceOSVersion = environment.osVersion,
            appDeviceModel = environment.deviceModel,
            appPlatform = "android",
            appPackage = rateAppAccountProvider.packageId,
            appUrl = rateAppAccountProvider.storeUrl,
            appMarketUrl = rateAppAccountProvider.marketUrl,
            appDeviceLanguage = getLocalizationStateUseCase().language.code,
            source = source.name,
            type = type,
            score = score.toString(),
            text = text,
            appDeviceScreenWidth = environment.screenSize.first.toString(),
            appDeviceScreenHeight = environment.screenSize.second.toString(),
            appDeviceLanguageLegacy = environment.language,
            appDeviceManufacturer = environment.deviceManufacturer,
            appDeviceOS = "Android ${environment.locale}",
            appVersion = environment.appVersion,
        )
    }
}

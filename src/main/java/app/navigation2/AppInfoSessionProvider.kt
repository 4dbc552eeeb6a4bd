package app.navigation2

import app.analytics8.AnalyticsEventLogger
import app.tracking.AdAttribution
import app.tracking.DeviceId
import app.tracking.SessionId
import app.tracking.TicketTrackInfo
import app.tracking.TrackingSource
import app.tracking.checkDeviceId
import app.tracking.checkSessionId
import appinfo.AppInfo
import config.AppConfig
import utm.UtmParams
import utm.UtmParamsManager

class AppInfoSessionProvider(
    private val appEnvironmentRepository: AppInfo,
    private val analyticsEventLogger: AnalyticsEventLogger,
    private val utmParamsManager: UtmParamsManager,
    private val appInfo: AppConfig,
) : TrackingSource() {

    /**
     * The provider name is fixed, while session and orderId are read from the logger on every
     * call.
     */
    override fun createAdAttribution() = AdAttribution(
        provider = "AppsFlyer",
        session = analyticsEventLogger.sessionId,
        orderId = analyticsEventLogger.paymentMethod,
    )

    /**
     * Returns the injected AppConfig instance itself.
     */
    override fun createTicketInfo() = appInfo

    /**
     * The device id comes from supportedLanguages().value after checkDeviceId, and the session id
     * below comes from deviceModel.
     */
    override fun createDeviceId() = appEnvironmentRepository
        .supportedLanguages()
        .value
        .checkDeviceId()
        .let(::DeviceId)

    override fun createSessionId() = appEnvironmentRepository
        .deviceModel
        .checkSessionId()
        .let(::SessionId)

    /**
     * Currency is filled from getCountry(). Each UTM field comes from a separate utmParamsManager
     * call.
     */
    override fun createTicketTrackInfo() = TicketTrackInfo(
        currency = appEnvironmentRepository.country,
        agent = utmParamsManager.a(),
        tag = utmParamsManager.c(),
        utmParams = UtmParams(
            utmSources = utmParamsManager.g(),
            utmMediums = utmParamsManager.j(),
            utmCampaigns = utmParamsManager.h(),
            utmContents = utmParamsManager.k(),
            utmTerms = utmParamsManager.e(),
        ),
    )
}

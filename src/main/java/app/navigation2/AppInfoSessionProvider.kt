/*
 * Supplies tracking data to TrackingSource by reading the injected collaborators again on every
 * call. Ad attribution comes from the analytics logger, ticket info from the app config, device
 * and session identifiers from the app environment, and ticket tracking fields from the UTM
 * manager. Nothing is cached between calls.
 */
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
import app.AppConfig
import utm.UtmParamsManager

class AppInfoSessionProvider(
    private val appEnvironmentRepository: AppInfo,
    private val analyticsEventLogger: AnalyticsEventLogger,
    private val utmParamsManager: UtmParamsManager,
    private val appInfo: AppConfig,
) : TrackingSource() {

    /**
     * The ad service name is fixed, while media source and campaign are read from the analytics
     * logger each time this runs.
     */
    override fun provideAdAttribution() = AdAttribution(
        adService = "AppsFlyer",
        adMediaSource = analyticsEventLogger.getSessionId(),
        adCampaign = analyticsEventLogger.getPaymentMethod(),
    )

    override fun provideTicketInfo() = appInfo

    /**
     * The raw value goes through checkDeviceId before wrapping, so DeviceId receives whatever that
     * check returns.
     */
    override fun provideDeviceId() = appEnvironmentRepository
        .deviceId
        .checkDeviceId()
        .let(::DeviceId)

    override fun provideSessionId() = appEnvironmentRepository
        .deviceModel
        .checkSessionId()
        .let(::SessionId)

    /**
     * The agent is the country (as the analytics manager sends it); tag, marker and UTM fields
     * come from utmParamsManager.
     */
    override fun provideTicketTrackInfo() = TicketTrackInfo(
        agent = appEnvironmentRepository.country,
        tag = utmParamsManager.tag,
        marker = utmParamsManager.marker,
        utm = utmParamsManager.getUtmParams(),
    )
}

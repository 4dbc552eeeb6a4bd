/*
 * Publishes tracking data as read-only properties whose getters delegate to abstract provide
 * methods that subclasses implement. Nothing is cached here: every property read calls its
 * provider again, so a subclass may return a fresh value each time.
 */
package app.tracking

import app.AppConfig

abstract class TrackingSource {

    /**
     * Атрибуция рекламы
     */
    val adAttribution: AdAttribution
        get() = provideAdAttribution()

    val ticketInfo: AppConfig
        get() = provideTicketInfo()

    /**
     * DeviceId устройства
     */
    val deviceId: DeviceId
        get() = provideDeviceId()

    /**
     * SessionId устройства
     */
    val sessionId: SessionId
        get() = provideSessionId()


    /**
     * Информация для трекинга и аналитики
     */
    val ticketTrackInfo: TicketTrackInfo
        get() = provideTicketTrackInfo()


    /**
     * Subclasses implement these methods; each one runs on every read of its matching property.
     */
    protected abstract fun provideAdAttribution(): AdAttribution

    protected abstract fun provideTicketInfo(): AppConfig

    protected abstract fun provideDeviceId(): DeviceId

    protected abstract fun provideSessionId(): SessionId

    protected abstract fun provideTicketTrackInfo(): TicketTrackInfo

}

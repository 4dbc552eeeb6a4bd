/*
 * Lists the objects the push component needs from the host, from the Application through to the
 * token sink; a host exposes them through PushDependenciesProvider.
 */
package app.push

import android.app.Application
import app.analytics8.AnalyticsService
import app.analytics8.MessageLogger
import app.res.layout.StateListener
import account.session.AccountView
import app.marketing.NotificationSettingsRepository
import app.subscriptions2.TokenSink
import appinfo.AppInfo
import notification.chain.NotificationChain
import notification.PushNotificationHandler

interface PushDependencies {
    val application: Application
    val appInfo: AppInfo
    val account: AccountView
    val profileSource: AnalyticsService
    val messageLogger: MessageLogger
    val notificationChannels: NotificationChain
    val scheduler: StateListener
    val imageLoader: PushNotificationHandler
    val notificationSettingsRepository: NotificationSettingsRepository
    val tokenSink: TokenSink

    /**
     * Implementers hand back one PushDependencies set; unlike the feature provider, this interface
     * extends no other interface.
     */
    interface PushDependenciesProvider{
        val dependencies: PushDependencies
    }
}

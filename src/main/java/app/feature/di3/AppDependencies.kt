/*
 * Lists the services the host app must supply to TravelFeatureApi, as read-only properties, and
 * lets a ComponentHolder expose the whole set through the nested Provider; TravelFeatureApi.create
 * takes this set with a source string.
 */
package app.feature.di3

import account.session.AccountView
import account.session.CredentialValidator
import app.accountlinks2.AccountLinksComponent
import api.contract.AppConfiguration2
import app.analytics.events.ActionEvents
import app.analytics.events.FlowEvents
import app.analytics7.AnalyticsTracker
import appinfo.AppInfo
import app.core.NetworkState
import app.localization2.LocalizationSettingsUpdater
import app.social.SocialAuthStrategyFactory
import app.ui.helpers.EmailLinkHandler
import di.ComponentHolder
import logging.AppLog
import password.auth.PasswordService
import smartlock.SmartLockHelper
import utm.UtmParamsManager

/**
 * Dependencies of [TravelFeatureApi]
 */
interface AppDependencies {

    /** A [UtmParamsManager] instance */
    val eventsLogger: UtmParamsManager

    val paymentsApi: AnalyticsTracker
    val database: AccountLinksComponent
    val searchApi2: ActionEvents
    /**
     * Written with its full package name because a different AnalyticsTracker, from
     * app.analytics7, is imported and used for paymentsApi.
     */
    val userApi2: app.analytics.events.AnalyticsTracker
    val profileApi2: FlowEvents
    val logger: NetworkState
    /**
     * account, preferences3, tracker and flags have the same names and types as in
     * ComponentDependencies, so one object can implement both interfaces.
     */
    val account: AccountView
    val storage2: SocialAuthStrategyFactory
    val preferences3: CredentialValidator
    val config2: AppConfiguration2
    val notifier: AppLog
    val offerRepository: AppInfo
    val localization3: LocalizationSettingsUpdater
    val imageLoader2: EmailLinkHandler

    /** A [SmartLockHelper] */
    val tracker: SmartLockHelper

    val flags: PasswordService

    /** A [ComponentHolder] that provides [AppDependencies] */
    interface Provider : ComponentHolder {
        /**
         * The set a caller hands to TravelFeatureApi.create.
         */
        val appDependencies: AppDependencies
    }

}

/*
 * Lists the services the browser feature expects from its host, each exposed as a getter that a
 * generated component can consume. BrowserActivity looks for a DependenciesProvider on itself or
 * on its application and passes the returned set to BrowserComponent.create.
 */
package ru.zenvinex.tools.browser

import account.session.AccountView
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.initializer.Initializable
import app.navigation3.AppRouter
import app.res.layout.StateListener
import appinfo.AppInfo
import di.ComponentHolder
import location.LocationController
import logging.AppLog
import onboarding.OnboardingActions
import ru.zenvinex.checking.PendingCheckingManager
import smartlock.SmartLockHelper

interface BrowserDependencies {

    fun getAccount(): AccountView

    fun getAppInfo(): AppInfo

    fun getAnalyticsService(): AnalyticsService

    fun getAppLog(): AppLog

    fun getOnboardingActions(): OnboardingActions

    fun getAppRouter(): AppRouter

    fun getSmartLockHelper(): SmartLockHelper

    fun getInitializable(): Initializable

    fun getLocationController(): LocationController

    fun getChecking(): PendingCheckingManager

    fun getNetworkState(): NetworkState

    fun getStateListener(): StateListener

    /**
     * Implemented by the activity or by the Application; BrowserActivity throws if neither of them
     * implements it.
     */
    interface DependenciesProvider : ComponentHolder {
        fun getBrowserDependencies(): BrowserDependencies
    }
}

/*
 * Lists what DalteNexComponent needs from outside, and the provider through which DalteNexActivity
 * reaches those objects from itself or its application.
 */
package ru.zenvinex.daltenex

import account.session.AccountView
import app.analytics8.AnalyticsService
import app.component.ComponentHolder
import app.core.NetworkState
import app.initializer.Initializable
import app.log.AppLog
import app.navigation4.NavigatorHolder
import onboarding.OnboardingActions
import app.res.layout.StateListener
import app.navigation3.AppRouter
import appinfo.AppInfo
import location.LocationController
import ru.zenvinex.checking.PendingCheckingManager
import smartlock.SmartLockHelper

/**
 * Dagger exposes each property's type to the component, which is how the activity's injected
 * AppRouter, NavigatorHolder and AnalyticsService fields are filled.
 */
interface DalteNexDependencies {

    val appLog: AppLog
    val router: AppRouter
    val navigatorHolder: NavigatorHolder
    val analyticsService: AnalyticsService
    val initializable: Initializable
    val onboardingActions: OnboardingActions
    val smartLockHelper: SmartLockHelper
    val locationController: LocationController
    val networkState: NetworkState
    val appInfo: AppInfo
    val pendingCheckingManager: PendingCheckingManager
    val account: AccountView
    val stateListener: StateListener

    /**
     * Either the activity or its application must implement this. DalteNexActivity looks at the
     * activity first.
     */
    interface DependenciesProvider : ComponentHolder {

        /**
         * Read once, when the activity's lazy component is first built, and passed to
         * DalteNexComponent.createComponent.
         */
        val dalteNexDependencies: DalteNexDependencies
    }
}

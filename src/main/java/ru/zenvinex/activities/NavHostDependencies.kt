/*
 * Lists the objects that NavHostComponent takes from outside as a Dagger component dependency,
 * with each provision method handing one instance into the component's graph. Dagger binds these
 * by return type, not by method name, so the return type tells which object a getter supplies.
 * NavHostActivity looks for the nested DependenciesProvider on itself or its application context,
 * and uses it to get this set before building the component.
 */
package ru.zenvinex.activities

import account.session.AccountView
import app.analytics8.AnalyticsService
import app.analytics8.AnalyticsEventLogger
import android.app.Application
import appinfo.AppInfo
import booking.BookingApi
import app.brand.GetBrandUseCase
import api.contract.AppConfiguration2
import app.agreement.AgreementDecorator
import di.ComponentHolder
import featureapi.FeatureApi
import app.initializer.Initializable
import app.localization2.LocalizationSettingProvider
import location.LocationController
import log.AppLog
import app.navigation4.NavigatorHolder
import app.core.NetworkState
import onboarding.OnboardingActions
import app.pdf.PdfFileFactory
import app.pdf.PdfRepository
import app.pdf2.PdfView
import app.configsource.RemoteConfigSource
import ru.zenvinex.checking.PendingCheckingManager
import app.navigation3.AppRouter
import smartlock.SmartLockHelper
import app.res.layout.StateListener
import app.text2.StringTransformer

interface NavHostDependencies {
    fun getApplication(): Application

    fun getTranslations(): AgreementDecorator

    fun getGetBrandUseCase(): GetBrandUseCase

    fun getRepository(): NetworkState

    fun getAccount(): AccountView

    fun getNetworkSettings(): AnalyticsEventLogger

    fun getNetworkClient(): AnalyticsService

    fun getOnboardingActions(): OnboardingActions

    fun getDatabase(): FeatureApi
    fun getTicketsStore(): RemoteConfigSource

    fun getStringTransformer(): StringTransformer

    fun getGeneralSettings(): SmartLockHelper

    fun getStringProvider(): StateListener

    fun getLoggerProvider(): AppInfo

    fun getCurrencyProvider(): PdfView

    /**
     * This is the only String provision here, and it carries no qualifier, so the component sees
     * it as its single unqualified String binding.
     */
    fun getVersionName(): String

    fun getNetworkConfig(): LocalizationSettingProvider

    fun getNavigatorHolder(): NavigatorHolder

    fun getAppLog(): AppLog
    fun getWebViewRouter(): AppRouter

    fun getPdfDependencies(): PdfRepository

    fun getPdfRenderer(): PdfFileFactory

    fun getPaymentDependencies(): LocationController

    fun getBookingCache(): BookingApi

    fun getCheckingDependencies(): PendingCheckingManager

    fun getInitializable(): Initializable

    fun getFeatureToggles(): AppConfiguration2

    /**
     * Implemented by whichever context supplies the dependencies. As a ComponentHolder subtype,
     * any provider is also a ComponentHolder.
     */
    interface DependenciesProvider : ComponentHolder {
        fun getNavHostDependencies(): NavHostDependencies
    }
}

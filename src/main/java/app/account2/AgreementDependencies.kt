/*
 * Lists the objects a host must supply before an agreement component can be created. A parent
 * fragment, activity or application supplies them by implementing the nested provider.
 * AgreementFragment finds that provider and passes its dependencies to AgreementComponent.create.
 */
package app.account2

import api.contract.AppConfiguration2
import app.agreement.AgreementDecorator
import app.analytics8.AnalyticsEventLogger
import app.configsource.RemoteConfigSource
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.text2.StringTransformer
import appinfo.AppInfo
import account.session.AccountView
import booking.BookingApi
import brand.GetBrandUseCase
import di.ComponentHolder
import featureapi.FeatureApi

interface AgreementDependencies {

    val localization: StringTransformer
    val paymentSettings: RemoteConfigSource
    val config: AppInfo
    val account: AccountView
    val remoteConfig: GetBrandUseCase
    val analyticsTracker: AppConfiguration2
    val storage: AppRouter
    val translations: AgreementDecorator
    val features: AnalyticsEventLogger
    val localizationSettingProvider: LocalizationSettingProvider
    val bookingApi: BookingApi
    val featureApi: FeatureApi


    /**
     * A provider must also meet the ComponentHolder contract. AgreementFragment stops its search
     * at the first ancestor implementing this interface.
     */
    interface AgreementDependenciesProvider : ComponentHolder {
        val dependencies: AgreementDependencies
    }
}

/*
 * Declares what a host must supply to build AgreementComponent: app info, text transformation,
 * booking, feature and configuration services, the agreement decorator, the router, the account
 * and the brand use case. A parent fragment, activity or application supplies them by implementing
 * the nested provider interface.
 */
package agreement

import account.session.AccountView
import appinfo.AppInfo
import booking.BookingApi
import brand.GetBrandUseCase
import api.contract.AppConfiguration2 as AppConfiguration
import app.agreement.AgreementDecorator
import di.ComponentHolder
import featureapi.FeatureApi
import app.navigation3.AppRouter
import app.text2.StringTransformer

interface AgreementDependencies {

    fun getAppEnvironmentRepository(): AppInfo
    fun getStringTransformer(): StringTransformer
    fun getBookingApi(): BookingApi
    fun getFeatureApi(): FeatureApi
    fun getAppConfiguration(): AppConfiguration
    fun getAgreementDecorator(): AgreementDecorator
    fun getRouter(): AppRouter
    fun getAccount(): AccountView
    fun getBrandUseCase(): GetBrandUseCase

    /**
     * AgreementFragment looks for this interface among its parent fragments, then its activity,
     * then the application.
     */
    interface AgreementDependenciesProvider : ComponentHolder {

        fun getDependencies(): AgreementDependencies
    }
}

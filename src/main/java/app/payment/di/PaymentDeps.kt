package app.payment.di

import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import di.ComponentHolder
import support.SupportNavigator

/**
 * What PaymentFeature takes from outside. CareServiceFragment looks for the provider among its
 * parent fragments, then its activity, then the application.
 */
interface PaymentDeps {
    val supportNavigator: SupportNavigator
    val router: AppRouter
    val localizationSettingProvider: LocalizationSettingProvider

    interface PaymentDepsWithRouter : ComponentHolder {
        val deps: PaymentDeps
    }
}

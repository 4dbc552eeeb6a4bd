/*
 * Hand-built component that gives the care-service screen a factory for its view model, wiring in
 * PaymentDeps.
 */
package app.payment.di

import careservice.CareServiceFragment
import help.care.CareServiceViewModel

/**
 * The care-service screen's component: built from PaymentDeps, it gives CareServiceFragment the
 * factory of its view model.
 */
interface PaymentFeature {
    fun inject(fragment: CareServiceFragment)

    object PROVIDER {
        // Each call wraps deps in a new component, and every view model it creates gets the same
        // three dependencies plus its parentScreen.
        fun inject(deps: PaymentDeps): PaymentFeature = object : PaymentFeature {
            override fun inject(fragment: CareServiceFragment) {
                fragment.careServiceVMFactory = object : CareServiceViewModel.CareServiceViewModelFactory {
                    override fun create(parentScreen: String) = CareServiceViewModel(
                        parentScreen,
                        deps.supportNavigator,
                        deps.router,
                        deps.localizationSettingProvider,
                    )
                }
            }
        }
    }
}

/*
 * Creates the component that injects AgreementFragment and serves both dependency contracts it
 * extends, by passing AgreementDependencies to the builder that AccountComponentFactory returns.
 */
package app.account2

import agreement.AgreementDependencies as AgreementFeatureDeps
import app.component.FeatureDeps

interface AgreementComponent : AgreementFeatureDeps, FeatureDeps {

    fun inject(fragment: AgreementFragment)

    interface Builder {
        fun build(deps: AgreementDependencies): AgreementComponent
    }

    companion object {

        fun create(deps: AgreementDependencies): AgreementComponent {
            val builder = AccountComponentFactory.builder()

            return builder.build(deps)
        }
    }
}

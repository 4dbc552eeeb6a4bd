/*
 * Builds the Dagger component that injects AgreementFragment from an AgreementDependencies
 * instance; the companion create passes the dependencies to the factory returned by
 * SessionModule.newFactory().
 */
package agreement

import dagger.Component

@Component(
    dependencies = [AgreementDependencies::class]
)
interface AgreementComponent {

    fun inject(fragment: AgreementFragment)

    @Component.Factory
    interface AgreementComponentFactory {

        fun create(deps: AgreementDependencies): AgreementComponent
    }

    companion object {

        fun create(deps: AgreementDependencies): AgreementComponent {
            return SessionModule.newFactory().create(deps)
        }
    }
}

/*
 * Injection gives AccountPasswordUpdateFragment a provider, and each get makes a fresh
 * ChangePasswordViewModel with its own ChangePasswordUseCase.
 */
package app.feature.di3

import account.signup.AccountPasswordUpdateFragment
import app.auth.flow2.ChangePasswordUseCase
import auth.account.ChangePasswordViewModel
import javax.inject.Provider

/**
 * Builds the password change screen's component from [ComponentDependencies].
 */
object FeatureComponentProvider {
    fun get(): FeatureComponent.Builder = object : FeatureComponent.Builder {
        override fun build(deps: ComponentDependencies): FeatureComponent = object : FeatureComponent {
            override fun inject(fragment: AccountPasswordUpdateFragment) {
                fragment.updatePasswordViewModelProvider = Provider {
                    // deps.networkApi is read twice on each get: once for the view model and once
                    // for its use case.
                    ChangePasswordViewModel(
                        deps.networkApi, deps.preferences3,
                        ChangePasswordUseCase(deps.account, deps.flags, deps.tracker, deps.networkApi),
                    )
                }
            }
        }
    }
}

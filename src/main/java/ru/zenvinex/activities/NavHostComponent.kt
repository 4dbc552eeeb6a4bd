/*
 * Dagger component for NavHostActivity, built from NavHostDependencies through a factory. It
 * injects the activity and also serves as the activity's navigator host and agreement
 * dependencies.
 */
package ru.zenvinex.activities

import app.account2.AgreementDependencies
import dagger.Component
import host.NavigatorHost

@Component(
    dependencies = [NavHostDependencies::class]
)
interface NavHostComponent : NavigatorHost, AgreementDependencies {

    fun inject(activity: NavHostActivity)

    @Component.Factory
    interface ComponentBuilder {
        fun createComponent(deps: NavHostDependencies): NavHostComponent
    }

    companion object {
        /**
         * Delegates to ActivityComponentFactory.builder() and hands the dependencies to
         * createComponent.
         */
        fun create(deps: NavHostDependencies): NavHostComponent =
            ActivityComponentFactory.builder().createComponent(deps)
    }
}

/*
 * Wires a BrowserActivity by hand. factory returns a ComponentFactory whose create wraps the given
 * BrowserDependencies in a private Component. inject then hands the activity three values through
 * ComponentSetters: a view model provider, a handler and an event sink.
 */
package ru.zenvinex.tools.browser

import app.main.ComponentSetters
import app.main.StartupViewModel
import javax.inject.Provider

/**
 * BrowserComponent as Dagger would generate it (the build runs no annotation processing): the
 * browser activity gets BaseActivity's fields from BrowserDependencies.
 */
internal object DaggerBrowserComponent {

    fun factory(): BrowserComponent.ComponentFactory = object : BrowserComponent.ComponentFactory {
        override fun create(deps: BrowserDependencies): BrowserComponent = Component(deps)
    }

    private class Component(private val deps: BrowserDependencies) : BrowserComponent {

        override fun inject(input: BrowserActivity) {
            // This is a Provider, not an instance: each get builds a fresh StartupViewModel and
            // calls the dependency getters at that moment, not at injection.
            ComponentSetters.setProvider(input, Provider {
                StartupViewModel(
                    deps.getLocationController(),
                    deps.getAccount(),
                    deps.getAppRouter(),
                    deps.getAnalyticsService(),
                    deps.getSmartLockHelper(),
                    deps.getStateListener(),
                    deps.getOnboardingActions(),
                    deps.getInitializable(),
                    deps.getChecking(),
                    deps.getNetworkState(),
                )
            })
            // The handler and event sink are read from deps once, when inject runs, unlike the
            // view model's arguments.
            ComponentSetters.setHandler(input, deps.getAppLog())
            ComponentSetters.setEventSink(input, deps.getAppInfo())
        }
    }
}

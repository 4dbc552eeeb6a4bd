/*
 * Declares the injector for BrowserActivity and a static create that builds the generated Dagger
 * implementation from the given dependencies.
 */
package ru.zenvinex.tools.browser

interface BrowserComponent {

    fun inject(input: BrowserActivity)

    interface ComponentFactory {
        fun create(deps: BrowserDependencies): BrowserComponent
    }

    companion object {
        fun create(deps: BrowserDependencies): BrowserComponent =
            DaggerBrowserComponent.factory().create(deps)
    }
}

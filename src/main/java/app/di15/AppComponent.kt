/*
 * Dagger component that takes one AppDependencies instance as its only dependency and injects
 * MainScreenComposeFragment; the companion's create builds it through the generated factory.
 */
package app.di15

import dagger.Component
import mainscreen.ui.MainScreenComposeFragment

@Component(dependencies = [AppDependencies::class])
interface AppComponent {

    fun inject(
        mainScreenComposeFragment: MainScreenComposeFragment
    )

    @Component.Factory
    interface ComponentBuilder {
        fun build(dependencies: AppDependencies): AppComponent
    }

    companion object ComponentFactory {

        fun create(dependencies: AppDependencies): AppComponent {
            return DaggerAppComponent.factory().build(dependencies)
        }
    }
}

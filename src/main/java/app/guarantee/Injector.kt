/*
 * Dagger component built from an OblaVoOnlineRegDependencies instance; its only injection target
 * is OblaVoOnlineRegFragment, reached through the companion's create.
 */
package app.guarantee

import dagger.Component

@Component(
    dependencies = [OblaVoOnlineRegDependencies::class]
)
internal interface Injector {

    @Component.Factory
    interface InjectorBuilder {
        fun create(deps: OblaVoOnlineRegDependencies): Injector
    }

    fun inject(fragment: OblaVoOnlineRegFragment)

    companion object InjectorFactory {
        fun create(deps: OblaVoOnlineRegDependencies): Injector {
            // DaggerInjector is the class Dagger generates for this component, and its factory
            // passes deps in as the component dependency.
            return DaggerInjector.factory().create(deps)
        }
    }

}

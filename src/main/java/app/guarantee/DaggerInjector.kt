package app.guarantee

import app.meal.ZendaRioViewModel
import ru.zenvinex.api.booking.model.prebooking.ZendaRio

/**
 * Injector as Dagger would generate it (the build runs no annotation processing): the online
 * registration screen gets its view model factory from OblaVoOnlineRegDependencies.
 */
internal object DaggerInjector {

    fun factory(): Injector.InjectorBuilder = object : Injector.InjectorBuilder {
        override fun create(deps: OblaVoOnlineRegDependencies): Injector = Component(deps)
    }

    private class Component(private val deps: OblaVoOnlineRegDependencies) : Injector {

        override fun inject(fragment: OblaVoOnlineRegFragment) {
            fragment.viewModelProviderFactory = object : ZendaRioViewModel.ZendaRioViewModelFactory {
                override fun create(requestId: Int, zendaRio: ZendaRio) = ZendaRioViewModel(
                    zendaRio,
                    requestId,
                    deps.storage,
                    deps.jsonConfig,
                    deps.navigator,
                    deps.networkConfig,
                )
            }
        }
    }
}

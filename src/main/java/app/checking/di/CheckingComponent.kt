package app.checking.di

import app.resources2.RequestSupportFragment

interface CheckingComponent {

    fun inject(target: RequestSupportFragment)

    /**
     * The companion implements this, so callers write CheckingComponent.create(deps).
     */
    interface CheckingComponentFactory {
        fun create(deps: FlowDependencies): CheckingComponent
    }

    // The companion itself acts as the factory by delegating to the generated one
    companion object : CheckingComponentFactory by FlightComponent.factory()
}

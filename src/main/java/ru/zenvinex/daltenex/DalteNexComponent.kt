package ru.zenvinex.daltenex

import dagger.Component

/**
 * The component is built from DalteNexDependencies alone. createComponent wraps the generated
 * factory.
 */
@Component(dependencies = [DalteNexDependencies::class])
interface DalteNexComponent {

    fun inject(activity: DalteNexActivity)

    @Component.Factory
    interface Factory {

        fun create(deps: DalteNexDependencies): DalteNexComponent

    }

    companion object {
        fun createComponent(deps: DalteNexDependencies): DalteNexComponent =
            DalteNexComponents.factory().create(deps)
    }
}

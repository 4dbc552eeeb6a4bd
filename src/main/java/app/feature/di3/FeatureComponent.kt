package app.feature.di3

import account.signup.AccountPasswordUpdateFragment

/**
 * Component built from [ComponentDependencies]
 */
interface FeatureComponent {

    fun inject(fragment: AccountPasswordUpdateFragment)

    /**
     * Creates [FeatureComponent] instances
     */
    interface Builder {
        // The component's dependencies are fixed when it is built.
        fun build(deps: ComponentDependencies): FeatureComponent
    }

    /**
     * Each call builds a new component through the registered provider; nothing is cached here.
     */
    companion object {
        /**
         * Creates a [FeatureComponent]
         *
         * @param deps [FeatureComponent]'s dependencies
         */
        fun create(deps: ComponentDependencies): FeatureComponent =
            FeatureComponentProvider.get().build(deps)
    }
}

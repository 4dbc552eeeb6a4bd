package app.di

import dependency.scope.ContainerFactory

object DepsFactory {
    /**
     * Holds no state of its own; every call goes through ContainerFactory.
     */
    fun create(deps: ExternalDeps): FeatureDeps = ContainerFactory.create(deps)
}

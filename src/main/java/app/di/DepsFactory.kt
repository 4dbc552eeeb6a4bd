package app.di

import dependency.scope.ContainerFactory

object DepsFactory {
    /**
     * Holds no state of its own; every call goes through ContainerFactory.defaultFactory.
     */
    fun create(deps: ExternalDeps): FeatureDeps = ContainerFactory.defaultFactory.create(deps)
}

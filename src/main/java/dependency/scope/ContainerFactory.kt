package dependency.scope

import app.di.ExternalDeps
import app.di.FeatureDeps

interface ContainerFactory : FeatureDeps {

    companion object : ContainerCreator {

        /**
         * Resolved once, when the companion is first used. Every create call then delegates to
         * this creator.
         */
        private val factory = ContainerCreators.get()

        override fun create(deps: ExternalDeps) = factory.create(deps)

    }

    interface ContainerCreator {

        /**
         * Creates a container for the feature which is linked to the application dependencies.
         *
         * @param deps the application dependencies
         * @return the container with the feature dependencies
         */
        fun create(deps: ExternalDeps): FeatureDeps

    }

}

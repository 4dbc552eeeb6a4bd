/*
 * Static companion functions on an interface. One wraps a RepoSource in RepositoryImpl, and the
 * other delegates feature creation to FeatureComponent.create.
 */
package app.di11

import feature.FeatureApi
import feature.FeatureComponent
import feature.FeatureDependencies
import repository.Repository
import repository.RepositoryImpl
import source.RepoSource

interface RepositoryModule {

    companion object {

        @JvmStatic
        fun createRepository(repo: RepoSource): Repository = RepositoryImpl(repo)
        
        @JvmStatic
        fun createFeature(deps: FeatureDependencies): FeatureApi = FeatureComponent.create(deps)
    }
}

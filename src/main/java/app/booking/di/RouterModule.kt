/*
 * RouterModule instances come from its companion, which hands every request to one factory built
 * by BridgeFactory.
 */
package app.booking.di

import search.deps.SearchDependencies
import search.feature.SearchFeatureApi

interface RouterModule : SearchFeatureApi {

  companion object RouterFactory : RouterFactoryContract {
    /**
     * Built once and shared by every create call.
     */
    private val factory = BridgeFactory.create()

    override fun create(deps: SearchDependencies): RouterModule {
      return factory.create(deps)
    }
  }

  fun interface RouterFactoryContract {
    fun create(deps: SearchDependencies): RouterModule
  }
}

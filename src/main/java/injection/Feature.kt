/*
 * Declares the injectable feature contract, whose companion delegates Factory to
 * FeatureModule.provideFactory(), so Feature.create(deps) builds instances.
 */
package injection

import featureapi.Dependencies
import featureapi.Injectable

interface Feature : Injectable {

    interface Factory {
        fun create(deps: Dependencies): Feature
    }

    companion object : Factory by FeatureModule.provideFactory()
}

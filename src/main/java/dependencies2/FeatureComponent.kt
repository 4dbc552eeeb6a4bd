/*
 * Feature injection component: its factory builds it from Dependencies, then inject fills a
 * CitizenSearchFragment.
 */
package dependencies2

import citizenship.CitizenSearchFragment

interface FeatureComponent {

    interface Factory {
        fun create(deps: Dependencies): FeatureComponent
    }

    fun inject(fragment: CitizenSearchFragment)

    companion object DefaultFactory : Factory by CancelSeatsState.factory()
}

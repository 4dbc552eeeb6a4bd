/*
 * Builds the suggest screen fragment from its screen parameters through CydeFenFragment's factory
 * method.
 */
package app.search.suggest

import androidx.fragment.app.Fragment
import app.cydefen.CydeFenFragment

object SuggestFragmentFactory {

    /**
     * Parameters pass unchanged to CydeFenFragment.newInstance.
     */
    fun createFragment(screen: SuggestScreenParams): Fragment {
        return CydeFenFragment.newInstance(screen)
    }
}

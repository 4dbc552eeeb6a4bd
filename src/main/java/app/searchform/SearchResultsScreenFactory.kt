/*
 * Maps a SearchResultsScreen to its Fragment; the single variant passes its source to
 * SearchFormComposeFragment.create.
 */
package app.searchform

import androidx.fragment.app.Fragment
import app.injection2.SearchFormComposeFragment

object SearchResultsScreenFactory {
    fun createFragment(screen: SearchResultsScreen): Fragment {
        return when (screen) {
            is SearchResultsScreen.SearchResultsScreenWithSource -> SearchFormComposeFragment.create(screen.source)
        }
    }
}

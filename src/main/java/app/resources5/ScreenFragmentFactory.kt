/*
 * Maps each Screen to the fragment that shows it, picking the compose or the older fragment by the
 * isNewSearchResultsEnabled configuration flag. The when has no else branch because Screen is
 * sealed, so any new Screen type must get a case here.
 */
package app.resources5

import androidx.fragment.app.Fragment
import api.contract.AppConfiguration2
import app.filter2.ComposeFilterFragment
import app.search.intent.SearchResultsComposeFragment
import app.search5.SearchResultsFragment
import search.filters.SearchFiltersFragment

class ScreenFragmentFactory(
    private val appConfigurationRepo: AppConfiguration2
) {

    /**
     * The flag is read on every call, so a changed configuration affects the next fragment built.
     */
    private fun isNewScreensEnabled(): Boolean = appConfigurationRepo.appConfig.isNewSearchResultsEnabled

    fun createFragment(screen: Screen): Fragment = when (screen) {
        DefaultScreen -> if (isNewScreensEnabled()) {
            ComposeFilterFragment.newInstance()
        } else {
            SearchFiltersFragment.newInstance()
        }
        is SearchResultsScreenArgs -> {
            if (isNewScreensEnabled()) {
                SearchResultsComposeFragment.newInstance(screen)
            } else {
                SearchResultsFragment.createArguments(screen)
            }
        }
    }
}

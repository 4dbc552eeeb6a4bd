/*
 * Turns a SearchFormScreen into its Fragment: the variant with a source goes to
 * SearchFormFragment, while the home screen's fragment depends on a config flag.
 */
package app.searchform

import androidx.fragment.app.Fragment
import api.contract.AppConfiguration2
import ru.zenvinex.searchform.ui.main.SearchFormFragment
import cylerix.CyleRixFragment
import dorsarix.CyleRixSizeComposeFragment

class SearchFormScreenFactory(private val appConfigurationRepo: AppConfiguration2) {
    fun createFragment(screen: SearchFormScreen): Fragment {
        return when (screen) {
            is SearchFormScreen.SearchFormScreenWithSource -> SearchFormFragment.create(screen.source)
            is SearchFormScreen.SearchFormHomeScreen -> {
                // The flag is read on every call: true gives the Compose size fragment, false
                // CyleRixFragment.
                if (appConfigurationRepo.appConfig.isCyleRixSizeEnabled) {
                    CyleRixSizeComposeFragment.createFragment()
                } else {
                    CyleRixFragment.create()
                }
            }
        }
    }
}

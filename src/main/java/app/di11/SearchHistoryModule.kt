/*
 * Builds the search-history SearchHistory by handing createInsuranceComponent an anonymous
 * InsuranceDependencies whose component is a SearchHistoryRepository over the database DAO.
 */
package app.di11

import app.insurance.di.InsuranceDependencies
import app.insurance.di.createInsuranceComponent
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase
import search.history.mapper.SearchHistoryRepository
import searchhistory.SearchHistory
import searchhistory.SearchHistoryRepo

interface SearchHistoryModule {
    companion object {
        
        @JvmStatic
        fun createSearchHistoryRepository(searchHistoryDatabase: SearchHistoryDatabase): SearchHistory {
            return SearchHistory.createInsuranceComponent(
                object : InsuranceDependencies {
                    // This initializer runs once, when the anonymous object is built. The DAO is
                    // fetched at that point, and the same repository is returned on every read of
                    // component.
                    override val component: SearchHistoryRepo =
                        SearchHistoryRepository(searchHistoryDatabase.searchHistoryDao())
                }
            )
        }
    }
}

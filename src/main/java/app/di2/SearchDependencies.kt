/*
 * Lists the three values a SearchComponent needs. The ComponentHolder and Provider interfaces are
 * the two ways a host can hand out one set of them.
 */
package app.di2

import anc.booking.AncRepository
import app.navigation3.AppRouter
import booking.BookingState
import di.ComponentHolder

interface SearchDependencies {

    val searchApi: AncRepository

    val storage: AppRouter

    val resourceProvider: BookingState

    interface SearchDependenciesHolder : ComponentHolder {
        val searchDependencies: SearchDependencies
    }

    /** A host that gives these dependencies to its screens. */
    interface Provider {
        fun getSearchDependencies(): SearchDependencies
    }
}

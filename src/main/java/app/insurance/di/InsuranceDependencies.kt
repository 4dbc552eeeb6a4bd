/*
 * Declares what the insurance component needs: one SearchHistoryRepo, exposed as component.
 */
package app.insurance.di

import searchhistory.SearchHistoryRepo

interface InsuranceDependencies {
    val component: SearchHistoryRepo
}

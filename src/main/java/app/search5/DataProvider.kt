/*
 * Supplies a SearchSubscriptionPresenter on demand through one getter.
 */
package app.search5

import app.brararia.SearchSubscriptionPresenter

interface DataProvider {

    fun get(): SearchSubscriptionPresenter
}

/*
 * Keeps a cart source reference but exposes no members of its own.
 */
package app.cart

import order.results.SearchResultsSource

class CartProviderHolder(private val cartProviderRepo: SearchResultsSource)

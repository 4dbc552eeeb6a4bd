/*
 * View contract for showing an error, an empty state or baggage products.
 */
package feature.callbacks

import ancillary4.BaggageProduct

interface ListView {

    fun showError(throwable: Throwable)
    fun showEmpty()
    fun showItems(items: List<BaggageProduct>)
}

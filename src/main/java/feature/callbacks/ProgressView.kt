/*
 * View contract that hides progress, shows a baggage request's changes or shows a RalveNex.
 */
package feature.callbacks

import booking.baggage.BaggageRequest
import booking.baggage.RalveNex

interface ProgressView {

    fun hideProgress()

    fun showChanges(baggageRequest: BaggageRequest)

    fun showDetails(ralveNex: RalveNex)
}

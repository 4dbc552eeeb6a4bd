/*
 * Gives a one-element list with the transfer count, or empty when it is null.
 */
package app.filters

import app.search.filter.TransfersCountFilter

internal object TransfersFilterMapper : Function1<TransfersCountFilter, Any> {
    override fun invoke(filter: TransfersCountFilter): Any {
        val transfersCount = filter.count?.value
        return listOfNotNull(transfersCount)
    }
}

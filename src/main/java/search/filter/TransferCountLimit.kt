/*
 * Caps the transfer count chosen in a TransfersCountFilter at a maximum, which must not be
 * negative.
 */
package search.filter

import app.search.filter.TransfersCountFilter

class TransferCountLimit constructor(val maxCount: Int) {

    init {
        check(maxCount >= 0) { "Количество пересадок не может быть отрицательным" }
    }

    fun limit(target: TransfersCountFilter): TransfersCountFilter {

        // A count above maxCount is dropped to null rather than lowered: with maxCount 2, a value
        // of 3 becomes null while 1 is kept, and a null count stays null.
        val transfersCount = target.count?.let { if (it.value <= maxCount) it else null }
        return TransfersCountFilter(count = transfersCount)
    }
}

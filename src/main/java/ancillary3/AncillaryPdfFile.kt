/*
 * Identifies the PDF for an ancillary order by booking and order tokens, language and a cross-sale
 * flag.
 */
package ancillary3

import java.io.Serializable
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken

data class AncillaryPdfFile(
        val bookingToken: BookingToken,
        val ancOrderToken: AncOrderToken,
        val lang: String,
        val isCrossSale: Boolean
) : Serializable

/*
 * Carries the request id and optional booking token into country search.
 */
package citizenship

import java.io.Serializable
import ru.zenvinex.core.main.model.BookingToken

data class CitizenshipFragmentParams(
		val requestId: Any,
		val bookingToken: BookingToken?,
) : Serializable

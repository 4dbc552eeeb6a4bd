package screenargs

import java.io.Serializable
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse

/** What opens the second booking step for a booking already loaded, and where the user came from. */
class SecondStepArgs(val response: BookingGetResponse, val cameFrom: String) : Serializable

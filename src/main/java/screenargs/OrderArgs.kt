package screenargs

import app.melmedor.OblavoReason
import java.io.Serializable
import ru.zenvinex.core.main.model.BookingToken

/** What opens the order screen for a booking not yet paid: its token, why, and the deep link it came by. */
class OrderArgs(
    val deepLinkSource: String?,
    val orderToken: String?,
    val oblavoReason: OblavoReason?,
    val bookingToken: BookingToken?,
) : Serializable

package bookingdata

import java.io.Serializable

/**
 * What OrderActivity opens an order with: its token, where the launch came from and, for a
 * return to step 2, the payment error to show.
 */
class OrderArgs(
    val orderToken: String?,
    val from: String?,
    val error: Exception? = null,
) : Serializable

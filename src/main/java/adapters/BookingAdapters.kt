package adapters

import com.google.gson.GsonBuilder
import ru.zenvinex.booking.data.network.api.gson.serializers.registerPayDevicesListAdapter
import ru.zenvinex.booking.data.network.api.registerBookAndIssueAdapter
import ru.zenvinex.booking.data.network.api.registerBookingCreateResponseAdapter
import ru.zenvinex.booking.data.network.api.registerBookingShowAdapter
import ru.zenvinex.booking.data.network.api.registerPromocodeVerificationAdapter
import ru.zenvinex.booking.data.network.api.registerReservingSeatsAdapter
import ru.zenvinex.booking.data.network.api.registerSearchFareAdapter
import ru.zenvinex.booking.data.network.api.registerTicketCheckingAdapter

/** Registers the type adapters of every booking API response on the booking client's Gson. */
fun registerBookingAdapters(builder: GsonBuilder) {
    builder.registerBookingCreateResponseAdapter()
        .registerSearchFareAdapter()
        .registerReservingSeatsAdapter()
        .registerBookAndIssueAdapter()
        .registerTicketCheckingAdapter()
        .registerBookingShowAdapter()
        .registerPromocodeVerificationAdapter()
        .registerPayDevicesListAdapter()
}

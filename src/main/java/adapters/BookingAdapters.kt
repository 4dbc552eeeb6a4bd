package adapters

import com.google.gson.GsonBuilder
import ru.zenvinex.booking.data.network.api.registerBookingCreateResponseAdapter
import ru.zenvinex.booking.data.network.api.registerBookingShowAdapter
import ru.zenvinex.booking.data.network.api.gson.serializers.registerPayDevicesListAdapter
import ru.zenvinex.booking.data.network.api.registerBookAndIssueAdapter
import ru.zenvinex.booking.data.network.api.registerPromocodeVerificationAdapter
import ru.zenvinex.booking.data.network.api.registerSearchFareAdapter
import ru.zenvinex.booking.data.network.api.registerTicketCheckingAdapter

/** The booking API's Gson adapters (its responses' deserializers) in one call. */
fun GsonBuilder.registerBookingAdapters(): GsonBuilder = registerBookingShowAdapter().registerBookingCreateResponseAdapter()
    .registerSearchFareAdapter().registerBookAndIssueAdapter().registerTicketCheckingAdapter()
    .registerPromocodeVerificationAdapter().registerPayDevicesListAdapter()

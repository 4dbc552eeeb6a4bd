package adapters

import com.google.gson.GsonBuilder
import ru.zenvinex.booking.data.network.api.registerBookingCreateResponseAdapter
import ru.zenvinex.booking.data.network.api.registerBookingShowAdapter

/** The booking API's Gson adapters (booking show and create responses) in one call. */
fun GsonBuilder.registerBookingAdapters(): GsonBuilder = registerBookingShowAdapter().registerBookingCreateResponseAdapter()

/*
 * Configures a GsonBuilder in place. JSON names become lower_case_with_underscores, so a field
 * bookingToken maps to booking_token. Dates use "yyyy-MM-dd HH:mm", with no seconds. The
 * registration extensions then add adapters and a factory for specific response and model types,
 * and the builder is returned so a caller can chain create().
 */
package gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import ru.zenvinex.booking.data.network.api.gson.serializers.BookingTokenTypeAdapter
import ru.zenvinex.booking.data.network.api.gson.serializers.registerPayDevicesListAdapter
import ru.zenvinex.booking.data.network.api.registerBookAndIssueAdapter
import ru.zenvinex.booking.data.network.api.registerBookingCreateResponseAdapter
import ru.zenvinex.booking.data.network.api.registerBookingShowAdapter
import ru.zenvinex.booking.data.network.api.registerPromocodeVerificationAdapter
import ru.zenvinex.booking.data.network.api.registerReservingSeatsAdapter
import ru.zenvinex.booking.data.network.api.registerSearchFareAdapter
import ru.zenvinex.booking.data.network.api.registerTicketCheckingAdapter
import ru.zenvinex.booking.data.network.model.avia_fares.tariffOptionTypeAdapterFactory
import ru.zenvinex.core.main.model.BookingToken

const val RESPONSE_TYPE_FIELD_NAME = "status"
const val RESPONSE_TYPE_SUCCESS = "success"
const val RESPONSE_TYPE_FAIL = "fail"

fun GsonBuilder.configure() : GsonBuilder {
  setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
  setDateFormat("yyyy-MM-dd HH:mm")
  registerBookingCreateResponseAdapter()
  registerSearchFareAdapter()
  registerReservingSeatsAdapter()
  registerBookingShowAdapter()
  registerPromocodeVerificationAdapter()
  registerBookAndIssueAdapter()
  registerTicketCheckingAdapter()
  registerTypeAdapterFactory(tariffOptionTypeAdapterFactory)
  // nullSafe() makes a JSON null map to a null BookingToken and back without the adapter itself
  // having to handle null.
  val adapter: TypeAdapter<BookingToken> = BookingTokenTypeAdapter().nullSafe()
  registerTypeAdapter(BookingToken::class.java, adapter)
  // The result of this last registration is returned as the configured builder.
  return registerPayDevicesListAdapter()
}

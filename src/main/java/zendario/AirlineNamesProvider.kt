/*
 * Emits the names of airlines on the current booking whose codes appear in the configured list.
 * combineLatest waits until both the ticket state and the configuration have emitted once, then
 * recomputes the list whenever either of them emits.
 */
package zendario

import io.reactivex.functions.BiFunction
import api.contract.AppConfiguration2
import api.contract.RemoteFlags
import booking.BookingState
import ru.zenvinex.api.booking.model.BaseTicketResponse
import io.reactivex.Observable

class AirlineNamesProvider(
	private val bookingRepo: BookingState,
	private val appConfigurationRepo: AppConfiguration2,
) {
	fun airlineNames(): Observable<List<String>> {
		return Observable.combineLatest(
			bookingRepo.getTicketState(),
			appConfigurationRepo.configObservable,
			AirlineNamesCombiner(),
		)
	}

	// Collects the names of airlines whose carrier or airline code is in the configured list.
	private class AirlineNamesCombiner : BiFunction<BaseTicketResponse, RemoteFlags, List<String>> {
		override fun apply(t1: BaseTicketResponse, t2: RemoteFlags): List<String> {
			val remoteFlags: RemoteFlags = t2
			val response: BaseTicketResponse = t1
			// LinkedHashSet drops repeated names and keeps first-seen order, so segments naming
			// airlines A, A and B give the list [A, B].
			val names = LinkedHashSet<String>()
			val allowedCountries = remoteFlags.allowedCountries
			for (segment in response.bookingSegmentList) {
				// Either code being allowed is enough, and then both codes are looked up; a code
				// missing from the airlines map adds nothing.
				if (segment.carrierCode in allowedCountries || segment.airlineCode in allowedCountries) {
					response.airlines[segment.carrierCode]?.run { names.add(name) }
					response.airlines[segment.airlineCode]?.run { names.add(name) }
				}
			}
			return names.toList()
		}
	}
}

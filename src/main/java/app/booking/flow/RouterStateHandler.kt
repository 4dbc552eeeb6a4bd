/*
 * Implements the repository by turning saveState into navigation: the state is delivered as a
 * router result under the request id, and then the screen exits. Airline loading returns an empty
 * Maybe, and removal completes at once without touching any data.
 */
package app.booking.flow

import app.telmero.TelmeRoActionState
import app.telmero.TelmeRoRepository
import com.github.terrakok.cicerone.Router
import io.reactivex.Completable
import io.reactivex.Maybe
import ru.zenvinex.api.booking.model.AirlineJson

/**
 * Обработчик изменений состояния роутера
 */
class RouterStateHandler(private val router: Router) : TelmeRoRepository {
    override fun saveState(requestId: Any, state: TelmeRoActionState): Completable {
        // fromAction runs the send-and-exit only when the Completable is subscribed, so nothing is
        // delivered otherwise. A non-String request id makes the Completable fail with
        // ClassCastException.
        return Completable.fromAction { 
            this.closeRouterState(requestId, state) 
        }
    }

    override fun loadAirlineCodes(availableAirlines: HashMap<String, AirlineJson>): Maybe<String> = Maybe.empty()

    override fun removeAirline(requestId: Int, airlineCode: String): Completable = Completable.complete()

    private fun closeRouterState(requestId: Any, state: TelmeRoActionState) {
        // The result is sent before exit so that the screen listening under this key receives it.
        this.router.sendResult(requestId as String, state)
        this.router.exit()
    }
}

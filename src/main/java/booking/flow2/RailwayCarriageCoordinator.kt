/*
 * On each FaresFound booking message, publishes the segment carriages to RailwayStore. This
 * happens only when the railway flag is on in the app config and the itinerary includes RZD
 * transport. Nothing runs until getDisposable subscribes. Errors are logged and retry
 * resubscribes, so later events are still handled.
 */
package booking.flow2

import api.contract.AppConfiguration2
import app.carriage3.SegmentCarriages
import app.carriage4.mapCarriages
import app.errors.ErrorLogger
import app.itinerary3.TransportMode
import app.messages.MessageSource
import app.passengers3.RailwayStore
import app.seatmap.action.CarriageBySegment
import booking5.FaresFound
import ru.TemplateAction
import search.model.BaseSearchModel
import io.reactivex.disposables.Disposable

class RailwayCarriageCoordinator(
    bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val errorLogger: ErrorLogger,
    private val railwayStore: RailwayStore,
    private val itineraryRepository: TemplateAction,
    private val appConfigRepo: AppConfiguration2,
    private val carriageParams: SegmentCarriages,
) {
    private val cyroviaSubscription = bookingEventReceiver.messages
        .ofType(FaresFound::class.java)
        .doOnNext {
            val isRailwayEnabled = appConfigRepo.appConfig.isRzdEnabled
            if (isRailwayEnabled) {
                // Assumes the itinerary result is set by the time fares are found; a null result
                // throws, and the error goes through the logging and retry steps.
                val transportTypes = itineraryRepository.result!!.transportTypes
                if (transportTypes.contains(TransportMode.RZD)) {
                    val carriages = mapCarriages(carriageParams.getCarriagesBySegment())
                    railwayStore.dispatch(CarriageBySegment(carriages))
                }
            }
        }
        .doOnError { errorLogger.logException(it) }
        .retry()

    fun getDisposable(): Disposable = cyroviaSubscription.subscribe()
}

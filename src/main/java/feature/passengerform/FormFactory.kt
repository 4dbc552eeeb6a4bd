/*
 * Builds the form controller for a request type from a booking response. The router and item id
 * counter given at construction go to every form that takes them. The caller supplies the
 * uploader, subscriptions, a send-button callback and the order on each call. Three of the four
 * kinds get passenger items mapped from the order. The child ticket form instead gets the last
 * segment's departure date and the send-button callback, and it is the only kind that takes no
 * router.
 */
package feature.passengerform

import zalraria.ZalraRiaViewModel
import childticket.ChildTicketFormViewModel
import app.core.Subscriptions
import booking.form.FormPassenger
import formtype.FormType
import java.util.Date
import passenger.mapper.PassengerInfoMapper
import jaldano.CorrectionPassengersViewModel
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import app.sequence.SequenceCounter
import rv0.SpecialServicePresenter
import app.support.form.SupportPresenter
import uploader.UploaderController

class FormFactory(
    private val router: SupportPresenter,
    private val adapterItemIdGenerator: SequenceCounter,
) {

    /**
     * Each call builds a new form. The uploader delegate reaches only the correction and child
     * ticket forms, and subscriptions reach every form except child ticket.
     */
    fun createForm(
        formType: FormType,
        uploaderViewModelDelegate: UploaderController,
        subscriptionManager: Subscriptions,
        setSendButtonEnabled: (Boolean) -> Unit,
        order: BookingGetResponse,
    ): FormDelegate {
        // The when is an expression with no else branch, so a new FormType value stops compilation
        // here until it gets its own branch.
        return when (formType) {
            FormType.CORRECTION_FORM -> CorrectionPassengersViewModel(
                subscriptionManager = subscriptionManager,
                uploaderViewModelDelegate = uploaderViewModelDelegate,
                router = router,
                passengersFromOrder = order.createPassengerItems(),
                adapterItemIdGenerator = adapterItemIdGenerator,
            )

            FormType.CHILD_TICKET -> ChildTicketFormViewModel(
                uploaderViewModelDelegate = uploaderViewModelDelegate,
                lastDepartureDate = order.getLastDepartureDate(),
                setSendButtonEnabled = setSendButtonEnabled,
            )

            FormType.SPECIAL_SERVICE -> SpecialServicePresenter(
                subscriptionManager = subscriptionManager,
                router = router,
                passengersFromOrder = order.createPassengerItems(),
                adapterItemIdGenerator = adapterItemIdGenerator,
            )

            FormType.ANIMAL_TRANSFER -> ZalraRiaViewModel(
                subscriptionManager = subscriptionManager,
                router = router,
                passengersFromOrder = order.createPassengerItems(),
                adapterItemIdGenerator = adapterItemIdGenerator,
            )
        }
    }

    /**
     * Maps passengers in their order in the response, and an order without passengers gives an
     * empty list. Each branch calls this separately, so every form gets its own list.
     */
    private fun BookingGetResponse.createPassengerItems(): List<FormPassenger> {
        return passengers.map { PassengerInfoMapper(it) }
    }

    // Ages are counted at the last flight, so this is the departure of the order's last segment.
    private fun BookingGetResponse.getLastDepartureDate(): Date? = bookingSegmentList.lastOrNull()?.departureDateTime
}

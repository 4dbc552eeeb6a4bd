/*
 * Submits the passengers step. It first snapshots the traveller form into reservation inputs. It
 * then runs one sequential chain that puts railway products into the cart, publishes the cart and
 * reserves seats. A failed reservation with user-input errors is spread into the validation store
 * and router dialogs and logged as an invalid submit; a success opens a dialog and logs a valid
 * submit. Analytics for both outcomes read itinerary, booking and price state, which must already
 * be loaded. Each chain's disposable is kept in one composite.
 */
package app.passengers

import app.booking.analytics2.SubmitInvalidEvent
import app.booking.analytics2.SubmitValidEvent
import app.booking.passengers2.ValidationErrorsStore
import app.passenger.Passenger2
import app.traveller.resolveAgeGroup
import app.traveller2.TravellerComponent
import app.ui.state.StatefulController
import booking.flow.PassengerErrors
import booking.flow.ReservationCoordinator
import booking.flow.SubmitState
import contactdetails.ContactDetailsInputStore
import ru.TemplateAction
import app.navigation10.AuthNavigator
import order.results.SearchResultsStore
import order.results.SearchResultsWriter
import railway.analytics.CarEventBus
import app.functional.Either
import referralcode.ReferralCodeStore
import app.pricing.CartStateCombiner
import app.pricing.PriceState as PaymentSummary
import action.BaseAction as Step0IncomeRepository
import io.reactivex.Completable
import app.orders.di.OrdersComponent
import app.passengers3.RailwayStateImpl
import core.result.Deferred
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable

class PassengersStepPresenter(
    private val contactDetailsInputStore: ContactDetailsInputStore,
    private val referralCodeStore: ReferralCodeStore,
    private val passengersSessionComponent: TravellerComponent,
    private val reserveSeatsUseCase: ReservationCoordinator,
    private val cartPublisherRepository: SearchResultsWriter,
    private val passengersValidationStore: ValidationErrorsStore,
    private val step1Router: AuthNavigator,
    private val analyticsEventBroker: CarEventBus,
    private val itineraryRepository: TemplateAction,
    private val bookingRepository: Step0IncomeRepository,
    private val getPaymentSummaryUseCase: CartStateCombiner,
    private val aviaFaresRepository: StatefulController,
    private val cartRepository: SearchResultsStore,
    private val railwayComponent: OrdersComponent
) {
    /**
     * Collects the disposables of submit chains; each submitPassengers call adds one.
     */
    private val subscription = CompositeDisposable()

    fun submitPassengers() {
        // Marks every traveller as not yet valid before a new attempt; the list keeps its size and
        // only its values change.
        passengersValidationStore.travellerValidity.run { indices.forEach { set(it, false) } }

        val passengersState = passengersSessionComponent.inputStore
        // Built once, before the chain is subscribed, so the reservation uses the form as it stood
        // at submit time even though it runs later. Each form entry gives one Passenger2, in the
        // same order as the group.
        val documentInputs = passengersState.group.map { traveller ->
            Passenger2(
                declaredAgeGroup = resolveAgeGroup(traveller.declaredPassengerAge, false),
                documentType = traveller.documentType,
                documentNumber = traveller.documentNumber,
                birthDate = traveller.expirationDate?.date,
                citizen = !traveller.isExpirationDateDisabled,
                documentCountry = traveller.documentCountry.getCode(),
                firstName = traveller.firstName,
                middleNameFlag = traveller.hasMiddleName,
                middleName = traveller.middleName,
                lastName = traveller.lastName,
                gender = traveller.gender,
                documentExpireDate = traveller.birthdate?.date,
                email = traveller.emailAddress,
                phone = traveller.phoneNumber.number,
                nationality = traveller.mileageCard,
            )
        }

        // The cart is published first, with a train's bedding chosen on its seat screens put in it (searchRepository, the
        // railway's products into the cart). The reservation runs only after publishCart completes.
        val disposable = Completable.concatArray(
            railwayComponent.searchRepository(),
            cartPublisherRepository.publishCart(),
            Completable.fromAction {
                // A train's seats, once its seat screens hold a choice for every passenger on every segment
                // (isLoading is the railway state's check of that); none for a flight.
                val rzdSeats = (railwayComponent.navigation.state as? Deferred.Ready<RailwayStateImpl>)?.data
                    ?.takeIf { it.isLoading }?.let(railwayComponent.viewModelFactory)
                // No scheduler is set in the chain, so this call runs on the thread where
                // publishCart completes, and the chain waits for its result. rzdSeats is also null
                // while the railway state is not yet Ready.
                val result = reserveSeatsUseCase.reserve(
                    contactDetailsInputStore.emailAddress,
                    contactDetailsInputStore.phoneNumber,
                    documentInputs,
                    referralCodeStore.referralCode?.value,
                    rzdSeats
                )
                // isLeft is true when the result holds its left value
                if (result.isLeft) {
                    // Narrows to the left-holding variant, and value is the error it holds.
                    val error = (result as Either.Left<*>).value
                    // Only SubmitState.UserInput is handled. Any other error held on the left ends
                    // the action without dialogs, validation errors or analytics.
                    when (error) {
                        is SubmitState.UserInput -> {
                            // Clearing first drops errors from an earlier attempt, so only this
                            // result's errors stay shown.
                            passengersValidationStore.clear()
                            // A rule the group breaks (PassengerGroup) is shown in its dialog. Each passenger's
                            // errors are keyed by its index and grouped by field.
                            error.errors.filterIsInstance<booking.flow.PassengerGroup>().forEach { step1Router.showPassengerGroupError(it.cause) }
                            // Example: errors A and B on firstName and C on lastName for index 1
                            // give setErrors(index = 1, errors = {firstName: [A, B], lastName:
                            // [C]}).
                            error.errors.filterIsInstance<PassengerErrors>().forEach { fieldGroup ->
                                passengersValidationStore.setErrors(
                                    index = fieldGroup.index,
                                    errors = fieldGroup.cause.groupBy { fieldError -> fieldError.inputField }
                                )
                            }

                            // The analytics data is required here. A null itinerary or booking
                            // result fails the !! assertion, and a price state other than
                            // Available fails the cast. Either exception errors the chain after
                            // the validation errors are already shown.
                            val itinerary = itineraryRepository.result!!
                            val booking = bookingRepository.result!!
                            val priceState = getPaymentSummaryUseCase.computeState() as PaymentSummary.Available
                            analyticsEventBroker.post(
                                SubmitInvalidEvent(
                                    itinerary,
                                    booking,
                                    priceState.priceInfo.discountedPrice.amount,
                                    contactDetailsInputStore.emailAddress,
                                    contactDetailsInputStore.phoneNumber,
                                    passengersState.group
                                )
                            )
                        }
                    }
                } else {
                    // Success shows the dialog before posting analytics, so a failure while
                    // reading the analytics data does not stop the dialog.
                    step1Router.showDialogFragment()

                    val itinerary = itineraryRepository.result!!
                    val booking = bookingRepository.result!!
                    val priceState = getPaymentSummaryUseCase.computeState() as PaymentSummary.Available
                    // Besides what the invalid event carries, the valid event adds the search
                    // state, asserted non-null, and the current cart value.
                    val searchParams = aviaFaresRepository.getState()!!
                    val cart = cartRepository.currentState().value
                    analyticsEventBroker.post(
                        SubmitValidEvent(
                            itinerary,
                            booking,
                            priceState.priceInfo.discountedPrice.amount,
                            contactDetailsInputStore.emailAddress,
                            contactDetailsInputStore.phoneNumber,
                            searchParams,
                            passengersState.group,
                            cart
                        )
                    )
                }
            }
        ).subscribe()

        // keeps the subscription in the composite
        subscription += disposable
    }
}

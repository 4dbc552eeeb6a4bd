/*
 * Declares the passenger view-model contract: state flows out as LiveData (travellers, loading,
 * form state, passengers, document types, form actions), and input comes in through submitAction
 * for IndexedField actions, dispatch for FormAction, and the update and setter methods. initialize
 * takes the segment state, required fields, current date, document types, passenger counts, phone
 * code, mileage-card parameters and two flags in one call.
 */
package app.booking.passengers2

import androidx.lifecycle.LiveData
import app.booking.passengers2.model.FormState
import app.booking.passengers2.model.TelmeRoParams
import app.booking.passengers2.model.SegmentsState
import passenger.documents.validation.Passenger.RequiredField
import app.passengers3.RailwayState
import app.traveller.DocumentType
import app.traveller2.TravellerGroup
import java.util.Date
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.PassengersCountJson
import value.types.EmailAddress

interface TravellerViewModel {

    /**
     * Emits FormAction values: ClearAction, DismissAction, or IndexAction carrying an index.
     */
    fun getActions(): LiveData<FormAction>

    /** Displayed passengers list */
    fun getTravellers(): LiveData<List<TravellerItem>>

    /** Loader state indicator */
    fun getLoading(): LiveData<Boolean>
    fun setShowProgress(showProgress: Boolean)

    /** Dispatches user actions from UI */
    fun submitAction(action: IndexedField)


    fun getFormState(): LiveData<FormState?>

    fun updatePassenger(index: Int, passenger: Passenger)

    fun updateContact(phone: String, email: EmailAddress)

    fun getPassengers(): LiveData<Pair<Int, List<Passenger>>>

    /** Document types offered for a passenger, for the step's document picker. */
    fun documentTypeEvent(): LiveData<documents.DocumentPickerData>

    fun getPassengerResources(): TravellerGroup


    fun getRouter(): ValidationErrorsStore


    /**
     * Takes whole-form FormAction values, whereas submitAction takes IndexedField actions, the
     * same type TravellerItem.actionDispatcher accepts.
     */
    fun dispatch(action: FormAction)
    fun initialize(
        fullState: SegmentsState,
        requiredFields: Set<RequiredField>,
        currentDate: Date,
        isCitizenshipCheckEnabled: Boolean,
        documentTypes: Set<DocumentType>,
        passengersCount: PassengersCountJson?,
        phoneCode: String,
        mileageCardParams: TelmeRoParams,
        isLocalTransaction: Boolean,
    )

    fun isInitialized(): Boolean
    fun unsubscribe()

    fun getNavigator(): RailwayState?
}

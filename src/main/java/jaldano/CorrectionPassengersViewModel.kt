/*
 * Holds an editable list of passenger correction items and publishes every change as a new
 * CorrectionFormViewState in state. Each item gets dispatchAction as its callback, so item actions
 * come back here and replace the matching item by ItemIndex through updateState. Field and
 * passenger choices arrive asynchronously from the router's loaders, and their subscriptions are
 * passed to add(). Validation goes through FieldEvaluator, with this object as the uploader
 * source, and getData turns a fully valid list into a PassengersSection.
 */
package jaldano

import adapter.DiffItem.ItemIndex
import androidx.lifecycle.MutableLiveData
import app.core.Subscriptions
import app.sequence.SequenceCounter
import app.support.form.PassengersForm
import app.support.form.SupportPresenter
import app.upload.FileToken
import booking.form.CorrectionForm
import booking.form.FormPassenger
import booking.form.PassengersSection
import booking.form.VelveZo
import feature.passengerform.FormDelegate
import list.ext.removeById
import list.ext.replaceById
import app.correction.AddPassengerAction
import app.correction.ClearPassengerAction
import app.correction.CorrectionAction as CorrectionPassengerItemAction
import app.correction.CorrectionPassengerUiModel
import app.correction.ErrorField
import app.correction.RemovePassengerAction
import app.correction.UpdateDescriptionAction
import app.correction.UpdateFieldAction
import uploader.UploaderController

class CorrectionPassengersViewModel(
    subscriptionManager: Subscriptions,
    uploaderViewModelDelegate: UploaderController,
    private val router: SupportPresenter,
    private val passengersFromOrder: List<FormPassenger>,
    private val adapterItemIdGenerator: SequenceCounter
) : FormDelegate, Subscriptions by subscriptionManager, UploaderController by uploaderViewModelDelegate {

    /**
     * Set in init, so the requireNotNull reads in the later methods succeed.
     */
    val state = MutableLiveData<CorrectionFormViewState>()

    /**
     * Starts with the first order passenger, so passengersFromOrder must not be empty or first()
     * throws. Adding is enabled only when a second passenger exists.
     */
    init {
        state.value = CorrectionFormViewState(
            passengers = listOf(createItem(passengersFromOrder.first())),
            isCanAddPassenger = passengersFromOrder.size > 1
        )
    }

    private fun showMessage(index: ItemIndex, message: String) {
        state.value = updateState(index) { it.copy(description = message, errors = mapOf(ErrorField.Description to true)) }
    }

    private fun createItem(passenger: FormPassenger): CorrectionPassengerUiModel {
        val currentItems = state.value?.passengers ?: listOf()
        // The title number is null while state is still null (as during init) or the list is
        // empty. Otherwise it is the current count plus one: two existing items give 3.
        return CorrectionPassengerUiModel(
            id = ItemIndex(0, adapterItemIdGenerator.next()),
            uploaderId = nextUploaderId(),
            passengerTitleNum = currentItems.takeIf(List<CorrectionPassengerUiModel>::isNotEmpty)?.size?.plus(1),
            passenger = passenger,
            actionDispatcher = ::dispatchAction,
            isSelectPassengerPickerEnabled = passengersFromOrder.size > 1
        )
    }

    /**
     * Every item's callback lands here, and each action carries the ItemIndex of the item to
     * change.
     */
    private fun dispatchAction(action: CorrectionPassengerItemAction) {
        when (action) {
            is AddPassengerAction -> subscribeToChanges(action.index)
            is RemovePassengerAction -> updateItems(action.index)
            is UpdateDescriptionAction -> showMessage(action.index, action.description)
            is UpdateFieldAction -> applyFieldUpdate(action.index, action.field)
            is ClearPassengerAction -> subscribeToPassengers(action.index)
        }
    }

    /**
     * Order passengers not yet assigned to any item, found by set difference, so this relies on
     * FormPassenger equality.
     */
    private val availablePassengers: Set<FormPassenger>
        get() = passengersFromOrder subtract (state.value?.passengers?.map { it.passenger }?.toSet() ?: setOf())

    // Title numbers are shown only when there is more than one item
    private fun List<CorrectionPassengerUiModel>.renumber() =
        this.mapIndexed { index, item ->
            val titleNum = if (size != 1) index + 1 else null
            // Items whose number already matches are kept as they are. If a list shrinks to one
            // item, that item's title becomes null.
            if (item.passengerTitleNum != titleNum) item.copy(passengerTitleNum = titleNum) else item
        }

    /**
     * A removal always frees a passenger, so adding is re-enabled. The remaining items are
     * renumbered, so titles 1, 2, 3 become 1, 2.
     */
    private fun updateItems(index: ItemIndex) {
        val currentState = requireNotNull(state.value)
        state.value = currentState.copy(
            passengers = currentState.passengers.toMutableList().removeById(index).renumber(),
            isCanAddPassenger = true,
        )
    }

    /**
     * On each loaded result the item gets the chosen field, and its errors map is replaced by a
     * single Field entry set to true.
     */
    private fun subscribeToChanges(index: ItemIndex) {
        router.loadFields()
            .subscribe { result -> state.value = updateState(index) { it.copy(correctionField = result.field, errors = mapOf(ErrorField.Field to true)) } }
            .add()
    }

    private fun subscribeToPassengers(index: ItemIndex) {
        // Returns early when every order passenger is already taken, so no load is requested with
        // an empty list.
        val availablePassenger = availablePassengers.takeIf { it.isNotEmpty() } ?: return
        val loadPassengers = router.loadPassengerItems(PassengersForm(availablePassenger.toList()))
        loadPassengers
            .subscribe { result -> state.value = updateState(index) { it.copy(passenger = result.passenger) } }
            .add()
    }

    /**
     * Replaces only the item matching index. Because scrollToErr defaults to false, each item
     * update clears a scroll request left by validateAll.
     */
    private fun updateState(index: ItemIndex, scrollToErr: Boolean = false, update: (CorrectionPassengerUiModel) -> CorrectionPassengerUiModel) =
        with(requireNotNull(state.value)) {
            copy(
                passengers = passengers.replaceById(index, update),
                scrollToErr = scrollToErr
            )
        }

    private fun applyFieldUpdate(index: ItemIndex, field: ErrorField) =
        updateState(index) {
            // Only the one field is evaluated, so the item's errors map is replaced by a map
            // holding just that field.
            it.copy(errors = FieldEvaluator.evaluateFields(it, this, arrayOf(field)).second)
        }.let {
            state.value = it
        }

    fun validateAll(): Boolean {
        val currentState = requireNotNull(state.value)
        var allValid = true
        // Every item is checked on all fields, even after an earlier item fails, so each item
        // shows its own errors. allValid is the AND of all the results.
        currentState.passengers.map { passenger ->
            val (newAllValid, validations) = FieldEvaluator.evaluateFields(passenger, this)
            allValid = allValid && newAllValid
            passenger.copy(errors = validations)
        }.let {
            state.value = currentState.copy(passengers = it, scrollToErr = true)
        }
        return allValid
    }

    fun addPassenger() {
        val currentState = requireNotNull(state.value)
        // Captured before the add. The new item takes the first free passenger, and adding stays
        // enabled only if more than one passenger was free. This throws when none is free, so
        // callers depend on isCanAddPassenger.
        val availablePassengers = availablePassengers
        state.value = currentState.copy(
            passengers = currentState.passengers.toMutableList().apply { add(createItem(availablePassengers.first())) }.renumber(),
            isCanAddPassenger = availablePassengers.size > 1
        )
    }

    /**
     * Returns null when any item fails validation. Items lacking a field or a description are
     * dropped, and attachment tokens come from each item's uploader files.
     */
    override fun getData(): VelveZo? = if (!validateAll()) {
        null
    } else {
        state.value?.passengers?.map { item ->
            val passenger = item.passenger
            val correctionField = item.correctionField
            val description = item.description
            if (correctionField != null && description != null) {
                CorrectionForm(
                    passenger = passenger,
                    correctionField = correctionField,
                    description = description,
                    attachmentTokens = getUploaderFiles(item.uploaderId).map { it.token }
                )
            } else {
                null
            }
        }?.filterNotNull()?.let(::PassengersSection)
    }
}

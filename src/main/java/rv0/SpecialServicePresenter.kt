/*
 * Holds the special-service form as LiveData and builds a new immutable view state on every
 * change. Each item carries a callback into dispatchAction, which routes UI actions to handlers.
 * These handlers either copy the affected item through updateItem or react to router results. New
 * items and passenger picks draw only from order passengers not yet used by an item, and
 * isCanAddService tracks whether any remain. checkAllValid runs ServiceFieldValidator over every
 * item and stores the per-field results; getData builds the ServicesSection only after that
 * passes.
 */
package rv0

import adapter.DiffItem.ItemIndex
import androidx.lifecycle.MutableLiveData
import app.core.Subscriptions
import app.sequence.SequenceCounter
import app.specialservice.DescriptionAction
import app.specialservice.EmptyAction
import app.specialservice.FieldAction
import app.specialservice.HeightAction
import app.specialservice.LengthAction
import app.specialservice.ServiceIdAction
import app.specialservice.ServiceIdMarker
import app.specialservice.ServiceIdToggle
import app.specialservice.SpecialServiceField
import app.specialservice.SpecialServiceField.Description
import app.specialservice.SpecialServiceField.Height
import app.specialservice.SpecialServiceField.Length
import app.specialservice.SpecialServiceField.ServiceType
import app.specialservice.SpecialServiceField.Weight
import app.specialservice.SpecialServiceField.Width
import app.specialservice.UiAction
import app.specialservice.SpecialServiceUiModel
import app.specialservice.WeightAction
import app.specialservice.WidthAction
import app.support.form.PassengersForm
import app.support.form.SupportPresenter
import booking.form.FormPassenger
import booking.form.FormService
import booking.form.Measurement
import booking.form.ServicesSection
import booking.form.SpecialServiceType.SPORTS_EQUIPMENT
import feature.passengerform.FormDelegate
import list.ext.removeById
import list.ext.replaceById
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SpecialServicePresenter(
    private val subscriptionManager: Subscriptions,
    private val router: SupportPresenter,
    private val passengersFromOrder: List<FormPassenger>,
    private val adapterItemIdGenerator: SequenceCounter,
) : Subscriptions by subscriptionManager, FormDelegate {

    /**
     * Set in init, so the requireNotNull reads below do not fail.
     */
    val state: MutableLiveData<SpecialServiceFormViewState> = MutableLiveData()

    /**
     * Starts with one item for the first order passenger, so passengersFromOrder must be non-empty
     * or first() throws. Adding is offered only when a second passenger exists.
     */
    init {
        state.value = SpecialServiceFormViewState(
            services = listOf(createPassengerItem(passengersFromOrder.first())),
            isCanAddService = passengersFromOrder.size > 1,
        )
    }

    /**
     * Adds an item for the first unused passenger and renumbers. With three passengers and one
     * item, two are unused; after the add one remains, so isCanAddService stays true (2 > 1).
     */
    fun addPassenger() {
        val unselectedPassengers = unselectedPassengers
        val specialServices = requireNotNull(state.value)

        state.value = specialServices.copy(
            services = specialServices.services
                .toMutableList()
                .apply { add(createPassengerItem(unselectedPassengers.first())) }
                .renumberItems(),
            isCanAddService = unselectedPassengers.size > 1,
        )
    }

    /**
     * Returns null when any item fails validation. Otherwise the requireNotNull calls below hold,
     * because the validator demands a type always and all four sizes when measurement is needed.
     */
    override fun getData(): ServicesSection? {
        if (!checkAllValid()) return null

        val state = requireNotNull(state.value)
        return ServicesSection(
            services = state.services.map {
                FormService(
                    passenger = it.passenger,
                    type = requireNotNull(it.type),
                    measurement = when (it.isNeedMeasurement) {
                        true -> Measurement(
                            weight = requireNotNull(it.weight),
                            length = requireNotNull(it.length),
                            width = requireNotNull(it.width),
                            height = requireNotNull(it.height),
                        )
                        else -> null
                    },
                    description = it.description,
                )
            },
        )
    }

    /**
     * Validates every item without stopping at the first failure, so each item's errors map is
     * refreshed for display.
     */
    fun checkAllValid(): Boolean {
        val specialServices = requireNotNull(state.value)
        var isValid = true
        val services = specialServices.services.map {
            val (isPassed, errors) = ServiceFieldValidator.validateFields(it)
            isValid = isValid && isPassed
            it.copy(errors = errors)
        }

        // scrollToErr is set here; the next edit through updateItem resets it to false.
        state.value = specialServices.copy(services = services, scrollToErr = true)
        return isValid
    }

    /**
     * Ids come from the shared counter so each item gets its own ItemIndex. The passenger picker
     * is enabled only when the order has more than one passenger.
     */
    private fun createPassengerItem(passenger: FormPassenger) = SpecialServiceUiModel(
        id = ItemIndex(0, adapterItemIdGenerator.next()),
        actionDispatcher = this::dispatchAction,
        passenger = passenger,
        isSelectPassengerPickerEnabled = passengersFromOrder.size > 1,
    )

    /**
     * Entry point for every item's UI callbacks, keyed by the ItemIndex carried in the action.
     */
    private fun dispatchAction(action: UiAction) {
        when (action) {
            is ServiceIdAction -> addServiceItem(action.index)
            is ServiceIdMarker -> subscribeToServices(action.index)
            is ServiceIdToggle -> subscribeToServiceTypes(action.index)
            is DescriptionAction -> updateDescription(action.index, action.description)
            is HeightAction -> updateHeight(action.index, action.height)
            is LengthAction -> updateLength(action.index, action.length)
            is WidthAction -> updateWidth(action.index, action.width)
            is WeightAction -> updateWeight(action.index, action.weight)
            is FieldAction -> updateFieldVisibility(action.index, action.field)
            // Home navigation runs on the io scheduler and delivers on the main thread; its
            // subscription is registered through add() from Subscriptions.
            EmptyAction -> router
                .openHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
                .add()
        }
    }

    // Items get a title number only when there is more than one of them.
    private fun List<SpecialServiceUiModel>.renumberItems() = mapIndexed { index, item ->
        val num = if (size == 1) null else index + 1
        // Reuses unchanged items. Two items numbered 1 and 2 become a single item with a null
        // number after one is removed.
        if (item.titleNum == num) item else item.copy(titleNum = num)
    }

    /**
     * Removes the item with this id, renumbers the rest and re-enables adding, since the removed
     * item's passenger is unused again.
     */
    private fun addServiceItem(id: ItemIndex) {
        val specialServices = requireNotNull(state.value)

        state.value = specialServices.copy(
            services = specialServices.services
                .toMutableList()
                .removeById(id)
                .renumberItems(),
            isCanAddService = true,
        )
    }

    /**
     * Does nothing when every passenger already has an item; otherwise the picker offers only the
     * unused passengers.
     */
    private fun subscribeToServices(id: ItemIndex) {
        val unselectedPassengers = unselectedPassengers
            .takeIf { it.isNotEmpty() }
            ?: return

        router.loadPassengerItems(PassengersForm(unselectedPassengers.toList()))
            .subscribe {
                // Swaps the chosen passenger into the item that raised the action.
                state.value = updateItem(id) { copy(passenger = it.passenger) }
            }
            .add()
    }

    private fun subscribeToServiceTypes(id: ItemIndex) {
        router.loadDocumentTypes()
            .subscribe { result ->
                state.value = updateItem(id) {
                    copy(
                        isNeedMeasurement = result.type == SPORTS_EQUIPMENT,
                        type = result.type,
                        errors = mapOf(ServiceType to true),
                    )
                }
            }
            .add()
    }

    // Passengers from the order that no service item has been created for yet.
    private val unselectedPassengers: Set<FormPassenger>
        get() = passengersFromOrder.subtract(state.value?.services?.map { it.passenger }?.toSet().orEmpty())

    /**
     * Returns the new view state instead of setting it, so callers assign it. scrollToErr defaults
     * to false, so ordinary edits do not scroll to errors.
     */
    private fun updateItem(
        id: ItemIndex,
        scrollToErr: Boolean = false,
        transform: SpecialServiceUiModel.() -> SpecialServiceUiModel,
    ): SpecialServiceFormViewState {
        val viewState = requireNotNull(state.value)
        val list = viewState.services.replaceById(id, transform)
        return viewState.copy(services = list, scrollToErr = scrollToErr)
    }

    private fun updateDescription(id: ItemIndex, description: String) {
        state.value = updateItem(id) {
            copy(
                description = description,
                errors = mapOf(Description to true),
            )
        }
    }

    private fun updateHeight(id: ItemIndex, height: String) {
        state.value = updateItem(id) {
            copy(
                height = height.toIntOrNull(),
                errors = mapOf(Height to true),
            )
        }
    }

    private fun updateLength(id: ItemIndex, length: String) {
        state.value = updateItem(id) {
            copy(
                length = length.toIntOrNull(),
                errors = mapOf(Length to true),
            )
        }
    }

    private fun updateWeight(id: ItemIndex, weight: String) {
        state.value = updateItem(id) {
            copy(
                weight = weight.toIntOrNull(),
                errors = mapOf(Weight to true),
            )
        }
    }

    private fun updateWidth(id: ItemIndex, width: String) {
        state.value = updateItem(id) {
            copy(
                width = width.toIntOrNull(),
                errors = mapOf(Width to true),
            )
        }
    }

    /**
     * Revalidates only the given field, so the resulting errors map holds just that field's entry.
     */
    private fun updateFieldVisibility(id: ItemIndex, field: SpecialServiceField) {
        state.value = updateItem(id) {
            copy(errors = ServiceFieldValidator.validateFields(this, arrayOf(field)).second)
        }
    }
}

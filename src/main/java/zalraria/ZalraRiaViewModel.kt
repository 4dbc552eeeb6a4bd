/*
 * Keeps the animal form for an order's passengers as one immutable ZalraRiaFormViewState in
 * LiveData. Every change reads the current value, builds a copy and assigns it back. Each
 * AnimalUiModel carries dispatchAction as its callback, so item events come back here and are
 * routed to the update, remove, validate or picker methods. The passenger list must be non-empty
 * and the state is set in init, which the requireNotNull calls rely on. getData runs a full
 * validation before turning the items into a BaggageSection.
 */
package zalraria

import adapter.DiffItem
import androidx.lifecycle.MutableLiveData
import app.cargo.AnimalItemAction
import app.cargo.AnimalUiModel
import app.cargo.CarryingTypeAction
import app.cargo.DescriptionAction
import app.cargo.ErrorField
import app.cargo.HeightAction
import app.cargo.IndexedField
import app.cargo.IndexedLength
import app.cargo.IndexedTransfer
import app.cargo.IndexedWeight
import app.cargo.IndexedWidth
import app.cargo.ItemIndexAction
import app.cargo.PassengerPickerAction
import app.core.Subscriptions
import app.sequence.SequenceCounter
import app.support.form.PassengersForm
import app.support.form.SupportPresenter
import booking.form.Baggage
import booking.form.BaggageSection
import booking.form.CarryingType
import booking.form.FormPassenger
import booking.form.TransferType
import feature.passengerform.FormDelegate
import list.ext.removeById
import list.ext.replaceById

/**
 * subscriptionManager both backs the delegated Subscriptions members and is where the picker
 * subscription ends up; adapterItemIdGenerator supplies indexInGroup values for item ids.
 */
class ZalraRiaViewModel(
    private val subscriptionManager: Subscriptions,
    private val router: SupportPresenter,
    private val passengersFromOrder: List<FormPassenger>,
    private val adapterItemIdGenerator: SequenceCounter
) : FormDelegate, Subscriptions by subscriptionManager {

    // LiveData для хранения состояния формы с данными животных
    val state = MutableLiveData<ZalraRiaFormViewState>()

    /**
     * passengersFromOrder.first() throws on an empty list, so the form always starts with exactly
     * one item, tied to the first passenger.
     */
    init {
        // Определяем, разрешено ли добавление новых животных,
        // если количество пассажиров больше одного.
        val addAnimal = passengersFromOrder.size > 1
        val items = listOf(createPassengerItem(passengersFromOrder.first()))
        state.value = ZalraRiaFormViewState(items, addAnimal)
    }

    /**
     * Создаёт модель животного для пассажира с новым идентификатором.
     */
    private fun createPassengerItem(passenger: FormPassenger): AnimalUiModel {
        // All items share groupIndex 0, so ids differ only by the generator's next value.
        // replaceById and removeById use this id to find the item.
        return AnimalUiModel(
            id = DiffItem.ItemIndex(groupIndex = 0, indexInGroup = adapterItemIdGenerator.next()),
            actionDispatcher = ::dispatchAction,
            passenger = passenger,
            isSelectPassengerPickerEnabled = passengersFromOrder.size > 1
        )
    }

    /**
     * Обрабатывает действия, приходящие от элементов списка,
     * дополняя состояние формы актуальными значениями и ошибками.
     */
    private fun dispatchAction(action: AnimalItemAction) {
        // ItemIndexAction goes to addItem, which removes the item with that id.
        when (action) {
            is ItemIndexAction -> addItem(index = action.index)
            is DescriptionAction -> updateDescription(action.index, action.description)
            is IndexedField -> validateField(action.index, action.field)
            is CarryingTypeAction -> updateDocument(action.index, action.carryingType)
            is IndexedTransfer -> updateOption(action.index, action.transferType)
            is IndexedLength -> updateLength(action.index, action.length)
            is IndexedWeight -> updateWeight(action.index, action.weight)
            is IndexedWidth -> updateWidth(action.index, action.width)
            is HeightAction -> updateHeight(action.index, action.height)
            is PassengerPickerAction -> subscribeToSelection(action.index)
        }
    }

    /**
     * Возвращает пассажиров, для которых в форме ещё нет животного.
     */
    private fun collectPassengers(): Set<FormPassenger> {
        // With no state yet, the selected set is empty and every passenger counts as free.
        val selectedPassengers = state.value?.animals
            ?.map { item -> item.passenger }
            ?.toSet().orEmpty()
        // subtract keeps the order of passengersFromOrder; for example, [A, B, C] with A already
        // used gives {B, C}.
        return passengersFromOrder.subtract(selectedPassengers)
    }

    /**
     * Добавляет в список новый элемент для первого свободного пассажира.
     */
    fun addPassenger() {
        // form.first() throws when every passenger already has an item, so callers should only
        // call this while isCanAddAnimal is true.
        val prevState = requireNotNull(state.value)
        val form = collectPassengers()
        val stateAnimals = prevState.animals.toMutableList().apply {
            val item = createPassengerItem(form.first())
            add(item)
        }
        // form still counts the passenger just used, so the flag stays true only if at least one
        // more is free. For example, with 3 passengers and 1 item, form has 2 and the flag stays
        // true; on the next call form has 1 and it becomes false.
        state.value = prevState.copy(
            animals = renumberItems(stateAnimals),
            isCanAddAnimal = form.size > 1
        )
    }

    /** Renumbers the item titles starting from 1 for UI display. */
    private fun renumberItems(items: List<AnimalUiModel>): List<AnimalUiModel> {
        // With two or more items, titles run 1..n in list order; a single item gets null. Items
        // whose titleNum already matches are kept as the same instance, not copied.
        var index = 0
        return items.map { item ->
            val number = if (items.count() > 1) ++index else null
            val title = if (item.titleNum == number) item else item.copy(titleNum = number)
            title
        }
    }

    /**
     * Удаляет элемент из списка и обновляет нумерацию.
     */
    private fun addItem(index: DiffItem.ItemIndex) {
        // Removing an item frees its passenger, so adding is allowed again. The remaining titles
        // are renumbered, so a lone survivor loses its number.
        val prevState = requireNotNull(state.value)
        state.value = prevState.copy(
            animals = prevState.animals.toMutableList().removeById(index).let(::renumberItems),
            isCanAddAnimal = true
        )
    }

    /**
     * Помощник для обновления состояния списка животных.
     */
    private fun updateState(
        index: DiffItem.ItemIndex,
        enableStubErrorScroll: Boolean = false,
        update: (AnimalUiModel) -> AnimalUiModel
    ): ZalraRiaFormViewState {
        // Only builds the new state; each caller assigns it. scrollToErr defaults to false, so any
        // edit clears the scroll request that isValid sets.
        val prevState = requireNotNull(state.value)
        return prevState.copy(
            animals = prevState.animals.replaceById(index, update),
            scrollToErr = enableStubErrorScroll
        )
    }

    /**
     * Обновляет тип переноски.
     */
    private fun updateDocument(index: DiffItem.ItemIndex, carryingType: CarryingType) {
        // The carrying type and transfer type updates do not touch the errors map.
        state.value = updateState(index) {
            it.copy(carryingType = carryingType)
        }
    }

    /**
     * Сохраняет описание переноски и сбрасывает ошибку по полю.
     */
    private fun updateDescription(index: DiffItem.ItemIndex, description: String) {
        // Marking the field true clears its highlight as soon as the user types, whatever the
        // value. A full check happens again only in validateField or isValid.
        state.value = updateState(index) {
            it.copy(
                errors = it.errors + (ErrorField.Description to true),
                description = description
            )
        }
    }

    /** Обновляет вес переноски и сбрасывает ошибку по полю. */
    private fun updateWeight(index: DiffItem.ItemIndex, weight: String) {
        // toIntOrNull turns empty or non-numeric input such as "12a" into null, which later fails
        // validation; "12" becomes 12.
        state.value = updateState(index) {
            it.copy(
                errors = it.errors + (ErrorField.Weight to true),
                weight = weight.toIntOrNull()
            )
        }
    }

    /** Обновляет ширину переноски и сбрасывает ошибку по полю. */
    private fun updateWidth(index: DiffItem.ItemIndex, width: String) {
        state.value = updateState(index) {
            it.copy(
                errors = it.errors + (ErrorField.Width to true),
                width = width.toIntOrNull()
            )
        }
    }

    /** Обновляет высоту переноски и сбрасывает ошибку по полю. */
    private fun updateHeight(index: DiffItem.ItemIndex, height: String) {
        state.value = updateState(index) {
            it.copy(
                errors = it.errors + (ErrorField.Height to true),
                height = height.toIntOrNull()
            )
        }
    }

    /** Обновляет длину переноски и сбрасывает ошибку по полю. */
    private fun updateLength(index: DiffItem.ItemIndex, length: String) {
        state.value = updateState(index) {
            it.copy(
                errors = it.errors + (ErrorField.Length to true),
                length = length.toIntOrNull()
            )
        }
    }

    /** Изменяет выбранный тип перевозки. */
    private fun updateOption(index: DiffItem.ItemIndex, transferType: TransferType) {
        state.value = updateState(index) {
            it.copy(transferType = transferType)
        }
    }

    /**
     * Validates one field when the item asks for it, leaving the other highlights as they are.
     */
    private fun validateField(
        index: DiffItem.ItemIndex,
        field: ErrorField
    ) {
        // Only the given field is checked; the other fields keep their entries in the errors map.
        val updated = updateState(index) { item ->
            val isValid = FieldValidator.validateFields(item, arrayOf(field))
            // The single-entry map overrides only that key. For example, {Weight=false} plus a
            // valid weight of 5 gives {Weight=true}.
            item.copy(errors = item.errors + isValid.second)
        }
        state.value = updated
    }

    /**
     * Подписывается на выбор другого пассажира для переноски.
     */
    private fun subscribeToSelection(index: DiffItem.ItemIndex) {
        // If no passenger is free, the picker is not opened at all.
        val allPassengers = collectPassengers()
        if (allPassengers.isEmpty()) return

        // The chosen passenger replaces the one on the item with the captured id; the subscription
        // is then handed to add().
        router.loadPassengerItems(PassengersForm(allPassengers.toList()))
            .subscribe { data ->
                state.value = updateState(index) { item ->
                    item.copy(passenger = data.passenger)
                }
            }
            .add()
    }

    /**
     * Возвращает введённые данные или null, если есть незаполненные обязательные поля.
     */
    override fun getData(): BaggageSection? {
        // isValid also rewrites every item's errors and sets scrollToErr, so calling getData
        // highlights the missing fields.
        if (!isValid()) return null
        // After a passing isValid, all four dimensions are non-null, so the elvis returns only
        // narrow the types and do not normally drop items.
        return state.value?.animals
            ?.mapNotNull { item ->
                Baggage(
                    passenger = item.passenger,
                    transferType = item.transferType,
                    carryingType = item.carryingType,
                    weight = item.weight?: return@mapNotNull null,
                    length = item.length?: return@mapNotNull null,
                    width = item.width?: return@mapNotNull null,
                    height = item.height?: return@mapNotNull null,
                    description = item.description
                )
            }
            ?.let(::BaggageSection)
    }

    /**
     * Проверяет заполненность всех полей и подсвечивает ошибки.
     */
    fun isValid(): Boolean {
        // An empty animals list leaves this true.
        var isValid = true

        // Each item's errors map is replaced by a full result for all fields. validateFields runs
        // before the && check, so every item is highlighted even after the first failure.
        state.value = requireNotNull(state.value).copy(
            animals = state.value!!.animals.map { item ->
                // Validate the item
                val validated = FieldValidator.validateFields(item)
                // Update the validation state
                val updated = item.copy(errors = validated.second)
                // Update the overall validation state
                isValid = isValid && validated.first
                updated
            },
            scrollToErr = true
        )
        // true only if every item passed all field checks.
        return isValid
    }
}

package bottomsheet.popup

import android.content.DialogInterface
import android.util.Log
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import java.io.Serializable
import ru.zenvinex.core.main.utils.cast

/**
 * Абстрактный диалог выбора одного элемента из списка
 * Вариант использования: наследуемся от [SingleSelectBottomSheetDialogFragment]
 */
abstract class SingleSelectBottomSheetDialogFragment<Item : Serializable> : BottomSheetPopupFragment {

    /**
     * The system recreates fragments through this no-argument constructor, so requestId and params
     * must come from the arguments bundle rather than from fields.
     */
    protected constructor() : super()

    /**
     * @param requestId уникальный идентификатор запроса, по которому получатель результатов сможет определить - результаты какого
     * именно диалога он получил
     */
    constructor(
        requestId: String,
        params: SingleSelectionParams<Item>,
        dataBinder: DataBinder,
    ) : super(dataBinder) {
        // These assignments write into the fragment's arguments bundle, which survives recreation;
        // the delegates throw if arguments is still null here.
        this.requestId = requestId
        this.params = params
    }

    /**
     * @param requestId уникальный идентификатор запроса, по которому получатель результатов сможет определить - результаты какого
     * именно диалога он получил
     */
    constructor(
        requestId: String,
        params: SingleSelectionParams<Item>,
        builder: DataBinder.() -> Unit
    ) : this(requestId, params, DataBinder().apply(builder))

    /**
     * Only the constructors write these; reading before arguments are set, or with the key
     * missing, throws.
     */
    protected var requestId: String by StringArgumentDelegate("REQUEST_ID")
        private set
    protected var params: SingleSelectionParams<Item> by ParamsArgumentDelegate<Item>("PARAMS")
        private set

    protected abstract fun createAdapterBinder(): ListSheetBehavior.ItemViewAdapter<Item>

    override fun createContentView(): BottomSheetContent {
        // A selectedPosition outside items gives no preselection: position 5 with 3 items makes
        // getOrNull return null.
        return ItemPickerSheet(
            items = params.items,
            itemViewAdapter = createAdapterBinder(),
            onItemSelect = ::onItemSelected,
            selectedItem = params.selectedPosition?.let { params.items.getOrNull(it) },
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling reports Cancelled, so the receiver learns the dialog closed without a choice.
        findResultListener()?.onSelectionResult(requestId, SelectionResult.Cancelled)
    }

    private fun onItemSelected(item: Item) {
        // If no listener is found, the selection is dropped and the dialog still closes.
        findResultListener()?.onSelectionResult(requestId, SelectionResult.Selected(item))
        // dismiss() does not trigger onCancel, so a selection is reported only as Selected, never
        // also as Cancelled.
        dismiss()
    }

    /**
     * Search order is the nearest ancestor fragment implementing SelectionListener, then the
     * activity, then the application. Returns null when none matches.
     */
    protected fun findResultListener(): SelectionListener? {
        return try {
            val log = StringBuffer()
            var listener = parentFragment
            if (listener != null) {
                log.append("Searching suitable parent fragment from ${listener::class.simpleName} with steps:")
            } else {
                log.append("Fragment ${this::class.simpleName} has not parent fragment.")
            }

            // Stops at the first matching ancestor; when no ancestor matches, listener ends as
            // null.
            while (listener != null && listener !is SelectionListener) {
                listener = listener.parentFragment
                if (listener != null) {
                    log.append(" ${listener::class.simpleName} ")
                }
            }
            if (':' in log) {
                log.append(" No steps, ${SelectionListener::class.simpleName} not found")
            }
            log.append("\n")

            val ourActivity = activity
            val application = ourActivity?.application
            log.append(
                "Fragment activity is ${if (ourActivity != null) ourActivity::class.simpleName else "not found"} " +
                        "and application ${if (application != null) application::class.simpleName else "app class not found"}"
            )

            // Fall back to the activity, then to the application, when no parent fragment listens
            val selectionListener = listener ?: when {
                ourActivity is SelectionListener -> ourActivity.cast<SelectionListener>()
                application is SelectionListener -> application.cast<SelectionListener>()
                else -> {
                    // This error is caught and logged below, and the caller just gets null.
                    error(
                        "Can not find suitable ${SelectionListener::class.simpleName} instance in hierarchy for $this, " +
                                "search log: \n ${log}"
                    )
                }
            }
            selectionListener
        } catch (ex: Throwable) {
            Log.e(javaClass.simpleName, ex.message, ex)
            null
        }
    }

    /**
     * Слушатель выбора
     */
    fun interface SelectionListener {

        /**
         * Вызывается в момент выбора
         * @param requestId - идентификатор запроса (см. [requestId]). Позволяет различать результаты из разных диалогов
         * @param result - результат пользовательского выбора
         */
        fun onSelectionResult(requestId: String, result: SelectionResult)
    }

    /**
     * Результат интеракта с [SingleSelectBottomSheetDialogFragment]
     */
    sealed class SelectionResult {

        /**
         * Пользователь закрыл окно, не выбрав опцию
         */
        object Cancelled : SelectionResult()

        /**
         * SelectionResult is not generic, so receivers cast item back to their own type.
         */
        class Selected<out Item : Any>(val item: Item) : SelectionResult()
    }

    /**
     * Параметры для отображения элементов
     * @param items - полный список элементов, которые нужно отобразить
     * @param selectedPosition - позиция первоначально выбранного элемента в [items]
     */
    class SingleSelectionParams<Item : Serializable>(items: List<Item>, selectedPosition: Int? = null) : Serializable {

        /**
         * Полный список заданных элементов
         */
        val items: List<Item> = items
        /**
         * Null means nothing is preselected.
         */
        val selectedPosition: Int? = selectedPosition
    }
}

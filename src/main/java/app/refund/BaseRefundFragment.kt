/*
 * Drives a refund or exchange form from a single view model. The fragment arguments supply a
 * request id and a screen type, which build a ScreenTypeComponent from dependencies found by
 * walking up parent fragments, then the activity and the application. That component's
 * screenRouter becomes the view model. After the view is created, listeners are wired and every
 * non-null state from stateLiveData is rendered. Shared parts (dates, loader, refund and exchange
 * forms) are rendered here, and the other screen types are left to subclasses.
 */
package app.refund

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.components3.FullDependencies
import app.components3.FullDependencies.ParentComponentProvider
import app.components3.ScreenTypeComponent
import app.core.DateUtils
import app.refund.RefundPresenter as RefundViewModel
import app.ext2.observeNonNull
import app.refund.model.CancellationKind
import app.refund.model.RefundReason
import app.refund.strings.RefundStrings
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import refund.state.RefundReasonHolder
import refund.state.stringRes
import refund.state.RefundScreenType
import refund.state.RefundViewState
import ru.zenvinex.core.android.views.InformationCardView
import ru.zenvinex.core.android.views.LoaderView
import ru.zenvinex.core.android.views.SelectorView
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.core.main.utils.cast
import java.util.Date

/**
 * Subclasses give a layout and a RefundViews holder, and they render the screen types that have
 * abstract methods here.
 */
internal abstract class BaseRefundFragment(
    @LayoutRes layoutId: Int,
) : BaseFragment(layoutId) {

    // Reads and writes the request id stored in the fragment arguments
    protected val requestId: Int by object : ReadWriteProperty<Fragment, Int> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // The cast throws if the key is absent or holds a value that is not an Int.
            return arguments.get(ARG_REQUEST_ID) as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            val argument: Any? = value
            // The value is statically an Int, so the Int branch is the one taken and the value is
            // stored with putInt.
            when (argument) {
                is Int -> arguments.putInt(ARG_REQUEST_ID, argument)
                is Float -> arguments.putFloat(ARG_REQUEST_ID, argument)
                is Double -> arguments.putDouble(ARG_REQUEST_ID, argument)
                is String? -> arguments.putString(ARG_REQUEST_ID, argument)
                is Serializable? -> arguments.putSerializable(ARG_REQUEST_ID, argument)
                else -> {
                    // A value matching none of the earlier types throws IllegalStateException here
                    // instead of being stored.
                    check(argument is Parcelable?) { "Неизвестный тип для сериализации аргументов" }
                    arguments.putParcelable(ARG_REQUEST_ID, argument)
                }
            }
        }
    }

    // Reads and writes the screen type stored in the fragment arguments
    private val screenType: RefundScreenType by object : ReadWriteProperty<Fragment, RefundScreenType> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): RefundScreenType {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // This must hold a RefundScreenType, or the cast throws.
            return arguments.get(ARG_REFUND_PARAMS) as RefundScreenType
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: RefundScreenType) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            val argument: Any? = value
            when (argument) {
                is Int -> arguments.putInt(ARG_REFUND_PARAMS, argument)
                is Float -> arguments.putFloat(ARG_REFUND_PARAMS, argument)
                is Double -> arguments.putDouble(ARG_REFUND_PARAMS, argument)
                is String? -> arguments.putString(ARG_REFUND_PARAMS, argument)
                is Serializable? -> arguments.putSerializable(ARG_REFUND_PARAMS, argument)
                else -> {
                    check(argument is Parcelable?) { "Неизвестный тип для сериализации аргументов" }
                    arguments.putParcelable(ARG_REFUND_PARAMS, argument)
                }
            }
        }
    }

    /**
     * Created on first use, so the first access builds presenter and resolves dependencies.
     * ViewModelHelper gets the instance through a factory that calls provideViewModel.
     */
    protected val viewModel: RefundViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(RefundViewModel::class.java, ::provideViewModel),
            RefundViewModel::class.java,
        )
    }

    /**
     * Also lazy, so resolveComponent runs only when presenter is first read, which needs
     * arguments, parent fragment or activity to be attached.
     */
    protected val presenter: ScreenTypeComponent by lazy {
        ScreenTypeComponent.getFactory().create(
            deps = resolveComponent(),
            requestId = requestId,
            screenType = screenType,
        )
    }

    /**
     * Called on every view access, including on each render.
     */
    protected abstract fun getViews(): RefundViews

    protected open fun bindViewModel() {
        // Observes with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.stateLiveData.observeNonNull(viewLifecycleOwner, ::render)
    }

    protected open fun initViews() {
        setupReasonSelector()

        // The end date field passes true, which the view model receives as isEndDate. The start
        // date field passes the default false.
        getViews().refundTypeGroup.setOnCheckedChangeListener { _, checkedId -> onRefundTypeSelected(checkedId) }
        getViews().submitButton.setOnClickListener { submit() }
        getViews().startDateField.setOnClickListener { onChooseDatesClick() }
        getViews().endDateField.setOnClickListener { onChooseDatesClick(true) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the observer starts, so the first rendered state already has
        // listeners in place.
        initViews()
        bindViewModel()
    }

    private fun onRefundTypeSelected(id: Int) {
        val kind = when (id) {
            getViews().voluntaryRadio.id -> CancellationKind.VOLUNTARY
            getViews().compelledRadio.id -> CancellationKind.COMPELLED
            else -> null
        }
        if (kind != null) viewModel.setRefundCategory(kind)
    }

    private fun onChooseDatesClick(shouldConfirmAfterLoading: Boolean = false) {
        viewModel.openCalendar(isEndDate = shouldConfirmAfterLoading)
    }

    protected abstract fun renderRzdRefund(state: RefundViewState)

    protected abstract fun renderTicketsCount(state: RefundViewState, isRefund: Boolean)

    /**
     * Passed to the view model factory as a function reference, so it runs only when
     * ViewModelHelper needs a new instance.
     */
    private fun provideViewModel(): RefundViewModel {
        return presenter.screenRouter
    }

    protected abstract fun renderAutoRefundCalculation(state: RefundViewState)

    protected abstract fun renderAutoRefundLoading(state: RefundViewState)

    /**
     * Runs on every state. Dates, loader and a default submit flag are set first, and then the
     * branch for state.type may override the submit flag.
     */
    private fun render(state: RefundViewState) {
        renderDates(
            startDate = state.startDate,
            endDate = state.endDate,
        )
        // Default for screen types whose renderer leaves the button alone.
        getViews().submitButton.isEnabled = !state.isRequestInProgress
        getViews().loader.isVisible = state.isRequestInProgress
        when (state.type) {
            RefundScreenType.REFUND -> renderRefundState(state)
            RefundScreenType.EXCHANGE -> renderExchangeState(state)
            RefundScreenType.AUTO_REFUND_CALCULATE -> renderAutoRefundCalculation(state)
            RefundScreenType.AUTO_REFUND_LOADING -> renderAutoRefundLoading(state)
            RefundScreenType.REFUND_TICKETS_COUNT -> renderTicketsCount(state, isRefund = true)
            RefundScreenType.EXCHANGE_TICKETS_COUNT -> renderTicketsCount(state, isRefund = false)
            RefundScreenType.RZD_REFUND -> renderRzdRefund(state)
        }
    }

    private fun renderDates(startDate: Date?, endDate: Date?) {
        with(DateUtils) {
            // A null date shows an empty field rather than keeping old text.
            getViews().startDateField.text = startDate?.format("d MMMM yyyy") ?: ""
            getViews().endDateField.text = endDate?.format("d MMMM yyyy") ?: ""
        }
    }

    /**
     * Refund form: the status card is shown only when voluntary refund is unavailable, and then
     * the hint is hidden and the voluntary radio is disabled.
     */
    protected open fun renderRefundState(state: RefundViewState) {

        getViews().statusCard.isVisible = !state.isVoluntaryAvailable
        getViews().statusCard.setTitle(RefundStrings.refundTitle)
        getViews().hintText.setText(RefundStrings.refundHint)
        getViews().hintText.isVisible = state.isVoluntaryAvailable
        getViews().voluntaryRadio.isEnabled = state.isVoluntaryAvailable
        if (!state.isVoluntaryAvailable) {
            // RadioGroup.check fires the listener from initViews when the selection changes, so
            // the view model also receives CANCELLATION COMPELLED from onRefundTypeSelected.
            getViews().refundTypeGroup.check(getViews().compelledRadio.id)
        }
        val reasonTitleRes = if (state.isVoluntaryAvailable) {
            RefundStrings.voluntaryReasonTitle
        } else {
            RefundStrings.compelledReasonTitle
        }
        getViews().reasonSelector.title = getString(reasonTitleRes)

        // Refunds pick no dates, so the date fields set by renderDates are hidden.
        getViews().startDateField.isVisible = false
        getViews().endDateField.isVisible = false

        // Overrides the flag from render. For example, a compelled refund with no reason gives
        // false, and a voluntary refund gives true even without a reason.
        getViews().submitButton.isEnabled = when {
            state.isRequestInProgress -> false
            state.isVoluntary -> true
            state.reason == null -> false
            else -> true
        }
    }

    /**
     * Exchange form: the reason selector is hidden and dates are picked instead, with the end date
     * only when the view model allows partial refunds.
     */
    protected open fun renderExchangeState(state: RefundViewState) {
        getViews().title.setText(RefundStrings.screenTitle)
        val statusTitleRes = if (state.isVoluntaryAvailable) {
            RefundStrings.voluntaryStatusTitle
        } else {
            RefundStrings.compelledStatusTitle
        }

        getViews().infoCard.isVisible = state.isAutoVoid
        // Only the link with AUTO_VOID_LINK_ID opens the request details, and other link ids are
        // ignored.
        getViews().infoCard.setSubtitleLinks(RefundStrings.autoVoidLinkText) { linkId ->
            if (linkId == AUTO_VOID_LINK_ID) viewModel.openRequestDetails()
        }

        getViews().statusCard.setTitle(statusTitleRes)
        getViews().statusCard.isVisible = state.isCompelled

        getViews().hintText.setText(RefundStrings.exchangeHint)
        getViews().hintText.isVisible = state.isVoluntaryAvailable
        getViews().voluntaryRadio.isEnabled = state.isVoluntaryAvailable
        if (!state.isVoluntaryAvailable) {
            getViews().refundTypeGroup.check(getViews().compelledRadio.id)
        }

        getViews().reasonSelector.isVisible = false

        getViews().startDateField.isVisible = true
        // Reads the view model property directly rather than the state, so visibility follows its
        // value at render time.
        getViews().endDateField.isVisible = viewModel.isPartialRefundAllowed

        val startDateLabelRes = if (viewModel.isPartialRefundAllowed) {
            RefundStrings.changeDateLabel
        } else {
            RefundStrings.refundDateLabel
        }
        getViews().startDateField.label = getString(startDateLabelRes)

        // Submitting an exchange needs a category and a start date. An end date is needed only
        // when partial refund is allowed. As in renderRefundState, this value is the one shown,
        // and it stays off while a request is in progress.
        getViews().submitButton.isEnabled = when {
            // Example: category set, start date set, partial refund allowed and end date null
            // gives false, and picking an end date makes it true.
            state.isRequestInProgress -> false
            state.category == null -> false
            state.startDate == null -> false
            viewModel.isPartialRefundAllowed && state.endDate == null -> false
            else -> true
        }

    }

    // Looks up the dependencies provider in parent fragments, then in the activity and the application
    protected fun resolveComponent(): FullDependencies {
        // fragment holds the walk position, and parent holds the same object typed as Any so that
        // it can later hold the activity or application.
        var fragment = parentFragment
        var parent: Any? = fragment
        val resultSearchLogBuffer = StringBuffer()

        if (parent != null) {
            resultSearchLogBuffer
                .append("Searching suitable parent fragment from ")
                .append(parent::class.simpleName)
                .append(" with steps:")
        } else {
            resultSearchLogBuffer
                .append("Fragment ")
                .append(this::class.simpleName)
                .append(" has not parent fragment.")
        }

        // Stops at the first ancestor fragment that is a ParentComponentProvider, or at null after
        // the top fragment. Each ancestor visited is added to the log.
        while (parent != null && parent !is ParentComponentProvider) {
            fragment = fragment?.parentFragment
            parent = fragment
            parent?.let {
                resultSearchLogBuffer.append(" ").append(it::class.simpleName).append(" ")
            }
        }

        // The buffer still ends with the colon from the header only when the walk added no step.
        if (resultSearchLogBuffer.endsWith(':')) {
            resultSearchLogBuffer.append(" No steps, ").append(ParentComponentProvider::class.simpleName).append(" not found")
        }

        resultSearchLogBuffer.append("\n")
        val activity = activity
        val application = activity?.application
        val activityName = activity?.let { it::class.simpleName } ?: "not found"
        val applicationName = application?.let { it::class.simpleName } ?: "app class not found"
        resultSearchLogBuffer.append("Fragment activity is ").append(activityName)
            .append(" and application ")
            .append(applicationName)

        // A null parent means no ancestor fragment qualified, so the activity is tried first and
        // then the application. If neither qualifies, the exception carries the search log.
        if (parent == null) {
            parent = when {
                activity is ParentComponentProvider -> activity.cast<ParentComponentProvider>()
                application is ParentComponentProvider -> application.cast<ParentComponentProvider>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${ParentComponentProvider::class.simpleName} for $this, search log: \n $resultSearchLogBuffer"
                )
            }
        }

        return parent.fullDependencies
    }

    private fun setupReasonSelector() {
        // The picker lists every RefundReason in declaration order, each wrapped in a holder.
        val items = RefundReason.values().map { RefundReasonHolder(it) }
        getViews().reasonSelector.setOnClickListener { view ->
            onReasonSelectorClick(items, view)
        }
    }

    /**
     * Builds a bottom sheet each time the selector is clicked, with a picker over the given
     * reasons.
     */
    private fun onReasonSelectorClick(items: List<RefundReasonHolder>, view: View) {
        val activity = requireActivity()
        val builder = BottomSheetPopup.Builder(activity)
        builder.timeDescription = getString(RefundStrings.reasonPickerDescription)
        val adapter = object : ListSheetBehavior.ItemViewAdapter<RefundReasonHolder> {
            // Titles come from stringRes, so each RefundReason needs a string mapping there.
            override fun getTitle(item: RefundReasonHolder): String {
                // resources needs the fragment to be attached when a title is drawn.
                return resources.getString(item.reason.stringRes())
            }
        }
        val behavior = ItemPickerSheet(
            items = items,
            itemViewAdapter = adapter,
            onItemSelect = { showSelectedReason(it) },
        )
        builder.contentProvider = behavior
        builder.build().showAndFocus()
    }

    /**
     * A non-null pick updates both the selector text and the view model. A null pick only clears
     * the text, and the view model keeps any reason set before.
     */
    private fun showSelectedReason(reason: RefundReasonHolder?) {
        if (reason != null) {
            getViews().reasonSelector.selectorText = getString(reason.reason.stringRes())
            viewModel.setRefundReason(reason.reason)
        } else {
            getViews().reasonSelector.selectorText = ""
        }
    }

    private fun submit() {
        // The view model decides what happens next, and the fragment only forwards the click.
        viewModel.onNextClicked()
    }

    /**
     * Subclasses map their layout's views to these roles, and the shared renderers above use them.
     */
    interface RefundViews {
        val infoCard: InformationCardView
        val loader: LoaderView
        val startDateField: TextInputView
        val reasonSelector: SelectorView
        val hintText: TextView
        val compelledRadio: RadioButton
        val endDateField: TextInputView
        val title: TextView
        val refundTypeGroup: RadioGroup
        val voluntaryRadio: RadioButton
        val statusCard: InformationCardView
        val submitButton: Button
    }

    /**
     * The delegates above read these argument keys.
     */
    companion object {
        const val ARG_REQUEST_ID = "ARG_REQUEST_ID"

        const val ARG_REFUND_PARAMS = "ARG_REFUND_PARAMS"

        /**
         * Compared with the link id reported by infoCard in renderExchangeState.
         */
        private const val AUTO_VOID_LINK_ID = "void"

    }

}

/*
 * Shows the refund screen and switches its layout between loading, calculated total, refund form,
 * RZD refund, ticket-count and seat-cancellation states. The base fragment gets this screen's
 * widgets through the view holder returned by getViews(), and the state is drawn by the render
 * overrides here. Two optional sections come from view stubs; they are inflated on first use and
 * their bindings are cached until the view is destroyed. User input such as comments, ticket
 * scope, seat choice and clicks is passed straight to the view model, and a refund event observed
 * from the view model switches the screen to the seat-cancellation layout.
 */
package app.refund

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.ext2.observeNonNull
import app.ext2.setHtmlText
import app.ext2.withBundleArguments
import app.navigation3.AppRouter
import app.refund.model.RefundScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import refund.state.RefundScreenType
import refund.state.RefundViewState
import ru.zenvinex.core.android.views.InformationCardView
import ru.zenvinex.core.android.views.LoaderView
import ru.zenvinex.core.android.views.SelectorView
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.utils.kopecksToRubles
import ru.zenvinex.refund.ui.R
import ru.zenvinex.refund.ui.databinding.RefundFragmentBinding
import ru.zenvinex.refund.ui.databinding.RefundSheetCancelSeatsBinding
import ru.zenvinex.refund.ui.databinding.RefundTicketCountBinding

internal class RefundFragment : BaseRefundFragment(layoutId = R.layout.refund_fragment) {

    private val ui: RefundFragmentBinding by viewBinding(RefundFragmentBinding::bind)

    /**
     * Null until the ticket-count stub is first inflated, and reset in onDestroyView so it never
     * points into a destroyed view hierarchy.
     */
    private var ticketCountBinding: RefundTicketCountBinding? = null

    private var cancelSeatsBinding: RefundSheetCancelSeatsBinding? = null

    /**
     * Each getter reads ui at call time rather than caching a widget, so the holder always
     * resolves against the current view binding even after the view is recreated.
     */
    private val viewHolder = object : BaseRefundFragment.RefundViews {
        override val title: TextView
            get() = ui.title

        override val submitButton: Button
            get() = ui.submitButton

        override val refundTypeGroup: RadioGroup
            get() = ui.contentBinding.radioGroup

        override val compelledRadio: RadioButton
            get() = ui.contentBinding.categoryCompelled

        override val voluntaryRadio: RadioButton
            get() = ui.contentBinding.categoryVoluntary

        override val infoCard: InformationCardView
            get() = ui.autoVoidHint

        override val statusCard: InformationCardView
            get() = ui.contentBinding.voluntaryBanned

        override val reasonSelector: SelectorView
            get() = ui.contentBinding.reasonSpinner

        override val hintText: TextView
            get() = ui.description

        override val startDateField: TextInputView
            get() = ui.contentBinding.dateTo

        override val endDateField: TextInputView
            get() = ui.contentBinding.dateReturn

        override val loader: LoaderView
            get() = ui.loader
    }

    private fun inflateTicketCount() {
        // A ViewStub can be inflated only once, so the cached binding is what stops a second
        // inflate on later renders.
        if (ticketCountBinding == null) {
            ticketCountBinding = RefundTicketCountBinding.bind(ui.ticketCountViewStub.inflate()).also { root ->
                root.description.editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Every edit sends the whole current text, or null, to the view model as
                        // the refund comment.
                        viewModel.setComment(s?.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }
    }

    private fun setupToolbar() {
        val toolbar: MaterialToolbar = ui.toolbar
        val screenTitle = getString(R.string.toolbarTitle)
        setupToolbar(
            toolbar,
            title = screenTitle,
            iconRes = R.drawable.ic_toolbar_navigation,
            enableArrowUp = true,
        )
    }

    private fun onCancelClick(v: View) {
        viewModel.onBackClicked()
    }

    private fun showLoading() {
        ui.submitButton.isVisible = false
        ui.loader.isVisible = true
        ui.description.isVisible = true
        ui.description.text = getString(R.string.loadingDescription)
    }

    /**
     * The amount arrives in kopecks and is converted to rubles only for display; the submit button
     * is re-enabled and the loader hidden in the same step.
     */
    private fun showContent(refundedTotal: Long) {
        ui.submitButton.isEnabled = true
        ui.submitButton.isVisible = true
        ui.cancelButton.isVisible = true
        ui.refundedTotal.isVisible = true
        ui.bottomDescription.isVisible = true
        ui.loader.isVisible = false

        ui.description.setHtmlText(
            getString(R.string.descriptionWithBrand, viewModel.getAppBrand().getTitle(AppBrand.Case.GENITIVE)),
        )
        ui.description.setOnClickListener { onDescriptionClick(v = it) }
        ui.refundedTotal.text = getString(R.string.refundedTotalFormat, refundedTotal.kopecksToRubles().toString())
        ui.bottomDescription.text = getString(R.string.bottomDescription)
        ui.submitButton.text = getString(R.string.submitLabel)
    }

    private fun onDescriptionClick(v: View) {
        viewModel.openHelp()
    }

    private fun onRzdBannerClick(v: View) {
        viewModel.openContacts()
    }

    private fun onRadioChanged(
        root: RefundTicketCountBinding,
        group: RadioGroup,
        checkedId: Int,
    ) {
        // RadioGroup reports -1 when the check is cleared; that and any other unknown id map to
        // null, and nothing is sent to the view model.
        val scope = when (checkedId) {
            root.firstOption.id -> RefundScope.ALL
            root.secondOption.id -> RefundScope.PARTIALLY
            else -> null
        }
        scope?.let { viewModel.setTicketsCount(it) }
    }

    /**
     * Hides every form control and reuses the cached seats binding if present, so the content stub
     * is inflated at most once per view.
     */
    private fun showCancelSeatsLayout() {
        ui.title.text = getString(R.string.cancelSeatsTitle)
        ui.description.text = getString(R.string.cancelSeatsDescription)
        ui.submitButton.text = getString(R.string.doneLabel)
        ui.description.isVisible = true
        ui.cancelButton.isVisible = false
        ui.ticketCountViewStub.isVisible = false
        ui.contentBinding.reasonSpinner.isVisible = false
        ui.contentBinding.radioGroup.isVisible = false
        ui.contentBinding.voluntaryBanned.isVisible = false

        val content = cancelSeatsBinding ?: RefundSheetCancelSeatsBinding.bind(ui.contentStub.inflate()).also { root ->
            root.cancelSeats.setPadding(0, 0, 0, 0)
            cancelSeatsBinding = root
        }
        // Replaces any earlier submit listener, so from now on the submit button sends the seat
        // choice instead of the base form's action.
        ui.submitButton.setOnClickListener { v ->
            onSeatsSubmit(content, v)
        }
    }

    private fun onSeatsSubmit(content: RefundSheetCancelSeatsBinding, v: View) {
        // True only when option_1 is checked; no selection (id -1) or any other option counts as
        // false.
        val seatsCancelled = content.cancelSeats.checkedRadioButtonId == R.id.option_1
        viewModel.submitRefund(seatsCancelled)
    }

    override fun bindViewModel() {
        super.bindViewModel()

        // Observed with the view lifecycle owner, so events stop once the view is destroyed; each
        // non-null event redraws the seat-cancellation layout.
        viewModel.refundEvents.observeNonNull(viewLifecycleOwner) {
            showCancelSeatsLayout()
        }
    }

    override fun renderAutoRefundCalculation(state: RefundViewState) {
        ui.contentBinding.radioGroup.isVisible = false
        ui.contentBinding.voluntaryBanned.isVisible = false
        ui.contentBinding.reasonSpinner.isVisible = false
        // Safe call because the ticket-count stub may not have been inflated yet.
        ticketCountBinding?.root?.isVisible = false

        ui.title.text = getText(R.string.placeholderTitle)

        // The loading flag picks the branch; e.g. once it becomes false, the same call shows
        // refundedTotalAmount and the submit button.
        if (state.isAutoRefundCalculationLoading) {
            showLoading()
        } else {
            showContent(state.refundedTotalAmount)
        }
    }

    /**
     * Hides every control except the title, description and loader, which show the loading text.
     */
    override fun renderAutoRefundLoading(state: RefundViewState) = with(ui) {
        contentBinding.radioGroup.isVisible = false
        contentBinding.voluntaryBanned.isVisible = false
        contentBinding.reasonSpinner.isVisible = false

        refundedTotal.isVisible = false
        bottomDescription.isVisible = false
        submitButton.isVisible = false
        cancelButton.isVisible = false
        ticketCountBinding?.root?.isVisible = false

        description.isVisible = true
        loader.isVisible = true
        title.text = getString(R.string.loadingTitle)
        description.text = getString(R.string.loadingSubtitle)
        // Makes the with block, and so this expression-bodied function, evaluate to Unit.
        Unit
    }

    override fun renderExchangeState(state: RefundViewState) {
        super.renderExchangeState(state)
        // Set after the base call, so this title is the one left on the toolbar if the base
        // rendering also sets it.
        ui.toolbar.title = getString(R.string.screenTitle)
    }

    override fun renderRefundState(state: RefundViewState) {
        super.renderRefundState(state)
        getViews().title.setText(R.string.refundTitle)
        // The reason selector is shown only for a compelled refund.
        getViews().reasonSelector.isVisible = state.isCompelled
    }

    /**
     * Hides the standard date, reason and category controls and shows the RZD banner plus a
     * comment field.
     */
    override fun renderRzdRefund(state: RefundViewState) {
        /* basic state */
        getViews().title.setText(R.string.refundTitle)
        ui.submitButton.text = getString(R.string.doneLabel)
        ui.description.isVisible = false
        ui.cancelButton.isVisible = false
        getViews().startDateField.isVisible = false
        getViews().endDateField.isVisible = false
        ui.contentBinding.reasonSpinner.isVisible = false
        ui.contentBinding.voluntaryBanned.isVisible = false
        ui.contentBinding.radioGroup.isVisible = false
        ui.autoVoidHint.isVisible = false

        /* select relevant card */
        ui.rzdRefundBanner.isVisible = true
        ui.rzdRefundBanner.setOnClickListener { onRzdBannerClick(it) }

        // Title and linked subtitle are set only when there are nonrefundable RZD tickets;
        // otherwise the banner keeps its current text.
        if (state.isHasNonrefundableRZDTickets) {
            ui.rzdRefundBanner.title = getString(R.string.rzdBannerTitle)
            ui.rzdRefundBanner.setSubtitleLinks(R.string.rzdBannerSubtitle) { viewModel.openContacts() }
        }
        ui.rzdDescription.isVisible = true
    }

    override fun renderTicketsCount(state: RefundViewState, isPartial: Boolean) {
        /* basic state */
        ui.submitButton.text = if (isPartial) {
            getString(R.string.confirmLabel)
        } else {
            getString(R.string.doneLabel)
        }
        ui.description.isVisible = false
        ui.cancelButton.isVisible = false
        getViews().startDateField.isVisible = false
        getViews().endDateField.isVisible = false
        ui.contentBinding.voluntaryBanned.isVisible = false
        ui.contentBinding.reasonSpinner.isVisible = false
        ui.contentBinding.radioGroup.isVisible = false
        ui.autoVoidHint.isVisible = false

        // Inflates the ticket-count section on first call; on later calls the cached binding is
        // reused.
        inflateTicketCount()
        ticketCountBinding?.let { root ->
            if (isPartial) {
                root.label.text = getString(R.string.allTicketsLabel)
                root.description.hintText = getString(R.string.allTicketsHint)
            } else {
                root.label.text = getString(R.string.partialTicketsLabel)
                root.description.hintText = getString(R.string.partialTicketsHint)
            }

            // Reassigned on every render, which replaces the previous listener instead of stacking
            // them.
            root.countGroup.setOnCheckedChangeListener { group, checkedId ->
                onRadioChanged(root, group, checkedId)
            }

            /* ticket count */
            root.description.isVisible = state.ticketsCount == RefundScope.PARTIALLY

            /* description */
            root.description.errorText = if (state.ticketDescription?.isEmpty() == true) {
                getString(R.string.emptyReasonError)
            } else {
                null
            }
        }
    }

    /**
     * Cancel goes back through the view model, and the RZD comment field sends its text through
     * the same setComment call as the ticket-count comment.
     */
    override fun initViews() {
        super.initViews()

        ui.cancelButton.setOnClickListener { v -> onCancelClick(v) }

        ui.rzdDescription.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setComment(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view binding is available before the toolbar is configured.
        setupToolbar()
    }

    override fun onDestroyView() {
        // Cleared before super so the cached stub bindings are dropped with the old views; the
        // next view re-inflates both stubs.
        ticketCountBinding = null
        cancelSeatsBinding = null
        super.onDestroyView()
    }

    override fun getViews(): RefundViews = viewHolder

    companion object {

        /**
         * Returns null unless data is an AppRouter.ActionRequest; otherwise the request id and
         * screen type are stored as fragment arguments.
         */
        fun newInstance(data: Any?, screenType: RefundScreenType): RefundFragment? {
            return (data as? AppRouter.ActionRequest)?.let { request ->
                RefundFragment().withBundleArguments(
                    "ARG_REQUEST_ID" to request.id,
                    "ARG_REFUND_PARAMS" to screenType,
                )
            }
        }
    }
}

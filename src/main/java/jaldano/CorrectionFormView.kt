/*
 * Shows a list of correction passengers and an add-passenger button, both driven by a
 * CorrectionPassengersViewModel. Call bind before the view shows anything. It adds spacing to the
 * list and sets a CompositeAdapter whose JaldaNoViewHolder items share the same view model. It
 * also wires the button to addPassenger and observes the view model's state. Each non-null state
 * sets the button's visibility, then posts the item update to the list, and may then ask
 * scrollToFirstInvalid for an error position to hand to onErrorField.
 */
package jaldano

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import adapter.AdapterDelegate
import adapter.CompositeAdapter
import app.correction.CorrectionAction
import app.correction.CorrectionPassengerUiModel
import app.ext2.inflateInto
import app.ext2.observeNonNull
import app.lists.ui.SpacingItemDecoration
import app.lists.ui.defaultAction
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.passengerform.ScrollableForm
import ru.zenvinex.support_form.ui.R
import ru.zenvinex.support_form.ui.databinding.ViewCorrectionFormBinding
import ui.dimen.Dimen

class CorrectionFormView(
    context: Context,
    private val onErrorField: ((Int) -> Unit)? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ScrollableForm<CorrectionPassengersViewModel> {

    private val ui by viewBinding(ViewCorrectionFormBinding::bind)
    /**
     * Null until bind creates it, which is why updatePassengers reaches it through a safe call.
     */
    private var adapter: CompositeAdapter? = null
    override val view: View
        get() = this

    init {
        // The layout must be inflated here because the ui binding delegate binds to this view's
        // inflated content the first time ui is read.
        inflateInto(R.layout.view_correction_form)
    }

    override fun bind(
        owner: LifecycleOwner,
        delegate: CorrectionPassengersViewModel
    ) {
        with(ui.correctionPassengers) {
            addItemDecoration(
                SpacingItemDecoration(
                    this@CorrectionFormView.context,
                    Dimen.ofResource(R.dimen.passengers_vertical_spacing)
                )
            )
        }
        adapter = CompositeAdapter(
            AdapterDelegate<CorrectionAction, CorrectionPassengerUiModel, JaldaNoViewHolder>(
                itemLayoutRes = R.layout.item_correction_passenger,
                itemClass = CorrectionPassengerUiModel::class.java,
                holderFactory = { itemView, _ ->
                    JaldaNoViewHolder(
                        root = itemView,
                        delegate = delegate,
                    )
                },
                actionDispatcher = defaultAction(),
            )
        )
        ui.correctionPassengers.adapter = adapter
        ui.addPassenger.setOnClickListener { onAddPassengerClick(delegate) }
        delegate.state.observeNonNull(owner) { state -> setUiState(state) }
    }

    private fun onAddPassengerClick(viewModel: CorrectionPassengersViewModel) {
        viewModel.addPassenger()
    }

    private fun setUiState(uiState: CorrectionFormViewState) {
        // GONE removes the button from layout entirely rather than leaving an empty gap, as
        // INVISIBLE would.
        if (uiState.isCanAddPassenger) {
            ui.addPassenger.setVisibility(View.VISIBLE)
        } else {
            ui.addPassenger.setVisibility(View.GONE)
        }
        // Posting queues the item update on the list's handler, so it runs after the current
        // observer callback returns rather than inside it.
        ui.correctionPassengers.post {
            updatePassengers(uiState)
        }
    }

    private fun updatePassengers(uiState: CorrectionFormViewState) {
        adapter?.setItems(uiState.passengers)
        if (uiState.scrollToErr) {
            // The 100 ms delay lets the list apply the new items before scrollToFirstInvalid runs.
            // A null top result reaches nothing, so onErrorField is called only with a real value.
            postDelayed(
                { scrollToFirstInvalid(uiState.passengers, ui.correctionPassengers) { top -> top?.let { onErrorField?.invoke(it) } } },
                100
            )
        }
    }

}

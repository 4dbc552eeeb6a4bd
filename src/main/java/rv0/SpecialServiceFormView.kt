/*
 * Shows a form of special-service rows in a list with an add button, driven by a
 * SpecialServicePresenter. bind sets up the list's spacing, adapter and add-button click, then
 * observes the presenter's state. Each non-null state shows or hides the add button and posts the
 * new rows to the list. When the state asks for it, the form waits 100 ms after setting the rows,
 * scrolls to the first invalid row and hands its top offset to onErrorField if one was given.
 */
package rv0

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import adapter.AdapterDelegate
import adapter.CompositeAdapter
import app.ext2.inflateInto
import app.ext2.observeNonNull
import app.lists.ui.DefaultActions
import app.lists.ui.SpacingItemDecoration
import app.specialservice.SpecialServiceUiModel
import app.specialservice.UiAction
import feature.passengerform.ScrollableForm
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import ru.zenvinex.support_form.ui.R
import ru.zenvinex.support_form.ui.databinding.ViewSpecialServiceFormBinding
import ui.dimen.Dimen

class SpecialServiceFormView(
    context: Context,
    private val onErrorField: ((Int) -> Unit)? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), ScrollableForm<SpecialServicePresenter> {

    // In the layout editor the binding is created eagerly, otherwise lazily on first access
    private val uiBinding: ViewBindingProperty<SpecialServiceFormView, ViewSpecialServiceFormBinding> =
        if (isInEditMode) EagerViewBindingProperty(ViewSpecialServiceFormBinding.bind(this))
        else LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> ViewSpecialServiceFormBinding.bind(viewGroup) }

    /**
     * Reading ui binds to this view's children, so it only works after the init block has inflated
     * the layout.
     */
    private val ui by uiBinding

    /**
     * Renders each SpecialServiceUiModel with item_special_service in a SpecialServiceViewHolder
     * and sends row actions through the default dispatcher.
     */
    private var adapter: CompositeAdapter = CompositeAdapter(
        AdapterDelegate<UiAction, SpecialServiceUiModel, SpecialServiceViewHolder>(
            R.layout.item_special_service,
            SpecialServiceUiModel::class.java,
            { view, _ -> SpecialServiceViewHolder(view) },
            actionDispatcher = DefaultActions.defaultAction()
        )
    )

    init {
        // Must run before any read of ui, since the lazy binding looks up children that this
        // inflation adds.
        inflateInto(R.layout.view_special_service_form)
    }

    override val view: View get() = this

    /**
     * Each call adds one more spacing decoration and one more state observer, so calling bind
     * again doubles the spacing and the updates.
     */
    override fun bind(owner: LifecycleOwner, delegate: SpecialServicePresenter) {
        ui.specialServices.addItemDecoration(
            SpacingItemDecoration(
                context,
                Dimen.ofResource(R.dimen.buy_ticket_dp_24)
            )
        )
        ui.specialServices.adapter = adapter
        // The clicked view is ignored; the click only calls addPassenger on the presenter.
        ui.addService.setOnClickListener { onAddServiceClicked(delegate, it) }

        // observeNonNull skips null states; applyUiState just forwards to setUiState.
        delegate.state.observeNonNull(owner) { applyUiState(this, it) }
    }

    private fun setUiState(state: SpecialServiceFormViewState) {
        ui.addService.isVisible = state.isCanAddService

        // The rows are applied in a posted task on the list's queue rather than inside this
        // callback.
        ui.specialServices.post { submitServices(this, state) }
    }

    companion object {
        private fun applyUiState(
            view: SpecialServiceFormView,
            state: SpecialServiceFormViewState,
        ) = view.setUiState(state)

        private fun onAddServiceClicked(delegate: SpecialServicePresenter, view: View) {
            delegate.addPassenger()
        }

        private fun submitServices(view: SpecialServiceFormView, state: SpecialServiceFormViewState) = with(view) {
            adapter.items = state.services
            // The 100 ms wait runs after the items are set, so the scroll looks at rows the list
            // has had time to lay out.
            if (state.scrollToErr) postDelayed({ submitServicesDelayed(this, state) }, 100)
        }

        /**
         * The callback gets a nullable top offset; when it is null, or when no onErrorField was
         * passed, nothing is reported.
         */
        private fun submitServicesDelayed(
            view: SpecialServiceFormView,
            state: SpecialServiceFormViewState,
        ) = view.scrollToFirstInvalid(state.services, view.ui.specialServices) { top -> top?.let { view.onErrorField?.invoke(it) } }
    }
}

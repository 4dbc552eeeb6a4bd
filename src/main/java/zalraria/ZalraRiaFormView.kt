/*
 * Shows a list of animal entries with an add button, driven by ZalraRiaViewModel state. Once
 * inflated, bind sets up the list's spacing decoration and adapter, sends add clicks to
 * delegate.addPassenger and observes delegate.state for the owner's lifecycle. Each new state
 * shows or hides the add button. Then, in a posted callback, it replaces the adapter items and,
 * when scrollToErr is set, schedules scrollToFirstInvalid, passing any non-null top offset to
 * onErrorField.
 */
package zalraria

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import adapter.AdapterDelegate
import adapter.CompositeAdapter
import app.cargo.AnimalItemAction
import app.cargo.AnimalUiModel
import app.ext2.inflateInto
import app.ext2.observeNonNull
import app.lists.ui.SpacingItemDecoration
import app.lists.ui.defaultAction
import app.resources2.ZalraRiaIds
import app.resources2.ResourceIdsBeta
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import feature.passengerform.ScrollableForm
import ru.zenvinex.support_form.ui.databinding.ViewZalraRiaFormBinding
import ui.dimen.Dimen

class ZalraRiaFormView @JvmOverloads constructor(
    context: Context,
    private val onErrorField: ((Int) -> Unit)? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ScrollableForm<ZalraRiaViewModel> {

    // In edit mode the binding is created eagerly so the layout preview can render
    private val ui: ViewZalraRiaFormBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, ViewZalraRiaFormBinding>(ViewZalraRiaFormBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, ViewZalraRiaFormBinding>(emptyVbCallback()) { viewGroup ->
            ViewZalraRiaFormBinding.bind(viewGroup)
        }
    }

    /**
     * A single delegate maps AnimalUiModel items to ZalraRiaViewHolder rows using the default
     * action dispatcher.
     */
    private val adapter =
        CompositeAdapter(
            AdapterDelegate<AnimalItemAction, AnimalUiModel, ZalraRiaViewHolder>(
                itemLayoutRes = ZalraRiaIds.animalItemLayout,
                itemClass = AnimalUiModel::class.java,
                holderFactory = { v, _ -> ZalraRiaViewHolder(v) },
                actionDispatcher = defaultAction(),
            ),
        )

    override val view: View get() = this

    init {
        // Inflates the form layout into this view, so the lazy binding finds its children when
        // bind first reads it.
        inflateInto(ZalraRiaIds.formLayout)
    }

    /**
     * Each call adds another spacing decoration and another state observer, so it is meant to run
     * once per view.
     */
    override fun bind(
        owner: LifecycleOwner,
        delegate: ZalraRiaViewModel
    ) {
        with(ui.animalTransfers) {
            addItemDecoration(
                SpacingItemDecoration(
                    this@ZalraRiaFormView.context,
                    Dimen.ofResource(ResourceIdsBeta.resourceId)
                )
            )
            adapter = this@ZalraRiaFormView.adapter
        }

        ui.addAnimal.setOnClickListener { delegate.addPassenger() }

        delegate.state.observeNonNull(owner) { uiState ->
            setUiState(uiState!!)
        }
    }

    private fun setUiState(uiState: ZalraRiaFormViewState) {
        ui.addAnimal.visibility = if (uiState.isCanAddAnimal) View.VISIBLE else View.GONE

        // Items are replaced on a later main-thread message posted through the button, not inside
        // the observer callback.
        ui.addAnimal.post {
            adapter.setItems(uiState.animals)

            if (uiState.scrollToErr) {
                // The 100 ms delay lets the list lay out the new items before the first invalid
                // one is looked up; a null top skips onErrorField.
                postDelayed({
                    scrollToFirstInvalid(uiState.animals, ui.animalTransfers) { top -> top?.let { onErrorField?.invoke(it) } }
                }, 100)
            }
        }
    }
}

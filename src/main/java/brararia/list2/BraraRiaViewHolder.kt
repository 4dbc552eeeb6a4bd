/*
 * Shows one price subscription row with its date range, delete area and favourite icon, driven by
 * a presenter taken from the provider once per holder. The first onResult registers a state
 * observer and attaches that presenter. After that, each state change goes through setStatus,
 * which writes the state into the presenter's item. It then either switches between the loader and
 * the content, or hands the item to onDelete on LoadingState. Row and delete-button clicks reach
 * the presenter only once it is attached.
 */
package brararia.list2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext2.observeWrapped
import app.ext2.setClickAction
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import app.lists.ui.ViewModelViewHolder
import app.subscription2.BraraRia2 as PriceSubscription
import app.subscription2.BraraRiaState as PriceSubscriptionStatus
import ru.zenvinex.brararia.R
import ru.zenvinex.brararia.databinding.BraraRiaItemBinding
import app.core.DateUtils
import app.brararia.BraraRiaPresenter
import javax.inject.Provider as a_2

internal class BraraRiaViewHolder(
    parent: ViewGroup,
    braraRiaListItemViewModelFactory: a_2<BraraRiaPresenter>,
    private val onDelete: (PriceSubscription) -> Unit,
    private val onFavouriteChanged: (PriceSubscription) -> Unit,
) : ViewModelViewHolder<PriceSubscription, BraraRiaPresenter>(
    parent = parent,
    layoutResId = R.layout.price_subscription_item,
) {

    /**
     * The binding is created from itemView on first access.
     */
    private val ui: BraraRiaItemBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        BraraRiaItemBinding.bind(viewHolder.itemView)
    }
    /**
     * One presenter per holder, reused across every rebind.
     */
    private val listItemViewModel: BraraRiaPresenter = braraRiaListItemViewModelFactory.get()
    /**
     * Set by the adapter before each bind and read only in bindItem.
     */
    private var deleteEnabled = false

    init {
        ui.deleteButton.setOnClickListener {
            viewModel?.unsubscribe()
        }

        itemView.setOnClickListener {
            viewModel?.onShowDetails()
            viewModel?.subscribeToPriceSubscriptions()
        }
    }

    override fun onResult(result: Any?) {
        // Status updates are observed only once, before the view model is attached
        if (viewModel == null) {
            listItemViewModel.getState().observeWrapped(this) {
                setStatus(it)
            }
        }
        // Attaches this holder's own presenter whatever result was passed in.
        super.onResult(listItemViewModel)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(item: PriceSubscription) {
        // Must come before setStatus, which stores the state into the presenter's item and reads
        // isSelected from it.
        viewModel?.setItem(item)
        setStatus(item.state)

        ui.subtitle.text = "${item.title} — ${item.subtitle}"

        val endDate = item.endDate
        // With an end date the title joins start and end with an en dash; otherwise it shows the
        // start date alone.
        ui.title.text = if (endDate != null) {
            val dateFrom = DateUtils.formatDate(item.startDate, "d MMMM")
            val dateTo = DateUtils.formatDate(endDate, "d MMMM")
            "$dateFrom – $dateTo"
        } else {
            DateUtils.formatDate(item.startDate, "d MMMM")
        }
        // GONE also removes the delete area from the layout when deletion is off.
        ui.deleteSubscriptionContainer.visibility = if (deleteEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDeleteEnabled(value: Boolean) {
        deleteEnabled = value
    }

    private fun setStatus(state: PriceSubscriptionStatus?) {
        // Until a presenter is attached this does nothing, so state is neither stored nor shown.
        val viewModel = viewModel ?: return
        viewModel.getItem()?.state = state
        // Null and DialogState show the content, ReadyState shows the loader. LoadingState leaves
        // the views as they are and passes the current item to onDelete.
        when (state) {
            null -> showContent()
            is PriceSubscriptionStatus.ReadyState -> showLoading()
            is PriceSubscriptionStatus.DialogState -> showContent()
            is PriceSubscriptionStatus.LoadingState -> viewModel.getItem()?.let { onDelete(it) }
        }
    }

    private fun showLoading() = with(ui) {
        loader.visibility = View.VISIBLE
        deleteButton.visibility = View.GONE
    }

    private fun showContent() = with(ui) {
        // A null item or null isSelected counts as not selected.
        if (viewModel?.getItem()?.isSelected == true) {
            favouriteButton.setImageResource(R.drawable.ic_fav_filled)
        } else {
            favouriteButton.setImageResource(R.drawable.ic_fav)
        }
        // The item is looked up at click time, so the callback gets whatever item the presenter
        // holds then.
        favouriteButton.setClickAction {
            viewModel?.getItem()?.let {
                onFavouriteChanged(it)
            }
        }
        loader.visibility = View.GONE
        deleteButton.visibility = View.VISIBLE
    }
}

/*
 * Shows an order's PDF receipts and collapses the list to the first three until the show-more
 * control is tapped. Each showReceipts call builds a fresh ReceiptsAdapter and stores it, so
 * onShowMoreClicked expands the current one. While collapsed, the adapter trims getItemCount. On
 * toggle, it tells the RecyclerView that the range from position 3 was inserted or removed.
 * showReceipts passes on the factory that init injects.
 */
package ru.zenvinex.mainflow.order.ui.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import di.AppConfigurationImpl

import javax.inject.Inject

import kotlin.math.max

import app.lists.ui.ItemAdapter
import app.pdf.PdfFile
import app.oblavo.TicketViewModel
import app.order.receipt.ReceiptViewHolder
import app.resources.LayoutIds

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.app.databinding.ViewReceiptsListBinding
import ru.zenvinex.core.android.views.ListDividerDecoration

import rw.ViewBindingLazy

internal class ReceiptsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewReceiptsListBinding.bind(view) }

    @Inject
    internal lateinit var receiptViewModelFactory: TicketViewModel.Factory

    private var adapter: ReceiptsAdapter? = null

    init {
        // ui binds lazily to this view, so the layout must be inflated before ui is first used on
        // the next line.
        inflate(context, LayoutIds.viewReceiptsList, this)
        ui.textView2.setOnClickListener { onShowMoreClicked(it) }
        // Injection is skipped in the layout editor preview.
        if (!isInEditMode) {
            AppConfigurationImpl.component().injectReceiptsListView(this)
        }
        ui.recyclerView.addItemDecoration(ListDividerDecoration(context, withLastDivider = false))
    }

    private fun onShowMoreClicked(view: View) {
        adapter?.toggleExpanded()
        // After the first tap the control is hidden, so the list cannot be collapsed again from
        // here.
        ui.group2.visibility = GONE
    }

    fun showReceipts(
        order: BookingGetResponse,
        pdfList: List<PdfFile>,
        withChangesTag: Boolean = false,
    ) {
        // An empty list hides the whole view and leaves the previous adapter in place.
        visibility = if (pdfList.isEmpty()) GONE else VISIBLE
        if (visibility == VISIBLE) {
            ui.group1.visibility = if (withChangesTag) VISIBLE else GONE
            val newAdapter = ReceiptsAdapter(pdfList, order, receiptViewModelFactory)
            ui.recyclerView.adapter = newAdapter
            // group2 is shown only when there are more than three receipts.
            ui.group2.visibility = if (newAdapter.hasHiddenItems) VISIBLE else GONE
            adapter = newAdapter
        }
    }

    private class ReceiptsAdapter(
        items: List<PdfFile>,
        private val order: BookingGetResponse,
        private val receiptViewModelFactory: TicketViewModel.Factory,
    ) : ItemAdapter<PdfFile>(items) {

        var hasHiddenItems = false
            private set
        private var hiddenCount = 0
        private var expanded = false

        init {
            updateHiddenCount()
        }

        override fun getItemCount(): Int {
            // With 5 receipts the count is 3 while collapsed and 5 once expanded; with 2 receipts
            // there are no hidden items, so it is 2.
            return if (hasHiddenItems && expanded.not()) {
                3
            } else {
                super.getItemCount()
            }
        }

        override fun setItems(items: List<PdfFile>?) {
            super.setItems(items)
            // The hidden count is recomputed for the new items; the expanded flag is kept as it
            // was.
            updateHiddenCount()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder {
            return ReceiptViewHolder(parent, order, receiptViewModelFactory)
        }

        fun toggleExpanded() = setExpanded(!expanded)

        fun setExpanded(value: Boolean) {
            // Does nothing with three or fewer receipts, because no rows are hidden.
            if (hasHiddenItems.not()) return
            expanded = value
            if (expanded) {
                // Hidden rows start at position 3; with 5 receipts, positions 3 and 4 are
                // inserted.
                notifyItemRangeInserted(3, hiddenCount)
            } else {
                notifyItemRangeRemoved(3, hiddenCount)
            }
        }

        private fun updateHiddenCount() {
            // Clamped at 0 so that lists shorter than three never give a negative count.
            hiddenCount = max(getItems().size - 3, 0)
            hasHiddenItems = hiddenCount != 0
        }
    }
}

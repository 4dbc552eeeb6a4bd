/*
 * Binds a PdfFile to a receipt row. The file is stored in a per-holder view model built from the
 * order. The lower label shows the PDF type's name, localized with a language code taken from the
 * file's url. A click turns the stored file into PDF data for the view model.
 */
package app.order.receipt

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext2.getLocalizedContext
import app.ext2.setClickAction
import app.lists.ui.ViewModelStoreViewHolder
import app.pdf.PdfFile
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import value.types.LanguageCode
import melbelix.toResId
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.app.databinding.ItemReceiptBinding
import app.oblavo.TicketViewModel as ReceiptViewModel

class ReceiptViewHolder(
	parent: ViewGroup,
	private val order: BaseTicketResponse,
	private val viewModelFactory: ReceiptViewModel.Factory,
) : ViewModelStoreViewHolder<PdfFile>(
	parent,
	LayoutIds.item_receipt
) {

	/**
	 * The binding is created on first access from itemView, so it is only read after the holder
	 * has inflated its layout.
	 */
	private val ui by LazyViewBindingProperty<RecyclerView.ViewHolder, ItemReceiptBinding> { viewHolder ->
		ItemReceiptBinding.bind(viewHolder.itemView)
	}

	/**
	 * Lazy, so the view model is fetched or made on the first bind or click. The factory wraps
	 * provideViewModel so the constructor's order reaches the new instance.
	 */
	private val viewModel by lazy {
		getOrCreateViewModel(
			ViewModelFactory(ReceiptViewModel::class.java, ::provideViewModel),
			ReceiptViewModel::class.java,
		)
	}

	override fun bindItem(item: PdfFile) {
		// The item is stored before the labels are set because the click handler reads it back
		// through getItem, not from this parameter.
		viewModel.setItem(item)
		ui.receiptBottomTextView.text = resolveReceiptName(item)
		ui.receiptUpperTextView.text = ui.receiptUpperTextView.resources.getString(StringResourceIds.receipt_label)
	}

	private fun provideViewModel(): ReceiptViewModel {
		return viewModelFactory.create(order)
	}

	private fun resolveReceiptName(receiptName: PdfFile): String {
		// The url is passed through LanguageCode.validate, and that result selects the locale used
		// for the type's string.
		val context = itemView.context.getLocalizedContext(
			LanguageCode.validate(receiptName.url)
		)
		return context.getString(receiptName.pdfType.toResId())
	}

	init {
		itemView.setClickAction {
			val pdfFile = viewModel.getItem()
			// If no item has been bound yet, pdfFile is null, so onAction receives null.
			val pdfData = pdfFile?.createPdfData(itemView.context)
			viewModel.onAction(pdfData)
		}
	}
}

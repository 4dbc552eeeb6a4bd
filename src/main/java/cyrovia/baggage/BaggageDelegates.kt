/*
 * Builds the RecyclerView adapter delegates for a baggage list. Each delegate claims one list item
 * type through its `on` type check and inflates its own view binding. Passenger rows show a name.
 * Not-specified rows show a selector and report each new choice through a callback as a modified
 * copy of the item. Specified rows show weights, a description and a per-status icon and label,
 * and a completed row with a PDF forwards that file on click. Added and unavailable rows only
 * display text. Callbacks are captured once, when the delegate is created, and every later bind
 * reuses them.
 */
package cyrovia.baggage

import android.view.View
import androidx.core.view.isVisible
import ancillary3.AncillaryPdfFile
import app.baggage.describeBagWeights
import app.baggage.describeBags
import app.core.DelegateItem
import app.ext2.ResourceUtils
import app.resources3.BaggageColors
import app.resources3.BaggageDimens
import app.resources3.BaggageStrings
import app.resources3.ViewIds
import app.ui.colors.getColor
import booking.baggage2.AddedBaggageListViewItem
import booking.baggage2.BaggageListViewItem
import booking.baggage2.NotSpecifiedBaggageListViewItem
import booking.baggage2.PassengerBaggageListViewItem
import booking.baggage2.UnavailableBaggageListViewItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaItemAddedBaggageBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaItemNotSpecifiedBaggageBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaItemPassengerBaggageBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaItemSpecifiedBaggageBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaItemUnavailableBaggageBinding

/**
 * Header row naming the passenger whose baggage follows.
 */
fun passengerBaggageDelegate(): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<
            PassengerBaggageListViewItem,
            DelegateItem<*>,
            CyroviaItemPassengerBaggageBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemPassengerBaggageBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is PassengerBaggageListViewItem },
    ) {
        bind {
            // Falls back to a numbered passenger label when no name is known
            val passengerName = when {
                // A blank or whitespace-only name falls back to the numbered label, shifted up by
                // one, so a passengerIndex of 0 is shown as passenger 1.
                item.fullName.isBlank() -> getString(
                    BaggageStrings.cyrovia_baggage_data_book_passenger_name,
                    item.passengerIndex.inc(),
                )
                else -> item.fullName
            }
            binding.text.text = passengerName
        }
    }
}

/**
 * The delegate never changes the bound item. A selection only reaches the screen if the callback
 * feeds the copied item back into the list.
 */
fun notSpecifiedBaggageDelegate(
    onRalveNexChanged: (NotSpecifiedBaggageListViewItem) -> Unit,
): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<
            NotSpecifiedBaggageListViewItem,
            DelegateItem<*>,
            CyroviaItemNotSpecifiedBaggageBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemNotSpecifiedBaggageBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is NotSpecifiedBaggageListViewItem },
    ) {
        bind {
            binding.secondText.text = item.direction.title
            binding.selector.setBaggages(item)
            // The error text stays visible while withError is true. Picking any entry in the
            // selector sends a copy with withError reset to false.
            binding.compatText.isVisible = item.withError
            val selectedBaggage = item.selectableBaggages.firstOrNull { it.isSelected }
            // Only the first selected entry is described. With none selected, the text is cleared
            // and hidden.
            if (selectedBaggage != null) {
                val selectedText = context.describeBags(selectedBaggage.baggage.bags)
                binding.firstText.text = selectedText
                binding.firstText.isVisible = selectedText.isNotBlank()
            } else {
                binding.firstText.text = ""
                binding.firstText.isVisible = false
            }
            // Marks only the chosen position as selected and clears the error state
            binding.selector.setSelectionChangedListener { index ->
                val selectableBaggages = item.selectableBaggages.mapIndexed { currentIndex, selectableBaggage ->
                    selectableBaggage.copy(isSelected = currentIndex == index)
                }
                // Example: with three selectable entries and index 2 chosen, the copy carries
                // isSelected values false, false, true, and all other fields are unchanged.
                onRalveNexChanged(
                    item.copy(selectableBaggages = selectableBaggages, withError = false),
                )
            }
        }
    }
}

/**
 * When onPdfRequested is null, the completed status is still made clickable, but tapping it does
 * nothing.
 */
fun specifiedBaggageDelegate(onPdfRequested: ((AncillaryPdfFile) -> Unit)?): AdapterDelegate<List<DelegateItem<*>>> {
    fun onPdfClick(pdfFile: AncillaryPdfFile, view: View) {
        onPdfRequested?.invoke(pdfFile)
    }

    return adapterDelegateViewBinding<
            BaggageListViewItem,
            DelegateItem<*>,
            CyroviaItemSpecifiedBaggageBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemSpecifiedBaggageBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is BaggageListViewItem
        },
    ) {
        // Handles BaggageListViewItem and its subtypes. The shared weight and description text are
        // set first, and then the subtype picks the icon and the status label.
        fun bind(item: BaggageListViewItem) {
            binding.titleText.text = item.direction
            binding.priceText.text = context.describeBagWeights(item.bags)
            // The top padding is always space_small. The bottom padding is space_default while a
            // description is shown below the price, and space_small when it is hidden.
            val paddingTop = ResourceUtils.getPixelSize(context, BaggageDimens.space_small).toInt()
            val paddingBottom = ResourceUtils.getPixelSize(context, BaggageDimens.space_default).toInt()
            val subtitleText = context.describeBags(item.bags)
            // Rows are recycled, so both branches set visibility and padding explicitly. This
            // keeps a previous row's layout from carrying over.
            if (subtitleText.isNotBlank()) {
                binding.priceText.setPadding(0, paddingTop, 0, paddingBottom)
                with(binding.subtitleText) {
                    isVisible = true
                    text = subtitleText
                }
            } else {
                binding.subtitleText.isVisible = false
                binding.priceText.setPadding(0, paddingTop, 0, paddingTop)
            }

            // Any subtype other than the three listed leaves the icon and the status text as they
            // were.
            when (item) {
                is BaggageListViewItem.Completed -> {
                    with(binding.icon) {
                        setImageResource(ViewIds.viewFirst)
                    }

                    // The status label is configured only when a PDF file exists. The visibility
                    // line below hides it otherwise, so a completed item without a file shows no
                    // status.
                    item.pdfFile?.let { ancillaryPdfFile ->
                        with(binding.statusText) {
                            isClickable = true
                            isFocusable = true
                            text = itemView.context.getString(BaggageStrings.cyrovia_baggage_data_status_completed)
                            // The completed colour is resolved from the delegate's context, while
                            // the other statuses use the item view's context.
                            setTextColor(getColor(this@adapterDelegateViewBinding.context, BaggageColors.green_40))
                            // The listener captures this item's file. Each bind of a completed row
                            // with a file replaces it, so a recycled view points at the current
                            // file.
                            setOnClickListener { onPdfClick(ancillaryPdfFile, view = it) }
                        }
                    }

                    binding.statusText.isVisible = item.pdfFile != null
                }
                is BaggageListViewItem.Progress -> {
                    with(binding.icon) {
                        setImageResource(ViewIds.viewThird)
                    }

                    with(binding.statusText) {
                        // Clickability is switched off because the view may last have shown a
                        // completed row with a clickable status.
                        isClickable = false
                        isFocusable = false
                        text = itemView.context.getString(BaggageStrings.cyrovia_baggage_data_status_pending)
                        setTextColor(getColor(itemView.context, BaggageColors.yellow_38))
                    }
                    binding.statusText.isVisible = true
                }
                is BaggageListViewItem.Error -> {
                    with(binding.icon) {
                        setImageResource(ViewIds.viewSecond)
                    }

                    with(binding.statusText) {
                        isClickable = false
                        isFocusable = false
                        text = itemView.context.getString(BaggageStrings.cyrovia_baggage_data_status_failed)
                        setTextColor(getColor(itemView.context, BaggageColors.red_39))
                    }
                    binding.statusText.isVisible = true
                }
                else -> Unit
            }
        }

        // Runs the local bind with the current item every time the adapter binds a row of this
        // type.
        bind { bind(item) }
    }
}

/**
 * Follows the same description and padding rule as specified baggage, but reads from the item's
 * selected baggage.
 */
fun addedBaggageDelegate(): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<
            AddedBaggageListViewItem,
            DelegateItem<*>,
            CyroviaItemAddedBaggageBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemAddedBaggageBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is AddedBaggageListViewItem },
    ) {
        fun bind(item: AddedBaggageListViewItem) {
            // The price and description both come from the selected baggage's bags, so each row
            // describes only the one chosen option.
            val selectedBaggages = item.selectedBaggage.bags
            // In this layout the direction title goes into subtitleTextView, and the bag
            // description goes into titleTextView.
            binding.subtitleTextView.text = item.direction.title
            binding.priceTextView.text = context.describeBagWeights(selectedBaggages)

            val paddingTop = ResourceUtils.getPixelSize(context, BaggageDimens.space_small).toInt()
            val paddingBottom = ResourceUtils.getPixelSize(context, BaggageDimens.space_default).toInt()
            val subtitleText = context.describeBags(selectedBaggages)
            if (subtitleText.isNotBlank()) {
                binding.priceTextView.setPadding(0, paddingTop, 0, paddingBottom)
                with(binding.titleTextView) {
                    isVisible = true
                    binding.titleTextView.text = subtitleText
                }
            } else {
                // Without a description, the top and bottom padding are both space_small, and the
                // title view is hidden.
                binding.priceTextView.setPadding(0, paddingTop, 0, paddingTop)
                binding.titleTextView.isVisible = false
            }
        }

        bind { bind(item) }
    }
}

/**
 * Row for a direction where baggage cannot be added. It shows only the direction title.
 */
fun unavailableBaggageDelegate(): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<
            UnavailableBaggageListViewItem,
            DelegateItem<*>,
            CyroviaItemUnavailableBaggageBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemUnavailableBaggageBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is UnavailableBaggageListViewItem },
    ) {
        fun bind(item: UnavailableBaggageListViewItem) {
            binding.subtitleText.text = item.direction.title
        }

        bind { bind(item) }
    }
}

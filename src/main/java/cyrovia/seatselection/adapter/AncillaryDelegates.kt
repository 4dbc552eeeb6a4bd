/*
 * Builds four adapterdelegates4 delegates that render list items inside a List<DelegateItem<*>>:
 * an ancillary on/off switch and three states of a per-segment seat row. The adapter picks a
 * delegate by the item's class. The three seat delegates inflate the same binding layout. They
 * differ only in which views they show and what the button and seats line say. User taps go back
 * to the caller as Action values through actionDispatcher. Views are recycled, so every seat bind
 * sets the visibility of the seats line, button and both messages each time.
 */
package cyrovia.seatselection.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.core.DelegateItem
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaItemSeatsOnSegmentBinding
import ru.zenvinex.core.android.views.AddonSwitchToggle
import ru.zenvinex.core.main.utils.cast
import app.res2.LayoutIds
import app.res2.SeatColors
import app.res2.SeatDrawables
import app.res2.SeatStrings
import app.res2.StringResIds
import seatselection2.AddonOnlineReg
import seatselection2.SegmentItem
import text.asText
import java.util.Locale

fun addonSwitchDelegate(actionDispatcher: (Action) -> Unit): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateLayoutContainer<AddonOnlineReg, DelegateItem<*>>(LayoutIds.addonSwitchItem) {
        val toggle = itemView.cast<AddonSwitchToggle>()
        // The listener is attached once per view holder rather than per bind, and sends NoAction
        // whatever item is currently bound.
        toggle.toggle.setOnClickListener { actionDispatcher(NoAction) }
        bind {
            // One flag decides both the subtitle and the enabled state. When requirements are
            // unmet, the price is replaced by the unavailable text and both the container and its
            // inner switch are disabled.
            if (item.isRequirementsMet) {
                toggle.setSubtitle(item.formattedPrice)
            } else {
                toggle.setSubtitle(SeatStrings.unavailableText)
            }
            toggle.isEnabled = item.isRequirementsMet
            toggle.toggle.isEnabled = item.isRequirementsMet
            toggle.toggle.isChecked = item.isSelected
        }
    }
}

fun seatsDelegate(actionDispatcher: (Action) -> Unit): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<SegmentItem.Default, DelegateItem<*>, CyroviaItemSeatsOnSegmentBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemSeatsOnSegmentBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.noteText.text = item.formattedDate.asText(context)
            binding.seatsText.text = item.directionFrom.asText(context)
            binding.segmentText.text = item.directionTo.asText(context)
            binding.seats.isVisible = true
            binding.btnSelect.isVisible = true
            // The total is passed twice. The first argument picks the plural form, and the second
            // fills its placeholder, so a count of 3 selects the form for 3 and shows 3.
            binding.btnSelect.text = context.resources.getQuantityString(
                StringResIds.subtitleText,
                item.passengersCount.totalPassengersCount,
                item.passengersCount.totalPassengersCount
            )
            // The listener is reset on every bind so that it captures the item now shown, not one
            // from an earlier recycled position.
            binding.btnSelect.setOnClickListener {
                actionDispatcher(TargetAction(item.target, item.isFreeSeats))
            }
            binding.unavailableMessage.isGone = true
            binding.seatsIncludedInTariffMessage.isVisible = item.isFreeSeats
            // isEmphasized chooses a single color, and lines below apply it to both the seats text
            // and its icon.
            val color = getColor(
                if (item.isEmphasized) {
                    SeatColors.selectedColor
                } else {
                    SeatColors.unselectedColor
                }
            )
            // When getDrawable returns null, tinting is skipped and null is set as the start
            // drawable, so no icon is shown.
            val drawable = getDrawable(SeatDrawables.seatIcon)?.apply { setTint(color) }
            binding.seats.setTextColor(color)
            binding.seats.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}

fun extendedSeatsDelegate(actionDispatcher: (Action) -> Unit): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<SegmentItem.Selected, DelegateItem<*>, CyroviaItemSeatsOnSegmentBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemSeatsOnSegmentBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.noteText.text = item.formattedDate.asText(context)
            binding.seatsText.text = item.directionFrom.asText(context)
            binding.segmentText.text = item.directionTo.asText(context)
            binding.seats.isVisible = true
            // Joins the seat text and the lowercased price with one space, for example "12A" and
            // "From 500" become "12A from 500".
            binding.seats.text = "${item.seats.asText(context)} ${item.formattedPrice.asText(context).lowercase(
                Locale.getDefault()
            )}"
            binding.btnSelect.isVisible = true
            // Shows a fixed select label here, unlike the passenger-count plural used for items
            // with no seats chosen.
            binding.btnSelect.text = context.resources.getString(SeatStrings.selectText)
            binding.btnSelect.setOnClickListener {
                actionDispatcher(TargetAction(item.target, item.isFreeSeats))
            }
            binding.unavailableMessage.isGone = true
            binding.seatsIncludedInTariffMessage.isVisible = item.isFreeSeats
            val color = getColor(
                if (item.isEmphasized) {
                    SeatColors.selectedColor
                } else {
                    SeatColors.unselectedColor
                }
            )
            val drawable = getDrawable(SeatDrawables.seatIcon)?.apply { setTint(color) }
            binding.seats.setTextColor(color)
            binding.seats.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}

/**
 * Takes no dispatcher because this row never shows its button.
 */
fun unavailableSeatsDelegate(): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateViewBinding<SegmentItem.Unavailable, DelegateItem<*>, CyroviaItemSeatsOnSegmentBinding>(
        viewBinding = { layoutInflater, root ->
            CyroviaItemSeatsOnSegmentBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.noteText.text = item.formattedDate.asText(context)
            binding.seatsText.text = item.directionFrom.asText(context)
            binding.segmentText.text = item.directionTo.asText(context)
            // The color and icon left on a recycled seats view are not reset, since the view is
            // hidden.
            binding.seats.run {
                isGone = true
            }
            binding.btnSelect.run {
                isGone = true
            }
            binding.unavailableMessage.isVisible = true
            binding.seatsIncludedInTariffMessage.isGone = true
        }
    }
}

/*
 * Binds a TravellerItem to the passenger form view inside a list item, applying incremental
 * updates instead of redrawing everything. onBind hands off to bindItem, which first syncs the
 * editable flag and then walks the payload list in order. Each payload sets just the one view
 * property it carries, and a payload type with no dedicated branch makes the view rebind from the
 * whole item. The visibility callback given at construction is passed to the view each time a
 * payload is applied.
 */
package passenger.ui.mapper

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import app.booking.passengers2.AvailabilityFlag
import app.booking.passengers2.CountryChange
import app.booking.passengers2.DataChange
import app.booking.passengers2.DataInput
import app.booking.passengers2.DocumentTypeInput
import app.booking.passengers2.ExpirationDateChange
import app.booking.passengers2.ExpireDateDisabledFlag
import app.booking.passengers2.ExpireDateInput
import app.booking.passengers2.FlagInput
import app.booking.passengers2.FullNameChange
import app.booking.passengers2.TelmeRoInput
import app.booking.passengers2.PassengerState
import app.booking.passengers2.RequiredFlag
import app.booking.passengers2.RuleCollection
import app.booking.passengers2.TextInput
import app.booking.passengers2.TextValue
import app.booking.passengers2.TicketInput
import app.booking.passengers2.TicketValue
import app.booking.passengers2.TravellerItem
import app.booking.passengers2.VisibilityState
import ru.zenvinex.mainflow.databinding.ItemPassengerStep1ExperimentBinding
import text.asText

internal class PassengerStep1ViewHolder(
    root: View,
    private val onChangedVisibilitySelectDocSheet: (Boolean) -> Unit
) : AsyncItemViewHolder<TravellerItem, Any>(root) {

    /**
     * Bound from itemView on first access and reused afterwards, so every later bind works on the
     * same binding object.
     */
    private val binding by lazy {
        ItemPassengerStep1ExperimentBinding.bind(itemView)
    }

    override fun onBind(item: TravellerItem, payloads: List<Payload>) {
        bindItem(item, payloads)
    }

    /**
     * The editable flag is set on every call, even with no payloads. With an empty list nothing
     * else changes and the visibility callback is not passed on. When two payloads touch the same
     * property, the later one wins.
     */
    fun bindItem(item: TravellerItem, payloads: List<Payload>) {
        binding.passengerExperimentView.isEditable = item.isEditable
        payloads.forEach { payload ->
            payload.applyTo(
                this@PassengerStep1ViewHolder,
                item
            )
        }
    }

    /**
     * Declared as a member extension so it can reach the private binding; viewHolder is always
     * this holder, passed from bindItem.
     */
    private fun Payload.applyTo(viewHolder: PassengerStep1ViewHolder, item: TravellerItem) {
        val view = viewHolder.binding.passengerExperimentView
        when (this) {
            is CountryChange -> {
                view.countryOfOrigin = data
            }
            is DocumentTypeInput -> {
                view.documentType = data
            }
            is FullNameChange -> {
                view.documentNumber = data
            }
            is RequiredFlag -> {
                view.isDocumentRequired = isRequired
            }
            is TextInput -> {
                view.firstName = data
            }
            is PassengerState -> {
                view.middleNameState = state
            }
            is TextValue -> {
                view.lastName = data
            }
            is ExpirationDateChange -> {
                view.birthdate = date?.date
            }
            is DataInput -> {
                view.gender = data
            }
            is ExpireDateInput -> {
                // A missing expiration date is passed on as null rather than skipped.
                view.expirationDate = data?.date
            }
            is TelmeRoInput -> {
                view.telmeRo = data
            }
            is FlagInput -> {
                view.isTelmeRoAvailable = data
            }
            is RuleCollection -> {
                view.showValidationErrors(data)
            }
            is AvailabilityFlag -> {
                view.isAddingFromNotebookAvailable = isAvailable
            }
            is ExpireDateDisabledFlag -> {
                view.isExpirationDateDisabledToggleChecked = isExpirationDateDisabled
            }
            is DataChange -> {
                view.contactState = data
            }
            is TicketValue -> {
                view.title = data.asText(view.context)
            }
            is TicketInput -> {
                // A null subtitle payload stays null instead of being turned into text.
                view.subTitle = data?.asText(view.context)
            }
            is VisibilityState -> {
                view.isUkraineWarningInfoVisible = isVisible
            }
            else -> {
                // Any payload type not matched above falls back to a full bind of the view from
                // item.
                view.bind(item)
            }
        }

        // Runs after every branch, including the full-bind fallback, so the callback is set again
        // for each payload in the list.
        view.setOnChangedVisibilitySelectDocSheet(viewHolder.onChangedVisibilitySelectDocSheet)
    }
}

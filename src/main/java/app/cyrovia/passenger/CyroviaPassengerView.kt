/*
 * Builds a passenger row that fills its name, seat and price text once, when constructed from a
 * PassengerItem. The seat line puts the passenger's seat type and seat label into a format string.
 * The price line shows either a fixed required-free-seat string or the passenger's price. That
 * price is formatted by the payments repository reached through CyroviaDependencies.deps, which
 * must be set up before the view is created.
 */
package app.cyrovia.passenger

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.cyrovia.CyroviaDependencies
import app.ext2.getLayoutInflater
import app.resources3.BaggageStrings
import passengers.PassengerItem
import ru.zenvinex.feature_cyrovia.databinding.CyroviaViewPassengerBinding

/**
 * The constructor needs a passenger and a flag, so this view is built in code rather than inflated
 * from XML, and the lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
class CyroviaPassengerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    passenger: PassengerItem,
    isRequiredFreeSeats: Boolean
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Declared above init, so Kotlin initializes the binding before init writes into its text
     * views.
     */
    private val binding = CyroviaViewPassengerBinding.inflate(context.getLayoutInflater(), this)

    init {
        binding.nameText.text = passenger.name
        binding.seatText.text = formatPassengerInfo(passenger)
        binding.priceText.text = if (isRequiredFreeSeats) {
            context.getString(BaggageStrings.requiredFreeSeat)
        } else {
            CyroviaDependencies
                .deps
                .paymentsRepository
                .formatPrice(passenger.price)
        }
    }

    private fun formatPassengerInfo(passenger: PassengerItem): String {
        return context.getString(
            BaggageStrings.passengerSeatFormat,
            seatTypeLabel(passenger.seatType),
            passenger.seat.label
        )
    }

    private fun seatTypeLabel(seatType: String?): String? {
        return seatType
    }
}

/*
 * Models a booking fetch response that Gson fills from JSON, adding error, status, passenger and
 * requirement accessors on top of BaseTicketResponse. The raw error code and reason are kept
 * private and are exposed through the errorCode and errorReason overrides. Every requirement flag
 * reads from the optional requirements block and falls back to false when that block is absent.
 * Schedule changes are stored raw and passed through nonNullScheduleChanges on every read.
 */
package ru.zenvinex.api.account.model.booking_get

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.account.model.UsedGainedBonus
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.ScheduleChange
import ru.zenvinex.api.booking.model.payment.PaymentTypesOption
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson
import ru.zenvinex.api.booking.model.stepone.RequirementsJson
import ru.zenvinex.api.remote.models.BaseResponseInterface

import app.booking.order2.AmountHolder
import app.booking.order2.ExtendedBooking
import app.booking.order2.PaymentOptionsBooking
import app.booking.order2.nonNullScheduleChanges

data class BookingGetResponse(
    @SerializedName("changed_tickets") val isTicketsChanged: Boolean? = null,
    @SerializedName("reason") private val errorReasonParam: String? = null,
    @SerializedName("code") private val errorCodeParam: Int = 0,
    override val bonus: UsedGainedBonus? = null,

    val boardingPasses: List<BoardingPass>? = null,
    override val passengers: List<PassengerBookingGet> = emptyList(),
    val requirements: RequirementsJson? = null,
    override val amount: Long? = 0L

) : BaseTicketResponse(), BaseResponseInterface, Serializable, PaymentOptionsBooking, ExtendedBooking, AmountHolder {
    /**
     * Gson writes this list from the schedule_changes key; being private, it is reached from
     * outside only through scheduleChanges.
     */
    @SerializedName("schedule_changes") private var scheduleChangesFromResponse: MutableList<ScheduleChange>? = null
    /**
     * Recomputed on each access and null when the response carried no schedule changes.
     */
    override val scheduleChanges: List<ScheduleChange>?
        get() = scheduleChangesFromResponse?.nonNullScheduleChanges()

    // Filled by deserialization only
    override var rzdSeats: List<RailwayAppliedSeatsForRecordJson>? = null
        private set
    var availableReceipts: AvailableReceipts? = null
        private set

    val usedBonusAmount: Long
        get() {
            // Yields 0 when there is no bonus object or no used amount.
            val bonus = bonus
            return bonus?.usedAmount ?: 0L
        }

    /**
     * Delegates entirely to BaseTicketResponse's clone, so that method decides how deep the copy
     * goes.
     */
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Compares the inherited status exactly, so null or any other spelling, such as "SUCCESS",
     * counts as failure.
     */
    override val isSuccess: Boolean
         get() {
            return this.status == "success"
        }

    override val errorCode: Int
        get() = errorCodeParam

    /**
     * Prefers the reason field from JSON and falls back to the inherited errorDescription, which
     * may itself be null.
     */
    override val errorReason: String?
        get() = errorReasonParam ?: errorDescription

    val hasPassengers: Boolean
        get() = !passengers.isEmpty()

    val isCountryRequired: Boolean
        get() = requirements?.isCountryRequired ?: false

    val isBirthdayRequired: Boolean
        get() = requirements?.isBirthdayRequired ?: false

    override val isMiddleNameRequired: Boolean
        get() = requirements?.isMiddleNameRequired ?: false

    /**
     * Derived from passportNumberValidation and false when requirements is missing.
     */
    val isPassportRequired: Boolean
        get() = requirements?.passportNumberValidation ?: false

    /**
     * Derived from mileageCardAvailable and false when requirements is missing.
     */
    val isTelmeRoAvailable: Boolean
        get() = requirements?.mileageCardAvailable ?: false

    /**
     * Reads and writes the inherited status, so setting it also changes isSuccess.
     */
    override var responseStatus: String?
        get() = status
        set(value) {
            this.status = value
        }

    /**
     * Returns the inherited paymentTypesOptions field unchanged, which may be null.
     */
    override fun paymentTypesOptions(): Map<String, PaymentTypesOption>? {
        return paymentTypesOptions
    }

}

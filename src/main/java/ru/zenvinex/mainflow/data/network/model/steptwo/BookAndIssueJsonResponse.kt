/*
 * Gson-mapped booking response that extends the shared ticket response and fills the response and
 * booking interfaces from its own raw fields. The status, error and schedule-change values are
 * computed from those fields on each read rather than stored a second time. The raw fields have
 * private setters, so only this class can change them.
 */
package ru.zenvinex.mainflow.data.network.model.steptwo

import com.google.gson.annotations.SerializedName

import app.booking.order2.ExtendedBooking
import app.booking.order2.nonNullScheduleChanges

import ru.zenvinex.api.account.model.UsedGainedBonus
import ru.zenvinex.api.account.model.booking_get.BoardingPass
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.ScheduleChange
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.api.remote.models.BaseResponseInterface

open class BookAndIssueJsonResponse : BaseTicketResponse(), BaseResponseInterface, ExtendedBooking {

    override val passengers: MutableList<PassengerStepTwoRequest> = mutableListOf()
    final override var bonus: UsedGainedBonus? = null
        private set
    var boardingPasses: List<BoardingPass>? = null
        private set

    @SerializedName(value = "old_amount")
    var oldPriceAmount: Long? = null
        private set

    @SerializedName(value = "new_amount")
    var newPriceAmount: Long? = null
        private set

    /**
     * Reaches callers only as the fallback in errorReason.
     */
    private var message: String? = null

    final override var rzdSeats: List<RailwayAppliedSeatsForRecordJson>? = null
        private set

    /**
     * The raw list from "schedule_changes" is kept private, so readers get it filtered through
     * scheduleChanges.
     */
    @SerializedName("schedule_changes")
    private var scheduleChangesFromResponse: List<ScheduleChange>? = null

    /**
     * Widened to public; the copy is whatever the superclass clone produces.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override val isSuccess: Boolean
        get() = this.status == "success"

    override val errorReason: String?
        get() = this.errorDescription ?: this.message

    /**
     * Alias for the inherited status, so setting it changes what isSuccess reports.
     */
    override var responseStatus: String?
        get() = this.status
        set(responseStatus) {
            this.status = responseStatus
        }

    override val errorCode: Int?
        get() = responseCode

    /**
     * Filtered on every read; null when the response carried no schedule_changes.
     */
    override val scheduleChanges: List<ScheduleChange>?
        get() = scheduleChangesFromResponse?.nonNullScheduleChanges()

}

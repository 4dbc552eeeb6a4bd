package ru.zenvinex.mainflow.data.network.model.steptwo

import com.google.gson.annotations.SerializedName

import app.booking.order2.ExtendedBooking
import booking.nonNullScheduleChanges

import ru.zenvinex.api.account.model.UsedGainedBonus
import ru.zenvinex.api.account.model.booking_get.BoardingPass
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.ScheduleChange
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.api.remote.models.BaseResponseInterface

open class BookAndIssueJsonResponse : BaseTicketResponse(), BaseResponseInterface, ExtendedBooking {

    /**
     * Starts empty, so getPassengers returns an empty list when the JSON omits passengers.
     */
    private val passengers: MutableList<PassengerStepTwoRequest> = mutableListOf()
    private var bonus: UsedGainedBonus? = null
    var boardingPasses: List<BoardingPass>? = null
        private set

    /**
     * Only deserialization fills these amounts. Both stay null when the response leaves them out.
     */
    @SerializedName(value = "old_amount")
    var oldPriceAmount: Long? = null
        private set

    @SerializedName(value = "new_amount")
    var newPriceAmount: Long? = null
        private set

    private var message: String? = null

    private var rzdSeats: List<RailwayAppliedSeatsForRecordJson>? = null

    @SerializedName("schedule_changes")
    private var scheduleChangesFromResponse: List<ScheduleChange>? = null

    public override fun clone(): Any {
        return super.clone()
    }

    override fun getPassengers(): List<PassengerStepTwoRequest> {
        return passengers
    }

    /**
     * Only the exact status "success" counts as success. Any other value, including null, is
     * treated as a failure.
     */
    override fun isSuccess(): Boolean {
        return this.status == "success"
    }

    /**
     * errorDescription takes priority over message. The result is null only when both are absent.
     */
    override fun getErrorReason(): String? {
        return this.errorDescription ?: this.message
    }

    override fun setResponseStatus(responseStatus: String?) {
        this.status = responseStatus
    }

    override fun getResponseStatus(): String? {
        return this.status
    }

    override fun getErrorCode(): Int? {
        return responseCode
    }

    override fun getBonus(): UsedGainedBonus? {
        return bonus
    }

    override fun getRzdSeats(): List<RailwayAppliedSeatsForRecordJson>? {
        return rzdSeats
    }

    /**
     * Returns null when the response has no schedule_changes. Otherwise the list is passed through
     * nonNullScheduleChanges.
     */
    override fun getScheduleChanges() = scheduleChangesFromResponse?.nonNullScheduleChanges()

}

/*
 * Adapts the prebooking response to the ReservationResponse interface by reading parent fields and
 * reshaping passengers into step-two requests. Gson fills the parsed state, including rzdSeats and
 * usedBonusAmount through their private setters. The getters then derive flags and lists from that
 * state on every read without caching.
 */
package ru.zenvinex.mainflow.data.network.model.stepone

import com.google.gson.annotations.SerializedName
import app.core.InputValidator
import ru.zenvinex.api.booking.model.contact.PassengerContactJson
import ru.zenvinex.api.booking.model.payment.PaymentTypesOption
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.api.remote.models.BaseResponseInterface
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse
import reservation.ReservationResponse
import collections.CollectionUtils

class ReservingSeatsJsonResponse : PrebookingJsonResponse(), ReservationResponse, BaseResponseInterface {
    /**
     * Only deserialization writes this list, and it stays null when the rzd_seats key is absent.
     */
    @SerializedName("rzd_seats")
    override var rzdSeats: List<RailwayAppliedSeatsForRecordJson>? = null
        private set

    /**
     * Stays zero unless the response supplies a value, because the no-argument constructor runs
     * this initializer before Gson sets fields.
     */
    override var usedBonusAmount: Long = 0
        private set

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Exposes the parent's responseCode unchanged as the interface's error code.
     */
    override val errorCode: Int
        get() = responseCode

    /**
     * This checks the raw parent list, so it does not throw where passengers would fail on a
     * missing name.
     */
    override val hasPassengers: Boolean
        get() = super.passengers?.isNotEmpty() ?: false

    /**
     * Rebuilds the list on each read. A null parent list gives an empty list, and a passenger
     * lacking gender, first name or last name throws NullPointerException from the non-null
     * assertion. ageType is passed on as like.
     */
    override val passengers: List<PassengerStepTwoRequest>
        get() = super.passengers
            ?.map { passenger ->
                PassengerStepTwoRequest(
                    id = passenger.id,
                    country = passenger.country,
                    birthday = passenger.birthday,
                    like = passenger.ageType,
                    gender = passenger.gender!!,
                    firstName = passenger.firstName!!,
                    lastName = passenger.lastName!!,
                    middleName = passenger.middleName,
                    documentType = passenger.documentType,
                    passportNumber = passenger.passportNumber,
                    passportExpdate = passenger.passportExpdate,
                    contacts = passenger.contacts?.let {
                        // The phone number goes through InputValidator.digitsOnly, while the
                        // email is copied as is.
                        PassengerContactJson(
                            email = it.email,
                            phoneNumber = it.phoneNumber?.let(InputValidator::digitsOnly)
                        )
                    },
                    telmeRo = passenger.telmeRo,
                    serviceRequests = passenger.serviceRequests
                )
            } ?: CollectionUtils.emptyList()

    /**
     * Each flag reads the optional requirements block and falls back to false when it is null. The
     * passport and TelmeRo flags come from passportNumberValidation and mileageCardAvailable.
     */
    override val isBirthdayRequired: Boolean
        get() = requirements?.isBirthdayRequired ?: false
    override val isCountryRequired: Boolean
        get() = requirements?.isCountryRequired ?: false
    override val isPassportRequired: Boolean
        get() = requirements?.passportNumberValidation ?: false
    override val isMiddleNameRequired: Boolean
        get() = requirements?.isMiddleNameRequired ?: false
    override val isTelmeRoAvailable: Boolean
        get() = requirements?.mileageCardAvailable ?: false

    /**
     * Returns the inherited map as is, so callers must handle null.
     */
    override fun paymentTypesOptions(): Map<String, PaymentTypesOption>? {
        return this.paymentTypesOptions
    }
}

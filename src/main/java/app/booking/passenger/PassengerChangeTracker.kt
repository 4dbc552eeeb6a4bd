/*
 * Reports passenger form field changes to analytics through trackPassengerChange. Callers push
 * each change with emitChange, which converts the Traveller into a PassengerInfo and sends a field
 * and params pair into a PublishSubject. The init block subscribes once, passing the stream
 * through cacheByKeys keyed by field, then tracking on the Android main thread. The subscription
 * is registered through the delegated Subscriptions.
 */
package app.booking.passenger

import app.analytics3.trackPassengerChange
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsService
import app.core.Subscriptions
import app.traveller2.Traveller
import java.util.concurrent.TimeUnit
import ru.zenvinex.core.main.utils.cacheByKeys

/**
 * PassengerChangeTracker - отправляет изменения в полях пассажиров
 * valid
 * invalid
 */

class PassengerChangeTracker(
    private val analytics: AnalyticsService,
    private val delegate: Subscriptions
) : Subscriptions by delegate {

    private val subject = io.reactivex.subjects.PublishSubject.create<Pair<PassengerField, PassengerChangedEventParams>>()

    /**
     * This must stay below the subject property, because initialisers and init blocks run in
     * declaration order and the subject would otherwise still be null here.
     */
    init {
        // Every PassengerField constant is passed as the key set, with the pair's field as the key
        // selector and a 2 second period.
        subject.cacheByKeys(PassengerField.values().toSet(), { it.first }, 2, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                // Because of observeOn, this runs on the main thread whatever thread emitChange
                // was called from.
                analytics.trackPassengerChange(
                    it.second.passengerIndex,
                    it.second.passenger,
                    it.first.getFieldName(),
                    it.second.isChangedFieldValid,
                    it.second.properties
                )
            }
            .add()
    }

    fun emitChange(
        passengerIndex: Int,
        traveller: Traveller,
        changedFieldValid: Boolean,
        changedTravellerField: PassengerField,
        isMiddleNameRequired: Boolean,
        isDocumentRequired: Boolean,
        properties: BaseTicketIxreNo
    ) {
        // Shadows the parameter with its PassengerInfo form. With isDocumentRequired false,
        // toPassenger leaves the document number, type and expiry null.
        val traveller = traveller.toPassenger(isMiddleNameRequired, isDocumentRequired)

        subject.onNext(
            changedTravellerField to PassengerChangedEventParams(
                passengerIndex = passengerIndex,
                passenger = traveller,
                isChangedFieldValid = changedFieldValid,
                properties = properties
            )
        )
    }

    /**
     * The when is an exhaustive expression over the enum, so a new PassengerField constant will
     * not compile until it gets a name here.
     */
    private fun PassengerField.getFieldName() = when (this) {
        PassengerField.FIRST_NAME -> "first_name"
        PassengerField.LAST_NAME -> "last_name"
        PassengerField.MIDDLE_NAME -> "middle_name"
        PassengerField.BIRTHDAY -> "birthday"
        PassengerField.GENDER -> "gender"
        PassengerField.CITIZENSHIP -> "citizenship"
        PassengerField.IS_MIDDLE_NAME_CHECKBOX_USED -> "is_middle_name_checkbox_used"
        PassengerField.DOCUMENT_NUMBER -> "document_number"
        PassengerField.DOCUMENT_TYPE -> "document_type"
        PassengerField.EXPIRATION_DATE -> "expiration_date"
        PassengerField.MILE_CARD -> "mile_card"
        PassengerField.ALL -> ""
    }
}

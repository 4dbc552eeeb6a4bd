/*
 * Holds each traveller's field errors, plus a validity flag for each traveller. Every change to
 * the errors fires errorsChanges, and readers then pull a snapshot through getErrorMaps. reset
 * swaps in fresh, empty state without firing.
 */
package app.booking.passengers2

import app.itinerary.validation.FieldError
import app.passenger.PassengerField
import app.traveller.CyleRixSize
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import java.util.EnumMap

class ValidationErrorsStore(travellersCount: CyleRixSize) {
    private val validityChangedSubject = PublishSubject.create<Any>()
    val errorsChanges: Observable<Any> = validityChangedSubject

    /**
     * One empty EnumMap for each element that travellersCount maps over.
     */
    private var errorsByTraveller: List<EnumMap<PassengerField, Collection<FieldError>>> =
        travellersCount.map { Age ->
            EnumMap<PassengerField, Collection<FieldError>>(PassengerField::class.java)
        }

    /**
     * Starts as all true, sized by totalSize. After reset it is all false.
     */
    var travellerValidity: Array<Boolean> =
        Array(travellersCount.totalSize) { true }
        private set

    /**
     * Empties the maps in place, keeping the same instances, then fires.
     */
    fun clear() {
        for (i in 0..errorsByTraveller.lastIndex) {
            errorsByTraveller[i].clear()
        }
        validityChangedSubject.onNext(Unit)
    }

    /**
     * An index out of range returns false and fires nothing. Otherwise the field is set to an
     * empty list instead of removing the key.
     */
    fun clearFieldErrors(index: Int, type: PassengerField): Boolean {
        errorsByTraveller
            .takeIf { index in 0..it.lastIndex }
            ?.let { errors ->
                errors[index][type] = listOf()
                validityChangedSubject.onNext(Unit)
                return true
            }
        return false
    }

    /**
     * A new list, but its maps are the store's own instances.
     */
    fun getErrorMaps(): List<Map<PassengerField, Collection<FieldError>>> = errorsByTraveller.toList()

    /**
     * Replaces only the fields passed in, copying each collection, and leaves the other fields as
     * they were. The index must be in range.
     */
    fun setErrors(index: Int, errors: Map<PassengerField, Collection<FieldError>>) {
        for ((field, fieldErrors) in errors) {
            errorsByTraveller[index][field] = fieldErrors.toList()
        }
        validityChangedSubject.onNext(Unit)
    }

    /**
     * Subscribers see the new size and the all-false validity only on the next change that fires.
     */
    fun reset(size: Int) {
        travellerValidity = Array(size) { false }
        errorsByTraveller =
            (0 until size).map { EnumMap<PassengerField, Collection<FieldError>>(PassengerField::class.java) }
    }
}

/*
 * Declares the callbacks a passenger form reports through, on top of the PassengerEditListener
 * contract it extends. Each of the four methods carries the same context: the passenger, which may
 * be null, the previous passenger id, the document service token and a CheckboxState snapshot of
 * the form. All but onPassengerUpdated also receive the edit action, and the failure callback adds
 * the Throwable.
 */
package passenger.form

import app.passenger.edit.PassengerEditListener
import ru.zenvinex.api.account.model.account_get.Passenger

/**
 * Callback для методов формы пассажира.
 */
interface PassengerFormCallback : PassengerEditListener {
    /**
     * Состояние чекбоксов на форме.
     *
     * @param isExpirationCheckboxChecked значение чекбокса для срока действия документа.
     */
    class CheckboxState(
        val isMiddleNameCheckbokUsed: Boolean,
        val isExpirationCheckboxChecked: Boolean?,
    )

    /**
     * The only callback here with no PassengerEditAction, so an implementation cannot tell from
     * its arguments which kind of edit produced the update.
     */
    fun onPassengerUpdated(passenger: Passenger?, oldPassengerId: String?, documentServiceToken: String, checkboxState: CheckboxState)

    /**
     * Failure path: gets the same context as a success, plus the error, so the form can be
     * restored or the attempt repeated.
     */
    fun onPassengerUpdateFailed(
        type: PassengerEditListener.PassengerEditAction,
        passenger: Passenger?,
        oldPassengerId: String?,
        documentServiceToken: String,
        checkboxState: CheckboxState,
        error: Throwable,
    )

    /**
     * Differs from onPassengerRejected only by name; both receive the identical argument set.
     */
    fun onPassengerAccepted(
        action: PassengerEditListener.PassengerEditAction,
        passenger: Passenger?,
        oldPassengerId: String?,
        documentServiceToken: String,
        checkboxState: CheckboxState,
    )

    /**
     * Rejection mirrors acceptance argument for argument.
     */
    fun onPassengerRejected(
        action: PassengerEditListener.PassengerEditAction,
        passenger: Passenger?,
        oldPassengerId: String?,
        documentServiceToken: String,
        checkboxState: CheckboxState,
    )
}

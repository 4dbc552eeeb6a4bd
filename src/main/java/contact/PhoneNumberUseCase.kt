/*
 * Stores the submitted phone number text in the input store. It succeeds unless
 * PhoneValidationType.findMatching returns a type, which is wrapped in an ErrorHolder and returned
 * as the failure.
 */
package contact

import contactdetails.ContactDetailsInputStore
import failure.ErrorHolder
import app.functional.Either
import app.functional.left
import app.functional.right
import value.types.PhoneValidationType

class PhoneNumberUseCase(
    private val contactDetailsInputStore: ContactDetailsInputStore,
) {

    fun submitPhoneNumber(phoneNubmerText: String): Either<ErrorHolder,Unit> = run {
        contactDetailsInputStore.phoneNumber = phoneNubmerText

        // A non-null match means a problem rule applies. Null means none matched.
        when (val validationType = PhoneValidationType.findMatching(phoneNubmerText)) {
            null -> Unit.right()
            else -> ErrorHolder(validationType).left()
        }
    }
}

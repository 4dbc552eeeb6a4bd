package contact

import contactdetails.ContactDetailsInputStore
import failure.ErrorHolder
import app.functional.Either
import functional.left
import value.types.PhoneValidationType
import raise.either

class PhoneNumberUseCase(
    private val contactDetailsInputStore: ContactDetailsInputStore,
) {

    fun submitPhoneNumber(phoneNubmerText: String): Either<ErrorHolder,Unit> = either {
        // The raw text is stored before validation, whatever the outcome.
        contactDetailsInputStore.phoneNumber = phoneNubmerText

        // A null validation type means the number passed.
        when (val validationType = PhoneValidationType.validate(phoneNubmerText)) {
            null -> Unit
            else -> ErrorHolder(validationType).left()
        }
    }
}

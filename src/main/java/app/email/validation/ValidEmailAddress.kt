package app.email.validation

import app.functional.Either
import app.itinerary3.Itinerary
import value.types.EmailAddress

/**
 * This class combines a given [EmailAddress] instance together with the [Itinerary] required to find out if it's valid.
 * An instance of this class will be validated only if the email address as well as the [Itinerary] are valid.
 */
class ValidEmailAddress private constructor(private val address: EmailAddress) {
    val value get() = address.value

    companion object EmailAddressFactory {
        /**
         * The format is checked first, and the itinerary is inspected only for a well-formed
         * address, so format problems take precedence.
         */
        fun validate(emailAddress: String, itinerary: Itinerary): Either<EmailProblem, ValidEmailAddress> {
            return when (val either = EmailAddress.parseOrError(emailAddress)) {
                is Either.Right -> {
                    val address = either.value
                    val cause = findCause(address, itinerary)
                    if (cause == null) {
                        Either.Right(ValidEmailAddress(address))
                    } else {
                        Either.Left(EmailProblem.ItineraryProblem(cause))
                    }
                }
                is Either.Left -> Either.Left(EmailProblem.AddressProblem(either.value))
            }
        }

        /**
         * No itinerary rules are checked on this path.
         */
        fun create(emailAddress: String): ValidEmailAddress {
            return ValidEmailAddress(EmailAddress.of(emailAddress))
        }
    }
}

/*
 * Value object pairing a phone number with an already validated email address.
 */
package contact2

import aggregate.ValueObject
import app.email.validation.ValidEmailAddress
import value.types.PhoneNumber

data class ContactDetails(
    val phoneNumber: PhoneNumber,
    val emailAddress: ValidEmailAddress,
) : ValueObject

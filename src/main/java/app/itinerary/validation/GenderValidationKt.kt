/*
 * Returns the gender error for a null gender, otherwise null.
 */
package app.itinerary.validation

import app.traveller.Gender

fun validateGender(gender: Gender?): GenderUndefined? =
    if (GenderUndefined.isGenderMissing(gender)) GenderUndefined else null

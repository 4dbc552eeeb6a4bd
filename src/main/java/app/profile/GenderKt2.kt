/*
 * Converts Gender to and from API strings; only exact lowercase "male" and "female" parse.
 */
package app.profile

import app.traveller.Gender

fun String.parseGender(): Gender? = when (this) {
    "male" -> Gender.MALE
    "female" -> Gender.FEMALE
    else -> null
}

fun Gender.toApiString(): String = when (this) {
    Gender.MALE -> "male"
    Gender.FEMALE -> "female"
}

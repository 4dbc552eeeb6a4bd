/*
 * Joins last, first and middle names with spaces, optionally title-cased; blank parts are kept.
 */
package app.traveller2

import ru.zenvinex.core.main.utils.toTitleCase

fun Traveller.formatTravellerName(upperFirstChar: Boolean) =
    sequenceOf(lastName, firstName, middleName).joinToString(" ") { if (upperFirstChar) it.toTitleCase() else it }

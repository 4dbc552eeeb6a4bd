/*
 * Lets an implementing type report whether it is a special fare.
 */
package ru.zenvinex.api.booking.model

interface SpecialFare {
    val isSpecialFare: Boolean
}

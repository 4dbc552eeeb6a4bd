/*
 * Wraps an age in whole years. Adults in a group use Int.MAX_VALUE.
 */
package app.traveller

import aggregate.ValueObject

@JvmInline
value class PassengerAge(val age: Int) : ValueObject

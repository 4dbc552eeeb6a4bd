/*
 * Wraps an expiration date as a value object compared by its date.
 */
package app.traveller

import aggregate.ValueObject
import java.util.Date

data class ExpirationDate(val date: Date) : ValueObject

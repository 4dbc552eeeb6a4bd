/*
 * Sealed root of the booking steps, Serializable so every step can be serialized.
 */
package app.booking.step

import java.io.Serializable

sealed interface Step : Serializable

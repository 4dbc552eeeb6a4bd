/*
 * Flags for whether an exchange is possible overall and as a voluntary one; the compelled flag is
 * private.
 */
package app.refund.model

class ExchangeAvailability(
    val isAvailable: Boolean,
    private val isCompelledAvailable: Boolean,
    val isVoluntaryAvailable: Boolean,
)

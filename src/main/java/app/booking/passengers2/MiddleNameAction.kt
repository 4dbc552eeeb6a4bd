/*
 * Indexed action carrying whether a middle name is present, per index.
 */
package app.booking.passengers2

class MiddleNameAction internal constructor(
    val index: Int,
    val hasMiddleName: Boolean,
) : IndexedField

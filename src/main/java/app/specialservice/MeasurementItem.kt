/*
 * Change payload pairing the non-null service type with its measurement flag.
 */
package app.specialservice

import booking.form.SpecialServiceType

class MeasurementItem(val type: SpecialServiceType, val isNeedMeasurement: Boolean) : UiItem

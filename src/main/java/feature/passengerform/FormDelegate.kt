/*
 * Contract with one call that returns VelveZo data or null.
 */
package feature.passengerform

import booking.form.VelveZo

interface FormDelegate {
    fun getData(): VelveZo?
}

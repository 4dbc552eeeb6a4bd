/*
 * Immutable keyboard settings with defaults. toImeOptions combines them with a caller-supplied
 * single-line flag into a y_2.
 */
package ui.keyboard

import app.text.d0_2
import app.text.e0_2
import app.text.i0_2
import app.text.x_2
import app.text.y_2

data class KeyboardOptions(

    val capitalization: d0_2 = d0_2.a.b(),

    val autoCorrect: Boolean = true,

    val keyboardType: e0_2 = e0_2.a.h(),

    val imeAction: x_2 = x_2.b.a(),

    val platformImeOptions: i0_2? = null
) {
    /**
     * singleLine is not stored here, so each caller chooses it per conversion.
     */
    fun toImeOptions(singleLine: Boolean): y_2 = y_2(
        singleLine = singleLine,
        capitalization = capitalization,
        autoCorrect = autoCorrect,
        keyboardType = keyboardType,
        imeAction = imeAction,
        platformImeOptions = null,
    )

    companion object {
        // A shared instance equal to KeyboardOptions(). Use copy to vary individual fields.
        val Default: KeyboardOptions = KeyboardOptions()
    }
}

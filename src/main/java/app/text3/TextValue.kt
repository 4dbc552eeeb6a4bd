/*
 * Parcelable wrapper around text; its nested CharSequence case shadows kotlin.CharSequence, hence
 * qualified names.
 */
package app.text3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TextValue : Parcelable {
    private var text: kotlin.CharSequence = ""

    @Parcelize
    data class CharSequence(val charSequence: kotlin.CharSequence) : TextValue()
}

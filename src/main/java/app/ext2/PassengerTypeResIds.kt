/*
 * Maps an age group to its dialog label string resource, and null or any other value gives null.
 */
package app.ext2

import androidx.annotation.StringRes
import app.traveller.AgeGroup
import text.DialogStrings

@StringRes
fun AgeGroup?.resId(): Int? {
    return when (this) {
        AgeGroup.ADULT -> DialogStrings.adult
        AgeGroup.CHILD -> DialogStrings.child
        AgeGroup.INFANT -> DialogStrings.infant
        else -> null
    }
}

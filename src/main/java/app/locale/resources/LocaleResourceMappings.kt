/*
 * Maps each Language value to a flag drawable and a display-name string via exhaustive when
 * expressions, so a new Language value will not compile until both functions get a branch.
 */
package app.locale.resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.locale2.Language
import text.ColorRes
import text.DialogStrings

/**
 * The annotation lets lint check that callers use the result as a drawable id.
 */
@DrawableRes
internal fun Language.iconRes() = when (this) {
    Language.RUSSIAN -> ColorRes.ic_flag_russian
    Language.ENGLISH -> ColorRes.ic_flag_english
    Language.DUTCH -> ColorRes.ic_flag_dutch
    Language.POLISH -> ColorRes.ic_flag_polish
    Language.GERMAN -> ColorRes.ic_flag_german
    Language.TURKEY -> ColorRes.ic_flag_turkey
}

@StringRes
internal fun Language.nameRes() = when (this) {
    Language.RUSSIAN -> DialogStrings.language_russian
    Language.ENGLISH -> DialogStrings.language_english
    Language.DUTCH -> DialogStrings.language_dutch
    Language.POLISH -> DialogStrings.language_polish
    Language.GERMAN -> DialogStrings.language_german
    Language.TURKEY -> DialogStrings.language_turkey
}

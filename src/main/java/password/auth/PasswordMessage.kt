package password.auth

import androidx.annotation.StringRes
import app.core.text.Text
import ru.zenvinex.R

/**
 * What a rejected or weak password lacks, as the text shown for it.
 */
enum class PasswordMessage(@StringRes private val resId: Int) {
    TOO_SHORT(R.string.password_too_short),
    NO_DIGIT(R.string.password_no_digit),
    NO_UPPERCASE(R.string.password_no_uppercase),
    NO_LOWERCASE(R.string.password_no_lowercase),
    CONTAINS_WHITESPACE(R.string.password_contains_whitespace),
    WEAK(R.string.password_weak);

    val text: Text get() = Text.ofResource(resId)
}

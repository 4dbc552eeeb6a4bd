package cardinput

import android.text.Editable
import java.util.Calendar
import paymentsystem.PaymentSystem
import ru.zenvinex.R

/** Formatting and checks of the card form's fields ("1234 5678 9012 3456", "MM/YY", holder, cvv). */
object CardInputUtils {

    /** Groups the digits by four; a saved (masked) card's number is shown as it came. */
    fun formatPan(number: String, masked: Boolean): String =
        if (masked) number else number.chunked(4).joinToString(" ")

    /** Keeps up to four digits and puts '/' after the month. */
    fun formatExpireDate(input: String): String {
        val digits = input.filter { it.isDigit() }.take(4)
        return if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
    }

    /** Writes the text back only when it differs, so the field's watcher settles. */
    fun setFormattedText(editable: Editable, text: String) {
        if (editable.toString() != text) editable.replace(0, editable.length, text)
    }

    fun isNumberValid(number: String, validator: (String) -> Boolean, masked: Boolean): Boolean =
        masked || validator(number)

    /** "MM/YY" with a month 1..12, not before the current month. */
    fun isExpireDateValid(date: String): Boolean {
        val parts = date.split('/')
        if (parts.size != 2 || parts.any { it.length != 2 || !it.all(Char::isDigit) }) return false
        val month = parts[0].toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val year = 2000 + parts[1].toInt()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }

    fun isHolderNameValid(name: String): Boolean = name.isNotBlank()

    fun isCvvValid(cvv: String): Boolean = cvv.length == 3 && cvv.all { it.isDigit() }

    /** The logo of a known payment system; 0 leaves the logo empty. */
    fun logoResource(system: PaymentSystem?): Int = if (system == null) 0 else R.drawable.placeholder_icon
}

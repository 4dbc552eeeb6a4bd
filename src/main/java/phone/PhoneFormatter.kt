package phone

import android.telephony.PhoneNumberUtils
import java.util.Locale

/** Formats a phone number for display in the device's country convention; unparsable ones stay as given. */
object PhoneFormatter {
    fun format(phone: String?): String =
        phone?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) ?: it }.orEmpty()
}

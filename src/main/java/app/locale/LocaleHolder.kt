/*
 * Holds one mutable process-wide locale, which starts at the JVM default.
 */
package app.locale

import java.util.Locale

object LocaleHolder {
    var locale: Locale = Locale.getDefault()
}

/*
 * Builds a context whose configuration uses a single given locale and wraps it in
 * LocaleContextWrapper.
 */
package locale.wrap

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        fun wrapWithLocale(context: Context, localeToSwitchTo: Locale): ContextWrapper {
            val resources = context.resources
            val configuration = resources.configuration
            val localeList = LocaleList(localeToSwitchTo)
            // Also changes the process-wide default locale list, so the switch reaches code that
            // reads defaults rather than this context.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)

            val updatedContext = context.createConfigurationContext(configuration)
            return LocaleContextWrapper(updatedContext)
        }
    }
}

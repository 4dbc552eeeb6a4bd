/*
 * Converts Dimen values to pixels using the Resources of a Context obtained on demand. convertPx
 * and convertDp go through ConverterDefaults and end in convert.
 */
package ui.dimen

import android.content.Context

class ResourceDimenConverter(
    private val contextProvider: () -> Context
) : DimenConverter {

    /**
     * Invokes the provider on every access, so each conversion uses whatever Context it returns at
     * that moment.
     */
    private val context: Context
        get() = contextProvider.invoke()

    override fun convertPx(px: Float): Int {
        return DimenConverter.ConverterDefaults.convertPx(this, px)
    }

    override fun convertDp(dp: Float): Int {
        return DimenConverter.ConverterDefaults.convertDp(this, dp)
    }

    override fun convert(dimen: Dimen): Int {
        return dimen.resolve(context.resources)
    }
}

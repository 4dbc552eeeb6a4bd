/*
 * Turns Dimen values into whole pixels. ConverterDefaults lets an implementation derive convertPx
 * and convertDp from its own convert by first wrapping the float in a Dimen.
 */
package ui.dimen

interface DimenConverter {
    fun convertPx(px: Float): Int
    fun convertDp(dp: Float): Int
    fun convert(dimen: Dimen): Int

    object ConverterDefaults {
        fun convertDp(converter: DimenConverter, dp: Float): Int {
            return converter.convert(Dimen.ofDp(dp))
        }

        fun convertPx(converter: DimenConverter, px: Float): Int {
            return converter.convert(Dimen.ofPx(px))
        }
    }
}

/*
 * Builds the four Text kinds through companion factories: numbers, literal strings, string
 * resources and plurals resources. Each vararg of nullable Content becomes the argument list of
 * the built object. The alias functions only forward their spread arguments to ofString or
 * ofResource.
 */
package app.core.text

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.io.Serializable

sealed interface Text : Serializable {

    companion object factory {

        fun ofNumber(number: Number): Text {
            return NumberText(number)
        }

        fun ofString(text: String = "", vararg args: Content?): Text {
            // asList gives a list view backed by the vararg array rather than a separate copy.
            val list: List<Content?> = args.asList()
            return FormattedText(text, list)
        }

        fun ofQuantity(@PluralsRes textRes: Int, quantity: Int, vararg args: Content?): Text {
            val list: List<Content?> = args.asList()
            return QuantityText(textRes, quantity, list)
        }

        fun ofResource(@StringRes textRes: Int, vararg args: Content?): Text {
            val list: List<Content?> = args.asList()
            return ResourceText(textRes, list)
        }

        // The same factories under the names other callers use.
        fun fromResource(@StringRes textRes: Int, vararg args: Content?) = ofResource(textRes, *args)

        fun resource(@StringRes textRes: Int, vararg args: Content?) = ofResource(textRes, *args)

        fun res(@StringRes textRes: Int, vararg args: Content?) = ofResource(textRes, *args)

        fun fromRes(@StringRes textRes: Int, vararg args: Content?) = ofResource(textRes, *args)

        fun of(@StringRes textRes: Int, vararg args: Content?) = ofResource(textRes, *args)

        /**
         * The two of overloads are told apart by the first argument: an Int resource id goes to
         * ofResource, and a String goes to ofString.
         */
        fun of(text: String, vararg args: Content?) = ofString(text, *args)

        fun format(text: String, vararg args: Content?) = ofString(text, *args)

        fun ofFormat(text: String, vararg args: Content?) = ofString(text, *args)

        fun fromString(text: String, vararg args: Content?) = ofString(text, *args)
    }

}

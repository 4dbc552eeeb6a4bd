/*
 * Wraps text or numbers as serializable Content through companion factories. String and resource
 * inputs are first turned into Text, then paired with a Modifier that defaults to EmptyModifier.
 */
package app.core.text

import androidx.annotation.StringRes
import java.io.Serializable

sealed interface Content : Serializable {

    companion object factory {

        fun ofText(text: Text, modifier: Modifier = Modifier.EmptyModifier): Content {
            return ModifiedContent(text, modifier)
        }

        /**
         * Numbers skip Text entirely and carry no modifier.
         */
        fun ofNumber(number: Number): Content {
            return NumberContent(number)
        }

        fun ofResource(@StringRes resId: Int, modifier: Modifier = Modifier.EmptyModifier): Content {
            val text = Text.ofResource(resId)
            return ofText(text, modifier)
        }

        fun ofString(string: String, modifier: Modifier = Modifier.EmptyModifier): Content {
            val text = Text.ofString(string)
            return ofText(text, modifier)
        }

    }

}

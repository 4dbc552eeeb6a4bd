/*
 * Three stateless serializable markers; Content factories default to EmptyModifier.
 */
package app.core.text

import java.io.Serializable

sealed interface Modifier : Serializable {

    object FillModifier : Modifier

    object WrapModifier : Modifier

    object EmptyModifier : Modifier

}

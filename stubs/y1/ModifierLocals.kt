// Stands for Compose's modifier locals (androidx.compose.ui.modifier): l_2 = ProvidableModifierLocal.
package y1

typealias l_2<T> = androidx.compose.ui.modifier.ProvidableModifierLocal<T>

// Stands for Compose's geometry (androidx.compose.ui.geometry): h_2 = Rect, l_2 = Size.
package k1

typealias h_2 = androidx.compose.ui.geometry.Rect
typealias l_2 = androidx.compose.ui.geometry.Size

// Stands for Compose's units (androidx.compose.ui.unit): d_2 = Density, h_2 = Dp, t_2 = LayoutDirection.
package r2

typealias d_2 = androidx.compose.ui.unit.Density
typealias h_2 = androidx.compose.ui.unit.Dp
typealias t_2 = androidx.compose.ui.unit.LayoutDirection

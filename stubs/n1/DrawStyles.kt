// Stands for Compose's draw styles (androidx.compose.ui.graphics.drawscope): g_2 = DrawStyle, j_2 = Fill, k_2 = Stroke.
package n1

typealias g_2 = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias j_2 = androidx.compose.ui.graphics.drawscope.Fill
typealias k_2 = androidx.compose.ui.graphics.drawscope.Stroke

// Stands for Compose's text style types (androidx.compose.ui.text.style): t_2 = TextOverflow.
package q2

typealias t_2 = androidx.compose.ui.text.style.TextOverflow

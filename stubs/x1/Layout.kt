// Stands for Compose's layout types (androidx.compose.ui.layout): r_2 = LayoutCoordinates.
package x1

typealias r_2 = androidx.compose.ui.layout.LayoutCoordinates

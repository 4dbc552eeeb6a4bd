// Stands for Compose's modifier nodes (androidx.compose.ui.node): h_2 = CompositionLocalConsumerModifierNode.
package z1

typealias h_2 = androidx.compose.ui.node.CompositionLocalConsumerModifierNode

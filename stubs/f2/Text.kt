// Stands for Compose's text types (androidx.compose.ui.text): d_2 = AnnotatedString, g0_2 = TextStyle,
// i_2 = MultiParagraphIntrinsics, t_2 = Placeholder, c0_2 = TextLayoutResult.
package f2

typealias c0_2 = androidx.compose.ui.text.TextLayoutResult
typealias d_2 = androidx.compose.ui.text.AnnotatedString
typealias g0_2 = androidx.compose.ui.text.TextStyle
typealias i_2 = androidx.compose.ui.text.MultiParagraphIntrinsics
typealias t_2 = androidx.compose.ui.text.Placeholder

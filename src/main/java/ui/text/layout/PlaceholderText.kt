package ui.text.layout

private const val TextHeightEstimationCharCount: Int = 10

// Sample texts of one and two lines; their measured heights give the line heights used for minLines.
internal val EmptyTextReplacement: String = "H".repeat(TextHeightEstimationCharCount)
/**
 * The newline forces a second line, and its added height is the per-line increment.
 */
internal val TwoLineTextReplacement: String = "$EmptyTextReplacement\n$EmptyTextReplacement"

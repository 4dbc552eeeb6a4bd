/*
 * Text to display, either one fixed string or separate strings for on and off states.
 */
package app.info.content

sealed class TextContent {

    class SingleText(val text: String) : TextContent()

    class ToggleText(val textOn: String, val textOff: String) : TextContent()
}

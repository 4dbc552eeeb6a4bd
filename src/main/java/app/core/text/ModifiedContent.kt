/*
 * Pairs one Text with the Modifier it is shown with.
 */
package app.core.text

internal class ModifiedContent(val text: Text, val modifier: Modifier) : Content

/*
 * Lets the text package refer to app.core.text.Text as Text; the two names mean one type.
 */
package text

typealias Text = app.core.text.Text

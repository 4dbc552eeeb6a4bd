/*
 * Lets code in uitext write Text for app.core.text.Text.
 */
package uitext

typealias Text = app.core.text.Text

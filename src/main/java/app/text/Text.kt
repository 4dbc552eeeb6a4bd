/*
 * Makes the core text type reachable as app.text.Text too.
 */
package app.text

typealias Text = app.core.text.Text

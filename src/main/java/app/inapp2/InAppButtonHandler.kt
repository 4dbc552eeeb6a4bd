/*
 * Contract for creating in-app buttons from an id and URL, then sizing them.
 */
package app.inapp2

import inapp.InAppButton

interface InAppButtonHandler {

    fun createButton(id: String, url: String): InAppButton
    fun setButtonSize(id: String, text: String, width: Int, height: Int)
}

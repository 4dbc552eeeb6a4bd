/*
 * Declares four callbacks, each passed a text string: entered, cleared, selected and removed.
 */
package app.callbacks

interface TextListener {
    fun onTextEntered(text: String)

    fun onTextCleared(text: String)

    fun onTextSelected(text: String)

    fun onTextRemoved(text: String)
}
